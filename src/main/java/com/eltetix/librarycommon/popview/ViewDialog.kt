/*
 * Shows a caller-supplied view as a full-window layer inside a Dialog, placed by the style's
 * gravity over a backdrop that can dismiss it on tap. Construction builds a FrameLayout backdrop
 * and puts the style's view in it. StyledDialog uses that backdrop as its content once first
 * shown, and turns its window into a full-screen surface with no dim and no window animation.
 * showWithAnim and dismissWithAnim run the style's animators and fade the backdrop with them, then
 * fall through to show and dismiss, which run the base listeners. The isStartAnimRunning and
 * isEndAnimRunning flags stop repeated calls from starting overlapping animations.
 */
package com.eltetix.librarycommon.popview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.eltetix.basiclib.utils.FullScreenUtil
import com.eltetix.basiclib.utils.KLog
import unnamed.ViewStyle

/**
 * 相当于dialog，可以是居中显示的，也可以是底部显示的
 */
class ViewDialog(context: Context, val style: ViewStyle) : BaseViewShow<ViewDialog>() {

    val TAG = "ViewDialog"

    /**
     * 父view
     */
    private val parentView: ViewGroup by lazy {
        // Tapping the backdrop outside the content dismisses with animation, but only when the
        // style allows it.
        emptyFm(context).apply {
            setOnClickListener {
                if (style.dismissOnClick) dismissWithAnim()
            }
        }
    }

    /**
     * 内部view
     */
    private val mainView: View by lazy {
        // The style's view must be non-null. Missing layout params come from gravity:
        // Gravity.BOTTOM gives MATCH_PARENT by WRAP_CONTENT, so the view sits as a strip at the
        // bottom, while any other value, such as Gravity.START, fills the whole layer.
        style.view!!.apply {
            if (layoutParams == null) {
                layoutParams =
                    if (style.gravity == Gravity.CENTER || style.gravity == Gravity.TOP || style.gravity == Gravity.BOTTOM) {
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    } else {
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }
            }
            // A zero size lays out as nothing in a FrameLayout, so width falls back to
            // MATCH_PARENT and height to WRAP_CONTENT.
            if (layoutParams.width == 0) {
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            }
            if (layoutParams.height == 0) {
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            // An empty click listener makes the content consume its own taps, so they never reach
            // the backdrop's dismiss listener.
            setOnClickListener {}
        }
    }

    /**
     * dialog
     */
    private val dialog: StyledDialog by lazy {
        StyledDialog(context, style).apply {
            // Only back events with repeatCount 0 are handled. The dialog dismisses unless
            // keepOnBackPress is set, and the back listener runs in both cases. Returning true
            // consumes the key, so Dialog's own back handling does not close the window.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    if (!this.style.keepOnBackPress)
                    dismissWithAnim()
                    onBackPressListener?.invoke()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Closes without animation, and a second call is a no-op because of the isShowing check.
     * dismissListener runs only after the dialog closed under a context that checkAct accepts, and
     * any exception is logged and swallowed.
     */
    override fun dismiss() {
        if (!isShowing()) {
            return
        }
        try {
            if (checkAct(dialog.context)) {
                dialog.dismiss()
                dismissListener()
            }
        } catch (e: Exception) {
            KLog.d(TAG, "dismiss dialog e=$e")
        }
    }

    override fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * Works like dismiss: a second show is ignored. The first show triggers StyledDialog.onCreate,
     * which installs parentView as the content.
     */
    override fun show() {
        if (isShowing()) {
            return
        }
        try {
            if (checkAct(dialog.context)) {
                dialog.show()
                showListener()
            }
        } catch (e: Exception) {
            KLog.d(TAG, "show dialog e=$e")
        }
    }

    /**
     * The dialog dismisses only when the exit animator ends. Until then, isEndAnimRunning makes
     * further calls return at once.
     */
    override fun dismissWithAnim(): ViewDialog {
        if (isEndAnimRunning || !isShowing() || !checkAct(dialog.context)) {
            return this
        }
        isEndAnimRunning = true
        val animator = style.getEndAnim(mainView)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isEndAnimRunning = false
                dismiss()
                onEndAnimFinishListener?.invoke()
            }
        })
        // For a ValueAnimator the backdrop fades along with it: at fraction 0.25 the alpha is
        // 0.75, and it nears 0 just before dismiss runs.
        if (animator is ValueAnimator) {
            animator.addUpdateListener { parentView.alpha = 1 - it.animatedFraction }
        }
        animator.start()
        return this
    }

