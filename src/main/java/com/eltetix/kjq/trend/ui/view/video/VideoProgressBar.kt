/*
 * Draws a horizontal bar: a full-width rounded track with a second rounded rectangle over it whose
 * width follows nowProgress. Setting nowProgress clamps the value and invalidates, and onDraw then
 * reads the measured size to lay out both shapes. onMeasure fixes the height through DimenUtil
 * while taking the width from the parent, so both rectangles share that height and their corner
 * radius.
 */
package com.eltetix.kjq.trend.ui.view.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.eltetix.basiclib.utils.DimenUtil

class VideoProgressBar : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Rects and paints are fields so each draw reuses them instead of allocating.
     */
    val bgRect = RectF()
    val bgPaint = Paint()

    val linePaint = Paint()
    val lineRect = RectF()

    /**
     * Paint colors and antialiasing are set once here, and every onDraw call reuses them.
     */
    init {
        bgPaint.apply {
            isAntiAlias = true
            color = 0x0c000000
        }
        linePaint.apply {
            isAntiAlias = true
            color = 0xff1aedde.toInt()
        }
    }


    // Progress fraction, clamped to [0, 1]
    var nowProgress = 0F
        set(value) {
            // Values outside the range are pinned, so 1.3 becomes 1 and -0.2 becomes 0.
            field = if (value < 0) {
                0F
            } else if (value > 1) {
                1F
            } else {
                value
            }
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            bgRect.set(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
            // A corner radius of half the height makes both ends of the track semicircular.
            canvas.drawRoundRect(
                bgRect,
                measuredHeight.toFloat() / 2F,
                measuredHeight.toFloat() / 2F,
                bgPaint
            )
            // The filled width is the full width times the fraction, for example 300 × 0.25 = 75.
            lineRect.set(0F, 0F, measuredWidth.toFloat() * nowProgress, measuredHeight.toFloat())
            canvas.drawRoundRect(
                lineRect,
                measuredHeight.toFloat() / 2F,
                measuredHeight.toFloat() / 2F,
                linePaint
            )
        }
    }

    // Fixed bar height, width taken from the parent's spec
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Whatever the parent proposes for height is ignored.
        setMeasuredDimension(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(DimenUtil.getDimenValue(4), MeasureSpec.EXACTLY)
        )
    }


}
