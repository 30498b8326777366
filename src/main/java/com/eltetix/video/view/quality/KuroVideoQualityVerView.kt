/*
 * Shows a media item's supported VOD quality tracks, as a vertical list in Small mode and as a
 * two-column grid in any other mode, and marks the current one. setData inflates the layout for
 * the mode, filters the tracks through VideoUtil.getSupportTrackInfo, and hands them to buildView,
 * which turns them into QualityItem rows for the inner adapter. Tapping a row rebuilds the rows
 * from the stored media info so the tapped definition is marked, then passes its track to
 * qualityChangeAction. mode should be set before setData, since the layout choice and every row's
 * styling read it.
 */
package com.eltetix.video.view.quality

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
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.Utils
import com.eltetix.video.util.AliyunScreenMode
import com.jalvono.photo.preview.R
import java.util.ArrayList
import unnamed.VideoDefinitionUtils
import unnamed.VideoQualityVerViewBinding
import unnamed.VideoQualityVerViewFullGridBinding
import unnamed.VideoUtil
import androidx.databinding.DataBindingUtil

class KuroVideoQualityVerView : FrameLayout {
    /**
     * Any value other than Small picks the grid layouts, while the text colour of a row changes
     * only when it is Full.
     */
    var mode: AliyunScreenMode = AliyunScreenMode.Small

    /**
     * Created once and reused by each setData call, so every newly inflated RecyclerView is given
     * the same adapter and its items.
     */
    val mAdapter = QualityAdapter()

    // 取消、关闭模块按钮事件
    var closeAction: Runnable? = null

    /**
     * Kept so that a row click can filter the tracks again and rebuild the selection. It is null
     * until setData runs, and a click then skips the rebuild but still fires the callback.
     */
    var mAliyunMediaInfo: MediaInfo? = null

    // 质量换新事件(返回选态的item)
    var qualityChangeAction: ((track: TrackInfo) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, mode: AliyunScreenMode) : super(context) {
        this.mode = mode
    }

    fun setData(aliyunMediaInfo: MediaInfo, currentQuality: TrackInfo) {
        mAliyunMediaInfo = aliyunMediaInfo
        // A later call replaces the layout of the one before instead of stacking on it.
        removeAllViews()
        // Only the Small layout wires a close button, so closeAction is never called in grid mode.
        if (mode == AliyunScreenMode.Small) {
            DataBindingUtil.inflate<VideoQualityVerViewBinding>(
                LayoutInflater.from(context),
                R.layout.video_quality_ver_view,
                this,
                true
            ).apply {
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = mAdapter
                closeView.setOnClickListener {
                    closeAction?.run()
                }
            }
        } else {
            DataBindingUtil.inflate<VideoQualityVerViewFullGridBinding>(
                LayoutInflater.from(context),
                R.layout.video_quality_ver_view_full_grid,
                this,
                true
            ).apply {
                recyclerView.layoutManager = GridLayoutManager(context,2)
                recyclerView.adapter = mAdapter
            }
        }
        val supportTrackInfo = VideoUtil.getSupportTrackInfo(aliyunMediaInfo.trackInfos)
        // The selection is matched by vodDefinition string, not by track identity, so every VOD
        // track sharing the current definition is marked as selected.
        val vodDefinition = currentQuality.vodDefinition
        buildView(supportTrackInfo, vodDefinition)
    }

    /**
     * Tracks not of type VOD are dropped. For example, three supported tracks with one audio track
     * give two rows. The adapter contents are replaced as a whole.
     */
    private fun buildView(trackInfo: List<TrackInfo>, currentQuality: String) {
        val list = ArrayList<QualityItem>()
        trackInfo.forEach {
            if (it.type == TrackInfo.Type.TYPE_VOD) {
                val item = QualityItem()
                item.isSelect = (currentQuality == it.vodDefinition)
                item.track = it
                list.add(item)
            }
        }
        mAdapter.setData(list)
    }

    inner class QualityAdapter :
        RecyclerView.Adapter<QualityAdapter.ViewHolder>() {
        private val items = ArrayList<QualityItem>()

        inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = items.size

        /**
         * Copies the rows into its own list, so later changes to the caller's list don't show.
         * notifyDataSetChanged redraws every row because no diff is computed.
         */
        fun setData(list: ArrayList<QualityItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = if (mode == AliyunScreenMode.Small) R.layout.item_choose_quality else R.layout.item_choose_quality_full_grid
            val inflate = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return ViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The row layouts must contain tv_server_name. The check box and bg views are optional
            // and are skipped when absent.
            val serverNameTv = holder.view.findViewById<TextView>(R.id.tv_server_name)!!
            val checkBox = holder.view.findViewById<View?>(R.id.check_box)
            checkBox?.setBackgroundResource(if (item.isSelect) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle)

            // 清晰度名称
                serverNameTv.text = VideoDefinitionUtils.getSaasLanguage(BaseApplication.getInstance(), item.track?.vodDefinition)
            // 全屏时选项文字颜色
            if (mode == AliyunScreenMode.Full){
            // In other modes no colour is set here, so the text keeps the colour from its layout.
            serverNameTv.setTextColor(
                if (item.isSelect) ContextCompat.getColor(
                    Utils.getContext(), R.color.color_common_text_1aedde
                ) else ContextCompat.getColor(Utils.getContext(), R.color.white)
            )
            }

            // 选项背景
            holder.view.findViewById<View>(R.id.bg)?.apply {
                // Full mode has its own pair of backgrounds, and every other mode uses the rounded
                // pair chosen by selection.
                if (mode == AliyunScreenMode.Full) {
                    setBackgroundResource(if (item.isSelect) R.drawable.shape_r6_1a5350_72 else R.drawable.shape_r6_3b3b3b_72)
                } else if (item.isSelect) {
                    setBackgroundResource(R.drawable.shape_radio12_15403d)

                } else {
                    setBackgroundResource(R.drawable.shape_radio12_4a4e59)
                }
            }

            holder.view.setOnClickListener {
                // A row without a track ignores taps.
                if (item.track == null) return@setOnClickListener
                this@KuroVideoQualityVerView.mAliyunMediaInfo?.apply {
                    val supportTrackInfo = VideoUtil.getSupportTrackInfo(this.trackInfos)
                    val vodDefinition = item.track!!.vodDefinition
                    // The rows are rebuilt before the callback runs, so the highlight moves to the
                    // tapped definition whatever the callback does.
                    buildView(supportTrackInfo, vodDefinition)
                }
                qualityChangeAction?.invoke(item.track!!)
            }
        }
    }

    /**
     * Pairs a track with whether its definition matches the current one.
     */
    class QualityItem {
        var isSelect = false
        var track: TrackInfo? = null
    }
}
