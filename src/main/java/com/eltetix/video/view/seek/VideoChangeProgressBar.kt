/*
 * Draws a thin horizontal level bar whose filled share follows nowProgress, with colours chosen by
 * a type string. setType stores the type and, for TYPE_SOUND or TYPE_LIGHT, sets the background
 * paint colour and builds a gradient shader; setMType stores the string only and leaves the paints
 * and shader unchanged. setNowProgress clamps its value to 0..1 and invalidates, and onDraw paints
 * a full-width rounded background and then the gradient clipped to the filled width. Nothing is
 * drawn while type is empty, so setType or setMType must be called first. The getters expose the
 * shared drawing objects, and every method defers to PatchProxy when its result reports
 * isSupported.
 */
package com.eltetix.video.view.seek

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.hotfix.patch.PatchProxy

class VideoChangeProgressBar : View {

    fun getBgRect(): RectF {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 1, arrayOf<Class<*>?>(), RectF::class.java
        )
        if (result.isSupported) {
            return result.result as RectF
        }
        return bgRect
    }

    /**
     * This rect is reused on every draw and reset from the measured size each time instead of
     * being allocated in onDraw.
     */
    private val bgRect: RectF = RectF()

    fun getBgPaint(): Paint {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 2, arrayOf<Class<*>?>(), Paint::class.java
        )
        if (result.isSupported) {
            return result.result as Paint
        }
        return bgPaint
    }

    private val bgPaint: Paint = Paint().apply { isAntiAlias = true }

    fun getLinePaint(): Paint {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 3, arrayOf<Class<*>?>(), Paint::class.java
        )
        if (result.isSupported) {
            return result.result as Paint
        }
        return linePaint
    }

    private val linePaint: Paint = Paint().apply { isAntiAlias = true }
    fun getLineRect(): RectF {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 4, arrayOf<Class<*>?>(), RectF::class.java
        )
        if (result.isSupported) {
            return result.result as RectF
        }
        return lineRect
    }

    /**
     * Marks the filled part of the bar; its width is measuredWidth times nowProgress.
     */
    private val lineRect: RectF = RectF()

    fun getMPath(): Path {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 5, arrayOf<Class<*>?>(), Path::class.java
        )
        if (result.isSupported) {
            return result.result as Path
        }
        return mPath
    }

    private val mPath: Path = Path()

    fun getShader(): LinearGradient? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 6, arrayOf<Class<*>?>(), LinearGradient::class.java
        )
        if (result.isSupported) {
            return result.result as LinearGradient?
        }
        return shader
    }

    fun setShader(shader: LinearGradient?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(shader), this, false, 7,
                arrayOf<Class<*>?>(LinearGradient::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.shader = shader
    }

    /**
     * Gradient for linePaint; it stays null until setType matches a known type or setShader is
     * called.
     */
    private var shader: LinearGradient? = null

    fun getNowProgress(): Float {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 8, arrayOf<Class<*>?>(), Float::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Float
        }
        return nowProgress
    }

    fun setNowProgress(value: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(value), this, false, 9,
                arrayOf<Class<*>?>(Float::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Out-of-range values are clamped: 1.3 becomes 1.0 and -0.2 becomes 0, so the fill never
        // exceeds the bar or goes negative.
        nowProgress = value.coerceIn(0f, 1f)
        invalidate()
    }

    private var nowProgress = 0F

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    companion object {
        // These are the values setType recognises, and each selects a colour scheme.
        const val TYPE_SOUND = "TYPE_SOUND"
        const val TYPE_LIGHT = "TYPE_LIGHT"
    }


    fun getMType(): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, false, 10, arrayOf<Class<*>?>(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        return type
    }

    fun setMType(typeDes: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(typeDes), this, false, 11,
                arrayOf<Class<*>?>(String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        type = typeDes
    }

    /**
     * An empty string makes onDraw return before drawing anything.
     */
    private var type: String = ""

    fun setType(type: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(type), this, false, 12,
                arrayOf<Class<*>?>(String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.type = type
        // An unknown type string is stored but leaves bgPaint and shader as they were, and the
        // view is still invalidated.
        when (type) {
            TYPE_SOUND -> {
                bgPaint.color = 0x4cffffff
                // The gradient runs horizontally from x 0 to DimenUtil.getDimenValue(115). With
                // CLAMP, a bar wider than that keeps the last colour beyond that point.
                shader = LinearGradient(
                    0f, 0f, 0f + DimenUtil.getDimenValue(115),
                    0f + DimenUtil.getDimenValue(2),
                    intArrayOf(0xff00d2d6.toInt(), 0xffff8a00.toInt(), 0xffff4c13.toInt()),
                    floatArrayOf(0F, 0.5f, 1f), Shader.TileMode.CLAMP
                )
            }
            TYPE_LIGHT -> {
                bgPaint.color = 0x4cffffff
                // Uses the same geometry as the sound gradient, with two colour stops instead of
                // three.
                shader = LinearGradient(
                    0f, 0f, 0f + DimenUtil.getDimenValue(115),
                    0f + DimenUtil.getDimenValue(2),
                    intArrayOf(0xff00d2d6.toInt(), 0xffffffff.toInt()),
                    floatArrayOf(0f, 1F), Shader.TileMode.CLAMP
                )
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this, false, 14,
                arrayOf<Class<*>?>(Canvas::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDraw(canvas)
        if (TextUtils.isEmpty(type)) return
        //绘制底部进度条
        canvas?.apply {
            bgRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            drawRoundRect(bgRect, 5f, 5f, bgPaint)
            // save pairs with the restore below, so the clip applies only to the filled layer.
            save()
            // For example, a measured width of 200 with progress 0.25 gives a fill 50 wide, while
            // progress 0 gives zero width and leaves only the background visible.
            lineRect.set(0f, 0f, measuredWidth * nowProgress, measuredHeight.toFloat())
            mPath.reset()
            // A radius of 50 on every corner rounds the ends of the fill, while the background
            // uses a radius of 5.
            mPath.addRoundRect(
                lineRect, floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f),
                Path.Direction.CW
            )
            clipPath(mPath)

            // If shader is null, linePaint keeps whatever shader it was last given.
            shader?.let {
                linePaint.shader = it
            }
            // The whole background rect is drawn with the gradient, but the clip limits it to
            // lineRect. This keeps each colour at a fixed x position instead of squeezing the
            // gradient into the filled width.
            drawRoundRect(bgRect, 5f, 5f, linePaint)
            restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this, false, 13,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The height is forced to an exact spec of DimenUtil.getDimenValue(2), whatever
        // heightMeasureSpec asks for.
        setMeasuredDimension(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(DimenUtil.getDimenValue(2), MeasureSpec.EXACTLY)
        )
    }
}
