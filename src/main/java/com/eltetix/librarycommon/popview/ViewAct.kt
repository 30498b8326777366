/*
 * Shows a view supplied by the style as a full-screen overlay on an activity, wrapped in a
 * FrameLayout that takes the style's background and gravity. show and dismiss add and remove the
 * wrapper directly. showWithAnim adds it and then runs the start animation, while dismissWithAnim
 * runs the end animation and removes the wrapper when it ends. A showing flag guards both paths.
 * When the style asks, a back-press proxy is pushed to ViewBackPressManager on show and popped on
 * dismiss, so the back key can close the overlay.
 */
package com.eltetix.librarycommon.popview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.eltetix.basiclib.utils.KLog
import com.eltetix.librarycommon.popview.manager.ViewBackPressManager
import unnamed.BackPressProxy
import unnamed.ViewStyle

/**
 * Desc 通用弹窗方法
 *
 */
class ViewAct(val act: Activity, val style: ViewStyle) : BaseViewShow<ViewAct>() {

    private val tag = "ViewAct"

    /**
     * Consumes the key only for the first back key event with a repeat count of 0, while the
     * wrapper is attached to a ViewGroup and showing. It dismisses with animation unless
     * keepOnBackPress is set, and invokes onBackPressListener in both cases.
     */
    private val proxyLazy by lazy {
        BackPressProxy(act) {
            if (it != null && it.keyCode == KeyEvent.KEYCODE_BACK && it.repeatCount == 0 && parentView.parent is ViewGroup && isShowing()) {
                if (!style.keepOnBackPress) {
                    dismissWithAnim()
                }
                onBackPressListener?.invoke()
                true
            } else {
                false
            }
        }
    }

    /**
     * Construction throws if style.view is null. The empty click listener makes the content
     * clickable, so taps on it never reach the wrapper's dismiss-on-click handler.
     */
    private val contentView: View = style.view!!.apply {
        //拦截内容区域点击，避免传递到外层
        setOnClickListener {
        }
    }

    /**
     * Built on first use and fills its parent; a tap outside the content dismisses only when
     * dismissOnClick is set.
     */
    private val parentViewLazy by lazy {
        return@lazy ParentView(act).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener {
                if (style.dismissOnClick) {
                    dismissWithAnim()
                }
            }
            addView(contentView)
            (contentView.layoutParams as FrameLayout.LayoutParams).run {
                gravity = style.gravity
                contentView.layoutParams = this
            }
        }
    }

    internal val parentView
        get() = parentViewLazy

    private var showing: Boolean = false


    /**
     * Any removal from the window, including activity teardown, goes through dismiss, so the
     * showing flag and the listeners stay in sync.
     */
    inner class ParentView(context: Context) : FrameLayout(context) {
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            dismiss()
        }
    }

    override fun isShowing(): Boolean = showing

    override fun dismiss() {
        try {
            KLog.d(tag, "dismiss checkAct:" + checkAct(act) + " isShowing:" + isShowing())
            // If the activity is gone, the whole back-press manager is cleared and the showing
            // flag stays untouched.
            if (!checkAct(act)) {
                ViewBackPressManager.clear()
                return
            }
            //还未弹出
            if (!isShowing()) {
                return
            }
            // Cleared before removeView because removal fires onDetachedFromWindow, which calls
            // dismiss again; that nested call sees the view as not showing and returns, so the
            // dismiss listeners run once.
            showing = false
            (parentView.parent as? ViewGroup)?.removeView(parentView)
            dismissListener()
            if (style.useBackPressManager) {
                ViewBackPressManager.pop(act, proxyLazy)
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers never see an exception.
            KLog.d(tag, "dismiss view e=$e")
        }
    }

    override fun show() {
        try {
            KLog.d(tag, "show checkAct:" + checkAct(act) + " isShowing:" + isShowing())
            if (!checkAct(act)) {
                return
            }
            //已经弹出
            if (isShowing()) {
                return
            }

            (parentView.parent as? ViewGroup)?.removeView(parentView)
            showing = true
            contentView.visibility = View.VISIBLE
            // Puts the wrapper above the activity's existing content, using its match_parent
            // params.
            act.addContentView(parentView, parentView.layoutParams)
            showListener()
            if (style.useBackPressManager) {
                ViewBackPressManager.push(act, proxyLazy)
            }
        } catch (e: Exception) {
            KLog.d(tag, "show view e=$e")
        }
    }

    override fun dismissWithAnim(): ViewAct {
        KLog.d(tag, "dismissWithAnim checkAct:" + checkAct(act) + " isShowing:" + isShowing() + " isStartAnimRunning:" + isEndAnimRunning)
        // Returns early while an end animation runs, when not shown, or when the activity is gone,
        // so repeated taps or back presses start only one end animation.
        if (isEndAnimRunning || !isShowing() || !checkAct(act)) {
            return this
        }
        isEndAnimRunning = true
        // The wrapper stays attached and isShowing stays true until the animation ends; a back
        // press in that time still reaches onBackPressListener, but dismissWithAnim returns early.
        style.getEndAnim(contentView).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isEndAnimRunning = false
                    // Removes the overlay first and only then notifies onEndAnimFinishListener.
                    this@ViewAct.dismiss()
                    onEndAnimFinishListener?.invoke()
                }
            })
            start()
        }
        return this
    }


    override fun showWithAnim(): ViewAct {
        KLog.d(tag, "showWithAnim checkAct:" + checkAct(act) + " isShowing:" + isShowing() + " isStartAnimRunning:" + isStartAnimRunning)
        if (isStartAnimRunning || isShowing() || !checkAct(act)) {
            return this
        }
        isStartAnimRunning = true

        // Priority is drawable, then a resource id above 0, then color; with background null and
        // backgroundRes 0, the color is used.
        when {
            style.background != null -> parentView.background = style.background!!
            style.backgroundRes > 0 -> parentView.setBackgroundResource(style.backgroundRes)
            else -> parentView.setBackgroundColor(style.backgroundColor)
        }
        style.getStartAnim(contentView).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isStartAnimRunning = false
                    onShowAnimFinishListener?.invoke()
                }
            })
            // The overlay is attached before start, so the animation runs on content that is
            // already in the window.
            this@ViewAct.show()
            start()
        }
        return this
    }
}
