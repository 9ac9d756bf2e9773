// Stand-in for the dots indicator (com.tbuonomo.viewpagerdotsindicator), not served here: a plain view
// that draws one dot per page, the selected one opaque.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DotsIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var count = 0
    var selected = 0
    private val dot = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((dot * (2 * count - 1).coerceAtLeast(1)).toInt(), widthMeasureSpec),
            resolveSize(dot.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val start = (width - dot * (2 * count - 1)) / 2
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.WHITE else 0x66FFFFFF
            canvas.drawCircle(start + dot / 2 + i * 2 * dot, height / 2f, dot / 2, paint)
        }
    }
}
