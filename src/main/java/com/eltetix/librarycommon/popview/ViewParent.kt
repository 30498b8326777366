/*
 * Shows the style's view as an overlay layer added straight into a given ViewGroup instead of a
 * separate window. At construction the Activity is found from the container's context, and the
 * backdrop ParentView and the back-key proxy are built lazily from it. show adds the backdrop and
 * registers the proxy with ViewBackPressManager, and dismiss removes both, with the showing flag
 * tracking the state. The animated variants wrap these calls, and detaching the backdrop from its
 * window also dismisses.
 */
package com.eltetix.librarycommon.popview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.eltetix.basiclib.utils.KLog
import com.eltetix.librarycommon.popview.manager.ViewBackPressManager
import unnamed.BackPressProxy
import unnamed.ViewStyle

/**
 * 实际上相当于layer，相当于dialog
 * 可以是居中显示的，也可以是底部显示的
 */
class ViewParent(val addParent: ViewGroup, val style: ViewStyle) : BaseViewShow<ViewParent>() {

    private val TAG = "ViewParent"

    /**
     * 当前的activity
     */
    private var activity: Activity? = null

    /**
     * Built eagerly at construction, so the style's view must be non-null. Its empty click
     * listener stops taps from falling through to the backdrop's dismiss handler.
     */
    private val contentView: View = style.view!!.apply {
        setOnClickListener {
            //禁止点透
        }
    }

    /**
     * 父view
     */
    private val parentView: ParentView by lazy {
        // Needs the activity resolved in init. addView converts the content's params to
        // FrameLayout.LayoutParams, which makes the cast hold, and gravity then places the content
        // within the full-size backdrop.
        ParentView(activity!!).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setOnClickListener {
                //点击取消dialog
                if (style.dismissOnClick) dismissWithAnim()
            }
            //添加内容view
            addView(contentView)
            contentView.also {
                val layoutParams = (it.layoutParams as FrameLayout.LayoutParams)
                layoutParams.gravity = style.gravity
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * 设置返回键
     */
    private val proxy: BackPressProxy by lazy {
        // Consumes only back presses with repeatCount 0, and only while the container is visible
        // and this layer shows. It dismisses unless keepOnBackPress is set, runs the back listener
        // either way, and never consumes a null event.
        BackPressProxy(activity!!) { event ->
            if (event == null) {
                false
            } else {
                if (event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 && addParent.visibility == View.VISIBLE && isShowing()) {
                    if (!style.keepOnBackPress)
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
     * Set before the view is added and cleared before it is removed, so the nested calls that
     * detaching triggers see the new state.
     */
    private var showing = false

    override fun dismiss() {
        try {
            KLog.d(TAG, "dismiss checkAct:${checkAct(activity)} isShowing:${isShowing()}")
            // When checkAct rejects the activity, the whole ViewBackPressManager is cleared rather
            // than only this proxy being popped.
            if (!checkAct(activity)) {
                ViewBackPressManager.clear()
                return
            }
            if (isShowing()) {
                // showing is cleared before removeView because removal detaches ParentView, whose
                // onDetachedFromWindow calls dismiss again. That nested call then stops at the
                // isShowing check.
                showing = false
                if (addParent.indexOfChild(parentView) >= 0) {
                    addParent.removeView(parentView)
                }
                dismissListener()
                activity?.let {
                    //清除对应的键盘回调
                    if (style.useBackPressManager) ViewBackPressManager.pop(it, proxy)
                }
            } else {
                return
            }
        } catch (e: Exception) {
            KLog.d(TAG, "dismiss view e=$e")
        }
    }

    override fun isShowing(): Boolean {
        return showing
    }

    override fun show() {
        try {
            KLog.d(TAG, "show checkAct:${checkAct(activity)} isShowing:${isShowing()}")
            if (!checkAct(activity)) return
            if (isShowing()) return
            // A view can have only one parent, and addView throws otherwise. Any earlier parent is
            // therefore removed first.
            if (parentView.parent is ViewGroup) {
                (parentView.parent as ViewGroup).removeView(parentView)
            }
            showing = true
            addParent.addView(parentView)
            // The content is made visible on every show, whatever visibility it had before.
            contentView.visibility = View.VISIBLE
            showListener()
            activity?.let {
                //添加对应的键盘回调
                if (style.useBackPressManager) ViewBackPressManager.push(it, proxy)
            }
        } catch (e: Exception) {
            KLog.d(TAG, "show view e=$e")
        }
    }

    /**
     * The layer stays until the exit animator ends. No backdrop fade is attached here, so the
     * backdrop vanishes at once when dismiss runs.
     */
    override fun dismissWithAnim(): ViewParent {
        KLog.d(
            TAG,
            "dismissWithAnim checkAct:${checkAct(activity)} isShowing:${isShowing()} isEndAnimRunning:${isEndAnimRunning}"
        )
        if (isEndAnimRunning || !isShowing() || !checkAct(activity)) {
            return this
        }
        isEndAnimRunning = true
        val animator = style.getEndAnim(contentView)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isEndAnimRunning = false
                dismiss()
                onEndAnimFinishListener?.invoke()
            }
        })
        animator.start()
        return this
    }

    /**
     * Background and animator are set up before show adds the layer. isStartAnimRunning then
     * blocks overlapping starts until the animator ends.
     */
    override fun showWithAnim(): ViewParent {
        KLog.d(
            TAG,
            "showWithAnim checkAct:${checkAct(activity)} isShowing:${isShowing()} isStartAnimRunning:${isStartAnimRunning}"
        )
        if (isStartAnimRunning || isShowing() || !checkAct(activity)) {
            return this
        }
        isStartAnimRunning = true
        if (style.background != null) parentView.background = style.background
        else if (style.backgroundRes > 0) parentView.setBackgroundResource(style.backgroundRes)
        else parentView.setBackgroundColor(style.backgroundColor)
        val animator = style.getStartAnim(contentView)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isStartAnimRunning = false
                onShowAnimFinishListener?.invoke()
            }
        })
        show()
        animator.start()
        return this
    }

    /**
     * Resolves the Activity from the container's context, unwrapping one ContextWrapper level; if
     * neither is an Activity, activity stays null.
     */
    init {
        if (addParent.context is Activity) activity = addParent.context as Activity
        else if (addParent.context is ContextWrapper) {
            val base = (addParent.context as ContextWrapper).baseContext
            if (base is Activity) {
                activity = base
            }
        }
    }

    /**
     * 父容器，从窗口移除时自动dismiss
     */
    inner class ParentView(context: Context) : FrameLayout(context) {

        /**
         * Removing the container or closing the screen detaches this view. dismiss then keeps the
         * showing flag and the back-press registration in step with the view tree.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            dismiss()
        }
    }
}
