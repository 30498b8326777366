/*
 * Shows a volume level from 0 to 1 on a bound progress bar with a sound or muted icon, and turns a
 * swipe offset into a new level. initVolume(vo) clamps and stores the starting level. Each
 * getTargetVolume call subtracts the swipe percentage from that start, clamps the result and
 * refreshes both the icon and the bar.
 */
package com.eltetix.video.view.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.jalvono.photo.preview.R
import unnamed.GestureSoundBinding

/**
 *  描述：音量
 */
class GestureSoundView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var initVolume: Float = 0f
        set(value) {
            field = value
        }
        get() {
            return field
        }

    var nowVolume: Float = 0f
        set(value) {
            field = value
        }

        get() {
            return field
        }
    val inflate: GestureSoundBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gesture_sound, this, true)

    init {
        inflate.progressBar.setType("TYPE_SOUND")
    }

    private fun setData() {
        nowVolume = when {
            nowVolume < 0f -> 0f
            nowVolume > 1f -> 1f
            else -> nowVolume
        }
        // The muted icon appears only at exactly 0 after clamping, so any positive value, however
        // small, keeps the sound icon.
        val flag = nowVolume == 0f
        inflate.startIcon.setImageResource(
            if (flag) R.drawable.ic_video_no_sound
            else R.drawable.ic_video_sound
        )
        inflate.progressBar.setNowProgress(nowVolume)
    }


    /**
     * 传入滑动的数据改变百分比 返回当前的音量数值
     * @param changePercent 改变百分比
     * @return 设置成功后的当前百分比
     */
    fun getTargetVolume(changePercent: Float): Float {
        // Measured from the fixed start, not the previous value; for example, initVolume 0.3 with
        // changePercent -0.9 gives 1.2, which is shown and returned as 1.
        nowVolume = initVolume - changePercent
        setData()
        return nowVolume

    }


    fun initVolume(vo: Float) {
        initVolume = when {
            vo < 0f -> 0f
            vo > 1f -> 1f
            else -> vo
        }
        nowVolume = initVolume
        setData()
    }

}
