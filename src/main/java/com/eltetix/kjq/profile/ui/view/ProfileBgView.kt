/*
 * Paints a bitmap behind this layout's children, scaled uniformly so its width equals the view's
 * width and clipped to the view's bounds. The bitmap is decoded from a drawable at construction
 * and can be replaced through setBg2, which takes effect on the next draw. Two game id values are
 * also kept: setGameId writes both and requests a redraw, while the mGameId and lastGameID setters
 * each write one value without redrawing.
 */
package com.eltetix.kjq.profile.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.BitmapUtil
import com.eltetix.kjq.R

class ProfileBgView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Decoded once per instance, through the application's resources rather than the view's own
     * context.
     */
    private var bgBitmap: Bitmap = BitmapFactory.decodeResource(
        BaseApplication.getInstance().resources, R.drawable.profile_default_bg
    )

    private val matrix = Matrix()

    private var currentGameId = 2

    private var lastGameId = -100

    val clipRect: Rect = Rect()

    // Draws the background bitmap scaled to the view width beneath the children
    override fun dispatchDraw(canvas: Canvas) {
        if (canvas != null) {
            canvas.save()
            // Clipping to the measured size keeps a bitmap that scales taller than the view from
            // painting outside it.
            clipRect.set(0, 0, measuredWidth, measuredHeight)
            canvas.clipRect(clipRect)
            matrix.reset()
            // For example, a view 1080 wide over a 540 wide bitmap gives scale 2.0, so height
            // doubles too and any excess is clipped.
            val scale = measuredWidth.toFloat() / bgBitmap.width.toFloat()
            matrix.postScale(scale, scale)
            canvas.drawBitmap(bgBitmap, matrix, BitmapUtil.DEFAULT_PAINT)
            canvas.restore()
        }
        // Children are drawn after the bitmap so they appear on top of it.
        super.dispatchDraw(canvas)
    }

    fun getBg2(): Bitmap {
        return bgBitmap
    }

    fun setBg2(bg: Bitmap) {
        this.bgBitmap = bg
    }

    fun getMMatrix(): Matrix {
        return matrix
    }

    var mGameId
        get() = currentGameId
        set(value) {
            currentGameId = value
        }

    /**
     * Unlike the property setters, this updates both ids together and invalidates.
     */
    fun setGameId(gameId: Int) {
        currentGameId = gameId
        lastGameId = gameId
        invalidate()
    }

    var lastGameID
        get() = lastGameId
        set(value) {
            lastGameId = value
        }


}
