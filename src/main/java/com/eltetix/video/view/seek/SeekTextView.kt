/*
 * Shows a seek readout inside a FrameLayout: it inflates a data-bound layout and, as a
 * PlayerListener, turns player callbacks into a time label and a direction icon. Position updates
 * arrive from seekBarIndexChange or from updateInfo, and both go through changePos. changePos
 * compares each position with the stored lastPosition to pick a right or left drag icon, then
 * writes the formatted time. stateChange records the player state, fills in the total duration
 * once the player is prepared, and clears lastPosition on completion. Every method first asks
 * PatchProxy, and when its result reports isSupported, that result or an early return replaces the
 * method body.
 */
package com.eltetix.video.view.seek

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.eltetix.hotfix.patch.PatchProxy
import com.jalvono.photo.preview.R
import unnamed.PlayerListener
import unnamed.PlaybackTimeFormatter
import unnamed.VideoSeekViewBinding

class SeekTextView : FrameLayout, PlayerListener {
    /**
     * Returns the inflated binding, unless the proxy supplies a binding instead.
     */
    val inflate: VideoSeekViewBinding
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, false, 1, arrayOf<Class<*>?>(),
                VideoSeekViewBinding::class.java
            )
            if (result.isSupported) {
                return result.result as VideoSeekViewBinding
            }
            return binding
        }

    private val binding: VideoSeekViewBinding

    /**
     * Holds the last state passed to stateChange, which writes it directly and does not go through
     * the mPlayerState setter.
     */
    private var playerState: Int = 0

    var mPlayerState: Int
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, false, 2, arrayOf<Class<*>?>(),
                Int::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Int
            }
            return playerState
        }
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value), this, false, 3,
                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE
                ).isSupported
            ) {
                return
            }
            playerState = value
        }


    /**
     * Each constructor inflates video_seek_view attached to this view, so binding is assigned on
     * every construction path.
     */
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.video_seek_view, this, true
        )
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.video_seek_view, this, true
        )
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(
        context, attributeSet, defStyle
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.video_seek_view, this, true
        )
    }

    /**
     * Holds the previous position given to changePos; seek-bar and player updates share it, and it
     * starts at 0.
     */
    private var lastPosition: Long = 0

    private fun changePos(position: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(position), this, false, 5,
                arrayOf<Class<*>?>(Long::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only a strictly greater position picks the right icon. With lastPosition 5000, a new
        // position of 7000 shows the right icon, while 3000 or another 5000 shows the left one.
        binding.dragIcon.setImageResource(
            R.drawable.icon_drag_video_right.takeIf { position > lastPosition }
                ?: R.drawable.icon_drag_video_left
        )
        // This is stored after the comparison, so the next call compares against this position.
        lastPosition = position
        binding.current.text = PlaybackTimeFormatter.formatMs(position)
    }

    override fun seekBarIndexChange(index: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(index), this, false, 6,
                arrayOf<Class<*>?>(Long::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) {
            return
        }
        changePos(index)
    }

    override fun stateChange(
        newState: Int,
        aliyunMediaInfo: MediaInfo?,
        during: Long,
        currentQuality: TrackInfo?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(newState, aliyunMediaInfo, during, currentQuality), this, false, 7,
                arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType, MediaInfo::class.java,
                    Long::class.javaPrimitiveType, TrackInfo::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        playerState = newState
        when (newState) {
            // The total text is set only when media info is non-null, although the value shown
            // comes from the separate during argument.
            IPlayer.prepared -> {
                aliyunMediaInfo?.let {
                    binding.total.text = PlaybackTimeFormatter.formatMs(during)
                }
            }

            // Resetting to 0 means the first positive position after completion shows the
            // right-hand icon.
            IPlayer.completion -> {
                lastPosition = 0
            }
        }
    }

    override fun updateInfo(infoBean: InfoBean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(infoBean), this, false, 4,
                arrayOf<Class<*>?>(InfoBean::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        infoBean?.let { bean ->
            if (bean.code == InfoCode.CurrentPosition) {
                changePos(bean.extraValue)
            }
        }
    }
}
