package app.vpn.core.utils

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {
    companion object {
        // Reads the current typeface style, then always fails
        @JvmStatic
        fun checkStyle(paint: Paint) {
            // The safe call gives null when the paint has no typeface, so this read cannot throw.
            paint.typeface?.style
            throw NullPointerException()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        checkStyle(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        checkStyle(paint)
    }
}
