/*
 * Presents six fixed speed rows, one per SPEED value, and reports taps through speedChangeAction.
 * Each constructor inflates the same layout into this view and keeps its binding, which the
 * inflate property exposes. setData repaints each row's text color, check icon and background
 * according to whether its value equals the given speed, and sets each row's click listener. A tap
 * invokes the callback with that row's value first and then calls setData again, so the highlight
 * follows the tap.
 */
package com.eltetix.video.view.speed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.jalvono.photo.preview.R

import androidx.databinding.DataBindingUtil
import unnamed.VideoSpeedViewBinding

class VideoSpeedView : FrameLayout {

    constructor(context: Context) : super(context) {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.video_speed_view, this, true
        ) as VideoSpeedViewBinding
        this.binding = binding
    }

    /**
     * There is no primary constructor, so every secondary constructor must assign this; a new
     * constructor that skips the assignment will not compile.
     */
    private val binding: VideoSpeedViewBinding

    /**
     * Returns the same binding that the view draws through, so changes made via this property act
     * on this view's rows.
     */
    val inflate: VideoSpeedViewBinding get() = binding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.video_speed_view, this, true
        ) as VideoSpeedViewBinding
        this.binding = binding
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.video_speed_view, this, true
        ) as VideoSpeedViewBinding
        this.binding = binding
    }

    /**
     * Receives the tapped value before the rows are repainted, and also fires when the already
     * selected row is tapped again.
     */
    var speedChangeAction: ((SPEED) -> Unit)? = null

    fun setData(speed: SPEED) {
        // The six blocks below repeat one pattern: accent text, a checked icon and a dark teal
        // background when the row matches speed, otherwise white text, an empty circle and a grey
        // background, so setData(SPEED.P125) highlights only the fourth row.
        binding.tvSpeedP5.setTextColor(if (speed == SPEED.P5) ContextCompat.getColor(context, R.color.color_common_text_1aedde) else Color.WHITE)
        binding.checkSpeedP5.setBackgroundResource(if (speed == SPEED.P5) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)
        // Listeners are replaced on every setData call; each one captures only its own constant,
        // so the replacement does not change what a tap reports.
        binding.itemSpeedP5.setOnClickListener {
            this.speedChangeAction?.invoke(SPEED.P5)
            setData(SPEED.P5)
        }
        binding.itemSpeedP5.setBackgroundResource(if (speed == SPEED.P5) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)


        binding.tvSpeedP75.setTextColor(if (speed == SPEED.P75) ContextCompat.getColor(context, R.color.color_common_text_1aedde) else Color.WHITE)
        binding.checkSpeedP75.setBackgroundResource(if (speed == SPEED.P75) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)
        binding.itemSpeedP75.setOnClickListener {
            this.speedChangeAction?.invoke(SPEED.P75)
            setData(SPEED.P75)
        }
        binding.itemSpeedP75.setBackgroundResource(if (speed == SPEED.P75) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)

        binding.tvSpeedPN.setTextColor(if (speed == SPEED.PN) ContextCompat.getColor(context, R.color.color_common_text_1aedde) else Color.WHITE)
        binding.checkSpeedPN.setBackgroundResource(if (speed == SPEED.PN) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)
        binding.itemSpeedPN.setOnClickListener {
            this.speedChangeAction?.invoke(SPEED.PN)
            setData(SPEED.PN)
        }
        binding.itemSpeedPN.setBackgroundResource(if (speed == SPEED.PN) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)

        binding.tvSpeedP125.setTextColor(if (speed == SPEED.P125) ContextCompat.getColor(context, R.color.color_common_text_1aedde) else Color.WHITE)
        binding.checkSpeedP125.setBackgroundResource(if (speed == SPEED.P125) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)
        binding.itemSpeedP125.setOnClickListener {
            this.speedChangeAction?.invoke(SPEED.P125)
            setData(SPEED.P125)
        }
        binding.itemSpeedP125.setBackgroundResource(if (speed == SPEED.P125) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)

        binding.tvSpeedP15.setTextColor(if (speed == SPEED.P15) ContextCompat.getColor(context, R.color.color_common_text_1aedde) else Color.WHITE)
        binding.checkSpeedP15.setBackgroundResource(if (speed == SPEED.P15) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)
        binding.itemSpeedP15.setOnClickListener {
            this.speedChangeAction?.invoke(SPEED.P15)
            setData(SPEED.P15)
        }
        binding.itemSpeedP15.setBackgroundResource(if (speed == SPEED.P15) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)

        binding.tvSpeedP2.setTextColor(if (speed == SPEED.P2) ContextCompat.getColor(context, R.color.color_common_text_1aedde) else Color.WHITE)
        binding.checkSpeedP2.setBackgroundResource(if (speed == SPEED.P2) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)
        binding.itemSpeedP2.setOnClickListener {
            this.speedChangeAction?.invoke(SPEED.P2)
            setData(SPEED.P2)
        }
        binding.itemSpeedP2.setBackgroundResource(if (speed == SPEED.P2) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)
    }

    /**
     * Declaration order matters, because KuroVideoSpeedVerView lists its rows in values() order,
     * so reordering or adding a constant changes that list, while this view only shows the six
     * rows it names explicitly.
     */
    enum class SPEED {
        P5,
        P75,
        PN,
        P125,
        P15,
        P2
    }
}
