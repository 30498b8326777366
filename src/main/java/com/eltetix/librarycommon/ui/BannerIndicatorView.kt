/*
 * Draws a page indicator as a row of small dots with the current page shown as a star bitmap, and
 * animates the star and its neighbouring dots while a pager scrolls. setData sets the page count
 * and the visible slot limit and triggers a new measure, whose width fits min(size, maxSize)
 * slots. onPageScrolled stores a position and a fractional offset and invalidates. onDraw then
 * picks a layout from those values: a lone star, a star with still dots, a wrap-around where the
 * star shrinks at one end and regrows at the other, or the normal case where the row scrolls to
 * keep the current slot in view. All drawing reuses one Matrix and the paint fields, so each draw
 * changes their state.
 */
package com.eltetix.librarycommon.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.librarycommon.R
import kotlin.math.min

class BannerIndicatorView : View {
    /**
     * Read once per instance from the application's resources. dp12 is the star's drawn width, dp5
     * is the dot diameter, and dp4 is the gap, so a dot slot advances dp5 + dp4.
     */
    val dp12 =
        BaseApplication.getInstance().resources.getDimension(R.dimen.dp_12)
    val dp5 =
        BaseApplication.getInstance().resources.getDimension(R.dimen.dp_5)
    val dp4 =
        BaseApplication.getInstance().resources.getDimension(R.dimen.dp_4)
    val dp3 =
        BaseApplication.getInstance().resources.getDimension(R.dimen.dp_3)
    val dp2 =
        BaseApplication.getInstance().resources.getDimension(R.dimen.dp_2)
    val dp1 =
        BaseApplication.getInstance().resources.getDimension(R.dimen.dp_1)

