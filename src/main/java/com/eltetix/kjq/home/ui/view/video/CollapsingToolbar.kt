/*
 * A FrameLayout meant to sit inside an AppBarLayout that sizes itself between a collapsed and an
 * expanded height and passes the app bar's scroll offset to a callback. Both heights start from
 * screen metrics and can be replaced by isCollapsingMode, which also sets or clears the scroll
 * flags. Attaching to a window registers the view with its parent AppBarLayout and detaching
 * unregisters it. The view measures to the expanded height only when canScroll is set and the
 * activity's decor view has already been measured.
 */
package com.eltetix.kjq.home.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.eltetix.basiclib.utils.ContextUtil
import unnamed.AppUtils
import kotlin.math.max
import kotlin.math.min

/**
 * @Description 头视频播放器 上下过渡组件
 *
 */
class CollapsingToolbar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?  = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    /**
     * When false, onMeasure keeps the parent's measure spec, though minimumHeight is still
     * updated.
     */
    var canScroll = false

    /**
     * Gets each offset reported by the parent AppBarLayout; when null, offsets are dropped.
     */
    var offsetChangeAction: ((Int) -> Unit)? = null

    private var collapsedHeight = 0
    private var expandedHeight = 0

    init {
        // Height of a 16:9 frame at full screen width plus the vertical video margin; e.g. width
        // 1080 gives 607.5 plus the margin, truncated to an Int.
        collapsedHeight = (AppUtils.getScreenWidth() / 16f * 9f + AppUtils.getVerVideoMarginTop()).toInt()
        // 65% of the screen height plus the same margin.
        expandedHeight = (AppUtils.getScreenHeight() * 0.65f + AppUtils.getVerVideoMarginTop()).toInt()
    }

    /**
     * The new bounds apply on the requested layout pass; scroll flags change only when
     * layoutParams are AppBarLayout.LayoutParams.
     */
    fun isCollapsingMode(isMode: Boolean, min: Int, max: Int) {
        canScroll = isMode
        collapsedHeight = min
        expandedHeight = max
        val lp = layoutParams
        if (lp is AppBarLayout.LayoutParams) {
            // SCROLL with EXIT_UNTIL_COLLAPSED lets the bar scroll away until it reaches this
            // view's minimum height; 0 keeps it fixed.
            lp.setScrollFlags(if (isMode) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else 0)
        }
        layoutParams = lp
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val ancestor = parent
        if (ancestor is AppBarLayout) {
            ancestor.addOnOffsetChangedListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        val ancestor = parent
        if (ancestor is AppBarLayout) {
            ancestor.removeOnOffsetChangedListener(this)
        }
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set on every measure so a collapsing AppBarLayout stops at collapsedHeight.
        minimumHeight = collapsedHeight
        if (!canScroll) {
            // 如果不用过渡效果就使用默认撑开高度
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        var isFinishing = false
        val activity = ContextUtil.getActivityFromContext(context)
        if (activity != null && !activity.isFinishing) {
            // The decor view's height is only positive after a first layout pass; until then the
            // parent spec is used.
            if (activity.window?.decorView?.measuredHeight?.let { it > 0 } == true) {
                isFinishing = true
                // expandedHeight is capped at 65% of the decor height plus the margin, then raised
                // to at least collapsedHeight; e.g. expanded 1300, decor 1800, margin 60 gives
                // min(1300, 1230) = 1230.
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        max(
                            min(
                                expandedHeight,
                                (activity.window.decorView.measuredHeight * 0.65f + AppUtils.getVerVideoMarginTop()).toInt(),
                            ),
                            collapsedHeight,
                        ), MeasureSpec.EXACTLY))
            }
        }
        // Covers a missing or finishing activity and a decor view that is not yet measured.
        if (!isFinishing) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        offsetChangeAction?.invoke(offset)
    }
}
