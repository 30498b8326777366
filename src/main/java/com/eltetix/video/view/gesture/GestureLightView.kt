/*
 * Shows a brightness level from 0 to 1 on a bound progress bar and turns a swipe offset into a new
 * level. initLight(vo) clamps and stores the starting level. Each getTargetLight call then
 * subtracts the swipe percentage from that fixed start, clamps the result and pushes it to the
 * bar.
 */
package com.eltetix.video.view.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jalvono.photo.preview.R
import unnamed.GestureLightBinding

/**
 *  描述：亮度
 */
class GestureLightView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var initLight: Float = 0f
        set(value) {
            field = value
        }
        get() {
            return field
        }

    var nowLight: Float = 0f
        set(value) {
            field = value
        }

        get() {
            return field
        }
    val inflate: GestureLightBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gesture_light, this, true)

    init {
        inflate.progressBar.setType("TYPE_LIGHT")
    }

    /**
     * Clamps nowLight into 0..1 in place before display, so after this call the stored value
     * matches what the bar shows.
     */
    private fun setData() {
        nowLight = when {
            nowLight < 0f -> 0f
            nowLight > 1f -> 1f
            else -> nowLight
        }
        inflate.progressBar.setNowProgress(nowLight)
    }


    /**
     * 传入滑动的数据改变百分比 返回当前的亮度数值
     *
     * @param changePercent 改变百分比
     * @return 设置成功后的当前百分比
     */
    fun getTargetLight(changePercent: Float): Float {
        // The offset is applied to initLight rather than to the last result, so repeated calls in
        // one swipe don't accumulate; for example, initLight 0.6 with changePercent 0.8 gives
        // -0.2, which is stored and returned as 0.
        nowLight = initLight - changePercent
        setData()
        return nowLight

    }


    fun initLight(vo: Float) {
        initLight = when {
            vo < 0f -> 0f
            vo > 1f -> 1f
            else -> vo
        }
        nowLight = initLight
        setData()
    }


}
