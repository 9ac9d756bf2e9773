// Stand-in for BlurView (eightbitlab.com.blurview), not served here: a plain view that does not blur.
package eightbitlab.com.blurview

import android.content.Context

class RenderScriptBlur(context: Context)
