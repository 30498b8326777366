/*
 * Acts as a play/pause button for a player. It reads hideWhenFinish and optional play and pause
 * icons from XML attributes, and a click asks the attached PlayerControl to switch state. As a
 * PlayerListener it receives player state changes, records the latest state and changes its icon
 * and visibility to match. Until setIVideo attaches a control, clicks do nothing.
 */
package com.eltetix.video.view.pause

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.jalvono.photo.preview.R
import unnamed.FastClickUtil
import unnamed.PlayerListener
import unnamed.PlayerControl

/**
 * 暂停页面
 * 播放暂停 播放完成
 */

class KuroVideoPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
), PlayerListener {

    var hideWhenFinish: Boolean = false
    private var playIcon: Int = R.drawable.icon_play_gray
    private var pauseIcon: Int = R.drawable.icon_pause_gray
    /**
     * Holds the last state passed to stateChange and stays 0 until the first callback.
     */
    var mPlayerState = 0
    //相关联播放器
    var mIVideo: PlayerControl? = null

    override fun setIVideo(IVideo: PlayerControl?) {
        mIVideo = IVideo
    }

    /**
     * 是否需要展示暂停按钮,默认true, false时为清空图片
     */
    var needShowPause: Boolean = false
        get() {
            return field
        }
        set(value) {
            field = value
        }

    init {
        // Recycled in finally, so the TypedArray is released even if reading an attribute throws;
        // missing icon attributes fall back to the field initializers above.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.KuroVideoPlayView, defStyleAttr, 0)
        try {
            hideWhenFinish = ta.getBoolean(R.styleable.KuroVideoPlayView_hideWhenFinish, false)
            playIcon = ta.getResourceId(R.styleable.KuroVideoPlayView_playIcon, playIcon)
            pauseIcon = ta.getResourceId(R.styleable.KuroVideoPlayView_pauseIcon, pauseIcon)
        } finally {
            ta.recycle()
        }
        // Set after the attributes are read, so the pause icon is shown when playback starts
        // unless a caller later sets this to false.
        needShowPause = true
        setImageResource(playIcon)
        setOnClickListener {
            // Clicks that FastClickUtil.isFastClick reports are dropped before they reach the
            // player.
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            mIVideo?.switchPlayerState()
        }

    }

    override fun stateChange(
        newState: Int, aliyunMediaInfo: MediaInfo?, during: Long, currentQuality: TrackInfo?
    ) {
        mPlayerState = newState
        // Started shows the pause icon, or no image when needShowPause is false, and makes the
        // view visible. Paused shows play and makes it visible. Every other state shows play and
        // hides the view only when hideWhenFinish is set.
        when (newState) {
            IPlayer.stopped -> {
                setImageResource(playIcon)
                if (hideWhenFinish) visibility = View.GONE
            }
            IPlayer.started -> {
                if (needShowPause) {
                    setImageResource(pauseIcon)
                } else {
                    setImageDrawable(null)
                }
                visibility = View.VISIBLE
            }
            IPlayer.paused -> {
                setImageResource(playIcon)
                visibility = View.VISIBLE
            }
            else -> {
                setImageResource(playIcon)
                if (hideWhenFinish) visibility = View.GONE
            }
        }
    }

}
