// Stand-in for BlurView (eightbitlab.com.blurview), not served here: a plain view that does not blur.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setupWith(rootView: ViewGroup?, algorithm: RenderScriptBlur): BlurView = this
    fun setFrameClearDrawable(drawable: Drawable?): BlurView = this
    fun setBlurRadius(radius: Float): BlurView = this
    fun setBlurAutoUpdate(enabled: Boolean): BlurView = this
}
