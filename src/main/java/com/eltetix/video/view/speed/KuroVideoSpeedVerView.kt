/*
 * Shows a selectable list of playback speeds, one row per SPEED value, and reports the row the
 * user taps. setData picks a layout by mode, attaches the shared mAdapter to that layout's
 * RecyclerView and then calls buildView, which rebuilds every SpeedItem so that only the given
 * speed is marked selected. A tap on a row runs buildView again for that speed and then invokes
 * speedChangeAction, so the highlight moves before the caller is told. The outer layout and the
 * adapter's rows both read mode, so set it before calling setData.
 */
package com.eltetix.video.view.speed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltetix.basiclib.utils.Utils
import com.eltetix.video.util.AliyunScreenMode
import com.eltetix.video.view.speed.VideoSpeedView.SPEED
import com.jalvono.photo.preview.R

import androidx.databinding.DataBindingUtil
import unnamed.VideoSpeedVerViewBinding
import unnamed.VideoSpeedVerViewFullGridBinding
import unnamed.strVal

class KuroVideoSpeedVerView : FrameLayout {

    constructor(
        context: Context,
        mode: AliyunScreenMode
    ) : super(context) {
        // Only this constructor sets mode; the other constructors leave it at Small.
        this.mode = mode
    }

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    /**
     * Small gives a vertical list with a close button and any other value gives a three-column
     * grid, while the adapter's text and background styling checks for Full separately.
     */
    var mode = AliyunScreenMode.Small

    /**
     * Runs only from the close view of the Small layout; the grid layout wires no close handler.
     */
    var closeAction: Runnable? = null;

    /**
     * One adapter lives as long as the view and is reattached to the RecyclerView of each newly
     * inflated layout.
     */
    val mAdapter = SpeedAdapter()

    /**
     * Called after the list has been redrawn for the tapped speed; it also fires when the row that
     * is already selected is tapped again.
     */
    var speedChangeAction: ((speed: SPEED) -> Unit)? = null

    /**
     * Builds items in SPEED declaration order, so buildView(SPEED.PN) yields six items with only
     * the third selected, and the adapter then redraws all rows.
     */
    private fun buildView(speed: SPEED) {
        val speedList = ArrayList<SpeedItem>()
        SPEED.values().forEach {
            val item = SpeedItem()
            item.isSelect = speed == it
            item.speed = it
            speedList.add(item)
        }
        mAdapter.setData(speedList)
    }

    fun setData(speed: SPEED) {
        // A later call replaces the layout of the one before instead of stacking on it.
        removeAllViews()
        if (mode == AliyunScreenMode.Small) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.video_speed_ver_view, this, true
            ) as VideoSpeedVerViewBinding
            binding.rvSpeed.layoutManager = LinearLayoutManager(context)
            binding.rvSpeed.adapter = mAdapter
            binding.closeView.setOnClickListener {
                closeAction?.run()
            }
        } else {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.video_speed_ver_view_full_grid, this, true
            ) as VideoSpeedVerViewFullGridBinding
            // Three columns, so the six speeds fill two rows.
            binding.rvSpeed.layoutManager = GridLayoutManager(context, 3)
            binding.rvSpeed.adapter = mAdapter
        }
        buildView(speed)
    }

    inner class SpeedAdapter :
        RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {

        inner class SpeedViewHolder(val view: View) : RecyclerView.ViewHolder(view)

        private val list = mutableListOf<SpeedItem>()

        fun setData(l: ArrayList<SpeedItem>) {
            list.clear()
            list.addAll(l)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
            val item = list[position]
            // The row layout must contain tv_server_name or this throws; check_box and bg are
            // optional and are skipped when absent.
            val vTv = holder.itemView.findViewById<TextView>(R.id.tv_server_name)!!
            holder.itemView.findViewById<View>(R.id.check_box)?.setBackgroundResource(if (item.isSelect) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)
            // Text color changes only in Full mode; in Small the row keeps the color from its
            // layout.
            if (mode == AliyunScreenMode.Full) {
                vTv.setTextColor(
                    if (item.isSelect) {
                        ContextCompat.getColor(Utils.getContext(), R.color.color_common_text_1aedde)
                    } else {
                        ContextCompat.getColor(Utils.getContext(), R.color.white)
                    },
                );
            }
            if (mode == AliyunScreenMode.Full) {
                holder.itemView.findViewById<View>(R.id.bg)
                    ?.setBackgroundResource(if (item.isSelect) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)
            } else {
                holder.itemView.findViewById<View>(R.id.bg)?.setBackgroundResource(
                    if (item.isSelect) {
                        R.drawable.shape_radio12_15403d
                    } else {
                        R.drawable.shape_radio12_4a4e59
                    },
                )
            }
            vTv.text = item.speed?.strVal()
            // The listener captures this row's item and is reset on every bind, so a recycled
            // holder reports the speed it currently shows.
            holder.itemView.setOnClickListener {
                val currentQ = item.speed ?: return@setOnClickListener
                buildView(currentQ)
                this@KuroVideoSpeedVerView.speedChangeAction?.invoke(currentQ)
            }
        }

        /**
         * The row layout is chosen by mode when the holder is created, matching the outer layout
         * that setData inflated for the same mode.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
            return SpeedViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    if (mode == AliyunScreenMode.Small) {
                        R.layout.item_choose_quality
                    } else {
                        R.layout.item_choose_quality_full_grid
                    }, parent, false
                )
            )
        }
    }

    class SpeedItem {
        var isSelect: Boolean = false
        var speed: SPEED? = null
    }
}