    /**
     * Decoded once per view. Every star drawing scales it through mMatrix by dp12 / star.width, so
     * it is drawn dp12 wide times any ratio.
     */
    val star =
        BitmapFactory.decodeResource(this.resources, R.drawable.home_banner_indicator_star)
    val mMatrix: Matrix = Matrix()
    val bitmapPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * No code here sets circlePaint's alpha directly. The left and right paints get their alpha
     * rewritten on every scrolling frame, which is why they are kept as separate objects.
     */
    val circlePaint = Paint().apply {
        isAntiAlias = true
        color = BaseApplication.getInstance().getColor(R.color.white_80)
    }
    val leftCirclePaint = Paint().apply {
        isAntiAlias = true
        color = BaseApplication.getInstance().getColor(R.color.white_80)
    }
    val rightCirclePaint = Paint().apply {
        isAntiAlias = true
        color = BaseApplication.getInstance().getColor(R.color.white_80)
    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    var size = 0
    var maxSize = 0

    /**
     * -1 means no position yet, and onDraw draws nothing while it is negative. Positions are
     * compared with slots numbered from 1.
     */
    var mPosition = -1
    var mPositionOffset = 0f

    /**
     * Starts at slot 1 with no offset, and asks for layout because the measured width depends on
     * size and maxSize.
     */
    fun setData(size: Int, maxSize: Int) {
        this.size = size
        this.maxSize = maxSize
        this.mPosition = 1
        this.mPositionOffset = 0f
        requestLayout()
    }

    /**
     * Nothing is invalidated here, so the new color appears on the next draw.
     */
    fun setColor(color: Int) {
        circlePaint.color = color
        leftCirclePaint.color = color
        rightCirclePaint.color = color
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val realSize = min(size, maxSize)
        // With no pages, or a maxSize of 0, default measuring is used.
        if (realSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // For example, realSize 4 gives dp12 + 3 × (dp5 + dp4) + dp4: one star slot, three dot
        // slots and a trailing gap.
        val calculateWidth = (dp12 + (realSize - 1) * (dp5 + dp4) + dp4).toInt()
        val calculateWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(calculateWidth, View.MeasureSpec.EXACTLY)
        setMeasuredDimension(calculateWidthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this.size == 0 || this.mPosition < 0) {
            return
        }
        val size = this.size
        canvas.save()
        // Every branch below draws after this dp2 shift to the right.
        canvas.translate(dp2, 0f)
        if (size == 1) {
            canvas.save()
            mMatrix.reset()
            val realScale = dp12 / star.width
            // transY centres the scaled bitmap vertically within the measured height.
            val transY = (measuredHeight - star.height * realScale) / 2f
            mMatrix.postScale(realScale, realScale)
            mMatrix.postTranslate(0f, transY)
            canvas.drawBitmap(star, mMatrix, bitmapPaint)
            canvas.restore()
            return
        }
        // Position past the last page: the star is drawn at the left, and maxSize - 1 full dots
        // follow, shifted right by DimenUtil.getDimenValue(16).
        if (this.mPosition > size) {
            canvas.save()
            mMatrix.reset()
            val realScale = dp12 / star.width
            val transY = (measuredHeight - star.height * realScale) / 2f
            mMatrix.postScale(realScale, realScale)
            mMatrix.postTranslate(0f, transY)
            canvas.drawBitmap(star, mMatrix, bitmapPaint)
            canvas.restore()
            canvas.save()
            canvas.translate(DimenUtil.getDimenValue(16).toFloat(), 0f)
            repeat(maxSize - 1) {
                canvas.save()
                canvas.translate(0f, (measuredHeight / 2).toFloat())
                canvas.drawCircle(dp5 / 2f, 0f, dp5 / 2f, circlePaint)
                canvas.restore()
                canvas.translate(dp5 + dp4, 0f)
            }
            canvas.restore()
            return
        }
        // Position 0, or leaving the last page with a positive offset, is treated as wrapping
        // between the row's two ends.
        if (this.mPosition == 0 || (this.mPosition == size && mPositionOffset > 0f)) {
            // Wrapping around: the star shrinks at one end and grows again at the other
            val realCount = min(maxSize - 1, size - 1)
            var ratio = mPositionOffset

            // The first half of the swipe shrinks the star in the last visible slot. For example,
            // offset 0.25 gives ratio 0.5, a half-size star.
            if (ratio <= 0.5f) {
                ratio = 1 - 2 * ratio
                canvas.save()
                canvas.translate(realCount * (dp5 + dp4), 0f)
                mMatrix.reset()
                val realScale = dp12 / star.width * ratio
                val transY = (measuredHeight - star.height * realScale) / 2f
                mMatrix.postScale(realScale, realScale)
                // The shift dp12 / 2 × (1 - ratio) keeps the shrunken star centred on its
                // dp12-wide slot.
                mMatrix.postTranslate(dp12 / 2f * (1f - ratio), transY)
                canvas.drawBitmap(star, mMatrix, bitmapPaint)
                canvas.restore()
            }
            // The second half regrows the star at the left. For example, offset 0.75 gives ratio
            // 0.5. At exactly 0.5, the first branch draws with ratio 0, so no star is visible.
            if (mPositionOffset > 0.5f) {
                ratio = 2 * (ratio - 0.5f)
                canvas.save()
                mMatrix.reset()
                val realScale = dp12 / star.width * ratio
                val transY = (measuredHeight - star.height * realScale) / 2f
                mMatrix.postScale(realScale, realScale)
                mMatrix.postTranslate(dp12 / 2f * (1 - ratio), transY)
                canvas.drawBitmap(star, mMatrix, bitmapPaint)
                canvas.restore()
            }
            canvas.save()
            // The dots slide right in proportion to the offset, making room for the star growing
            // at the left.
            canvas.translate(mPositionOffset * DimenUtil.getDimenValue(16), 0f)
            repeat(realCount) {
                canvas.save()
                canvas.translate(0f, (measuredHeight / 2).toFloat())
                canvas.drawCircle(dp5 / 2f, 0f, dp5 / 2f, circlePaint)
                canvas.restore()
                canvas.translate(dp5 + dp4, 0f)
            }
            canvas.restore()
        } else {
            // Scroll the dots so that the current one stays within the visible maxSize
            if (size > maxSize - 1 && this.mPosition >= maxSize - 1) {
                if (this.mPosition == size - 1) {
                    canvas.translate(
                        -((min(
                            this.mPosition,
                            size - 1
                        ) - (maxSize - 1)) * (dp5 + dp4)), 0f
                    )
                } else {
                    // Example: position 5, offset 0.5, maxSize 5 shifts left by (5 - 4 + 0.5) =
                    // 1.5 steps, so the row moves smoothly with the swipe.
                    if (this.mPosition <= size) {
                        canvas.translate(
                            -((min(
                                this.mPosition,
                                size - 1
                            ) - (maxSize - 1)) * (dp5 + dp4) + mPositionOffset * (dp5 + dp4)), 0f
                        )
                    }
                }
            }

            canvas.save()
            // Draws size + 1 slots, numbered to match mPosition.
            for (i in 1..size + 1) {
                if (i == this.mPosition) {
                    canvas.save()
                    canvas.translate(0f, (measuredHeight / 2).toFloat())
                    // As the star leaves this slot, a dot fades and grows back in here, reaching
                    // full size and opacity at offset 1.
                    leftCirclePaint.alpha =
                        min((mPositionOffset * 255).toInt(), 255)
                    canvas.drawCircle(
                        dp5 / 2f,
                        0f,
                        dp5 / 2f * mPositionOffset,
                        leftCirclePaint
                    )
                    canvas.restore()

                    canvas.save()

                    // The star moves toward the next slot in proportion to the offset.
                    canvas.translate((dp5 + dp4) * mPositionOffset, 0f)
                    mMatrix.reset()
                    val realScale: Float
                    // Scale dips by up to 0.7 mid-swipe: offset 0.25 subtracts 0.35, both 0 and 1
                    // subtract nothing, and 0.5 subtracts the full 0.7.
                    if (mPositionOffset < 0.5f) {
                        realScale =
                            dp12 / star.width - mPositionOffset * 0.7f * 2f
                        val transY = (measuredHeight - star.height * realScale) / 2f
                        mMatrix.postScale(realScale, realScale)
                        // Horizontal bump: it rises to dp5 at offset 0.8 and falls back to 0 at 1.
                        // For example, offset 0.4 and offset 0.9 both give dp5 / 2.
                        mMatrix.postTranslate(
                            if (mPositionOffset < 0.8f) {
                                (dp5 * mPositionOffset) / 0.8f
                            } else {
                                dp5 * (1f - (mPositionOffset - 0.8f) / 0.2f)
                            }, transY
                        )
                    } else {
                        realScale =
                            dp12 / star.width - (1f - (mPositionOffset - 0.5f) * 2f) * 0.7f
                        val transY = (measuredHeight - star.height * realScale) / 2f
                        mMatrix.postScale(realScale, realScale)
                        mMatrix.postTranslate(
                            if (mPositionOffset < 0.8f) {
                                (dp5 * mPositionOffset) / 0.8f
                            } else {
                                dp5 * (1f - (mPositionOffset - 0.8f) / 0.2f)
                            }, transY
                        )
                    }
                    canvas.drawBitmap(star, mMatrix, bitmapPaint)
                    canvas.restore()
                } else if (i == this.mPosition + 1) {
                    canvas.save()
                    canvas.translate(0f, (measuredHeight / 2).toFloat())
                    rightCirclePaint.alpha = (255 * (1 - mPositionOffset)).toInt()
                    canvas.drawCircle(
                        dp5 / 2f,
                        0f,
                        dp5 / 2f * (1 - mPositionOffset),
                        rightCirclePaint
                    )
                    canvas.restore()
                } else if (i < this.mPosition) {
                    canvas.save()
                    canvas.translate(0f, (measuredHeight / 2).toFloat())
                    canvas.drawCircle(dp5 / 2f, 0f, dp5 / 2f, circlePaint)
                    canvas.restore()
                } else {
                    canvas.save()
                    canvas.translate(0f, (measuredHeight / 2).toFloat())
                    canvas.drawCircle(dp5 / 2f, 0f, dp5 / 2f, circlePaint)
                    canvas.restore()
                }
                // The star's slot is wider (dp12) than a dot slot (dp5), so the advance after it
                // differs.
                if (i == mPosition) {
                    canvas.translate(dp12 + dp4, 0f)
                } else {
                    canvas.translate(dp5 + dp4, 0f)
                }
            }
            canvas.restore()
            canvas.restore()
        }
    }

    /**
     * Stores the raw scroll state and redraws. The offset is used as a 0 to 1 fraction for alpha,
     * radius and scale in onDraw.
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.mPosition = position
        this.mPositionOffset = positionOffset
        invalidate()
    }
}
