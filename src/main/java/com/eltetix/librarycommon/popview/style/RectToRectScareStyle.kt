/*
 * Animates a view between a source rectangle (oriRect) and the view's own on-screen rectangle by
 * scaling, moving and fading it around a top-left pivot. The start animator drives a fraction from
 * 0 to 1, from source to full view, and the end animator runs the same formulas from 1 to 0. Both
 * share the lazily measured dstRect, so the first animator to see a laid-out view fixes the target
 * for the other.
 */
package com.eltetix.librarycommon.popview.style

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import unnamed.PopStyle

/**
 * @Description: 根据矩形区域获取矩形的动画类
 */
class RectToRectScareStyle(val oriRect: Rect) : PopStyle() {

    /**
     * Duration in milliseconds, used by both animators.
     */
    val during = 220L
    /**
     * The view's screen bounds, measured on the first frame where the view has a non-zero size and
     * then reused by both animators.
     */
    var dstRect: Rect? = null
    val location = IntArray(2)
    /**
     * Fade threshold: while the scaled width stays below the oriRect width times this factor,
     * alpha follows the fade formula; otherwise alpha is 1.
     */
    var alpScare = 1.1F
    val matrix by lazy {
        Matrix()
    }

    init {
        styleId = 17
    }

    override fun getEndAnim(view: View): Animator {
        val anim = ValueAnimator.ofFloat(1.0F, 0.0F)
        anim.duration = during
        anim.interpolator = AccelerateDecelerateInterpolator()
        view.alpha = 1.0F
        view.pivotX = 0F
        view.pivotY = 0F
        // Frames before layout, where width or height is zero, are skipped so the scale math never
        // divides by zero.
        anim.addUpdateListener { animator1 ->
            if (view.width != 0 && view.height != 0) {
                if (dstRect == null) {
                    view.getLocationOnScreen(location)
                    dstRect = Rect(
                        location[0],
                        location[1],
                        location[0] + view.width,
                        location[1] + view.height
                    )
                }
                val alp = animator1.animatedValue as Float
                val width = dstRect!!.width().toFloat()
                val height = dstRect!!.height().toFloat()
                //缩放
                val scare = oriRect.width() / width + (width - oriRect.width()) / width * alp
                val scareY = oriRect.height() / height + (height - oriRect.height()) / height * alp

                view.scaleX = scare
                view.scaleY = scareY
                //透明度
                if (view.scaleX * width < oriRect.width() * alpScare) {
                    view.alpha = (view.scaleX * width - oriRect.width()) / oriRect.width()
                } else {
                    view.alpha = 1F
                }
                //移动
                val dstY = alp * (dstRect!!.top.toFloat() - oriRect.top) + oriRect.top
                val dstX = alp * (dstRect!!.left.toFloat() - oriRect.left) + oriRect.left
                view.translationY = dstY
                view.translationX = dstX
            }
        }
        return anim
    }

    override fun getStartAnim(view: View): Animator {
        val anim = ValueAnimator.ofFloat(0.0F, 1.0F)
        anim.duration = during
        anim.interpolator = AccelerateInterpolator()
        // The view starts invisible and its transforms are reset, so values left from an earlier
        // run do not carry into this one.
        view.alpha = 0.0F
        view.pivotX = 0F
        view.pivotY = 0F
        view.scaleX = 1F
        view.scaleY = 1F
        view.translationX = 0F
        view.translationY = 0F
        // Same per-frame formulas as the end animator, here driven from 0 to 1.
        anim.addUpdateListener { animator1 ->
            if (view.width != 0 && view.height != 0) {
                if (dstRect == null) {
                    view.getLocationOnScreen(location)
                    dstRect = Rect(
                        location[0],
                        location[1],
                        location[0] + view.width,
                        location[1] + view.height
                    )
                }
                val alp = animator1.animatedValue as Float
                val width = dstRect!!.width().toFloat()
                val height = dstRect!!.height().toFloat()
                //缩放
                val scare = oriRect.width() / width + (width - oriRect.width()) / width * alp
                val scareY = oriRect.height() / height + (height - oriRect.height()) / height * alp

                view.scaleX = scare
                view.scaleY = scareY
                //透明度
                if (view.scaleX * width < oriRect.width() * alpScare) {
                    view.alpha = (view.scaleX * width - oriRect.width()) / oriRect.width()
                } else {
                    view.alpha = 1F
                }
                //移动
                val dstY = alp * (dstRect!!.top.toFloat() - oriRect.top) + oriRect.top
                val dstX = alp * (dstRect!!.left.toFloat() - oriRect.left) + oriRect.left
                view.translationY = dstY
                view.translationX = dstX
            }
        }
        return anim
    }
}