    override fun showWithAnim(): ViewDialog {
        if (isStartAnimRunning || isShowing() || !checkAct(dialog.context)) {
            return this
        }
        isStartAnimRunning = true

        // show runs first, so the dialog has created its content and parentView is on screen
        // before the background and entry animation are applied.
        show()

        // A drawable takes precedence, then a positive resource id; otherwise the plain color is
        // used.
        if (style.background != null) parentView.background = style.background
        else if (style.backgroundRes > 0) parentView.setBackgroundResource(style.backgroundRes)
        else parentView.setBackgroundColor(style.backgroundColor)
        val animator = style.getStartAnim(mainView)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Resets the alpha that a previous animated dismiss left near 0. This matters when
                // the start animator is not a ValueAnimator and so no fade-in ran.
                parentView.alpha = 1f
                isStartAnimRunning = false
                onShowAnimFinishListener?.invoke()
            }
        })
        if (animator is ValueAnimator) {
            animator.addUpdateListener {
                parentView.alpha = it.animatedFraction
            }
        }
        animator.start()
        return this
    }

    /**
     * Adding mainView forces both lazy views to be built at construction. addView has already
     * converted the params to FrameLayout.LayoutParams, so the cast holds, and the style's gravity
     * places the content inside the layer.
     */
    init {
        parentView.addView(mainView)
        mainView.also {
            val layoutParams = (it.layoutParams as FrameLayout.LayoutParams)
            layoutParams.gravity = style.gravity
            it.layoutParams = layoutParams
        }
    }

    /**
     * 实际上是layer, 是一个dialog
     */
    inner class StyledDialog(context: Context, val style: ViewStyle) :
        Dialog(context, style.theme) {

        private fun fitSystemWindowIfNeed(view: View) {
            view.fitsSystemWindows = style.fitsSystemWindows
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(parentView)
            fitSystemWindowIfNeed(parentView)
        }

        /**
         * Runs on each start of the dialog. The window is stretched to MATCH_PARENT both ways, and
         * its window animation and dim are removed, because parentView's background and the
         * animators supply these. style.setWindow then runs after these defaults, so it can change
         * them before FullScreenUtil is applied.
         */
        override fun onStart() {
            super.onStart()
            val layoutParams = window!!.attributes
            layoutParams.copyFrom(window!!.attributes)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = layoutParams
            window!!.setWindowAnimations(0)
            window!!.setDimAmount(0f)
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            style.setWindow?.invoke(window!!)
            FullScreenUtil.setFullScreenWithStatusBar(window)
        }

    }

    companion object {
        /**
         * 空的view
         */
        fun emptyFm(context: Context) = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        /**
         * Sets height to MATCH_PARENT and keeps any existing width; views without params become
         * full size both ways.
         */
        fun matchStyle(viewGroup: ViewGroup): ViewGroup {
            val layoutParams = viewGroup.layoutParams
            if (layoutParams == null) {
                viewGroup.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                viewGroup.layoutParams = layoutParams
            }
            return viewGroup
        }

        /**
         * Like matchStyle, but height becomes WRAP_CONTENT, and views without params get
         * MATCH_PARENT width.
         */
        fun wrapStyle(viewGroup: ViewGroup): ViewGroup {
            val layoutParams = viewGroup.layoutParams
            if (layoutParams == null) {
                viewGroup.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewGroup.layoutParams = layoutParams
            }
            return viewGroup
        }

        /**
         * Width is set to WRAP_CONTENT only when params are missing; existing params keep their
         * width and change only the height.
         */
        fun wrapStyleAll(viewGroup: ViewGroup): ViewGroup {
            val layoutParams = viewGroup.layoutParams
            if (layoutParams == null) {
                viewGroup.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewGroup.layoutParams = layoutParams
            }
            return viewGroup
        }
    }

}
