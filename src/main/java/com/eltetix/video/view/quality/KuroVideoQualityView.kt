/*
 * Shows a vertical list of selectable video quality rows built from a player's media info, and
 * reports which row the user taps. setData stores the media info and calls buildView, which clears
 * the container and adds one row per VOD track from the supported track list. buildText inflates
 * each row, highlights the row whose definition matches the current quality, and wires its click.
 * A click rebuilds the list with that row's definition selected and then invokes
 * qualityChangeAction. The rebuild needs mAliyunMediaInfo, so a click before it is set only runs
 * the callback.
 */
package com.eltetix.video.view.quality

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.eltetix.basiclib.base.BaseApplication
import com.jalvono.photo.preview.R

import unnamed.VideoDefinitionUtils
import unnamed.VideoQualityViewBinding
import unnamed.VideoUtil

class KuroVideoQualityView : FrameLayout {

  private val binding: VideoQualityViewBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_quality_view, this, true)

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  private fun buildText(trackInfo: TrackInfo, currentQuality: String): View {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.item_choose_quality_full_grid, null)

    // Selection compares definition strings, so every track sharing the current definition is
    // drawn as selected.
    val isSelected = currentQuality == trackInfo.vodDefinition
    val serverName = view.findViewById<TextView>(R.id.tv_server_name)!!

    serverName.text = VideoDefinitionUtils.getSaasLanguage(BaseApplication.getInstance(), trackInfo.vodDefinition)

    serverName.setTextColor(
      if (isSelected) ContextCompat.getColor(
        context, R.color.color_common_text_1aedde
      ) else ContextCompat.getColor(
        context, R.color.white
      )
    )

    // The background view is looked up as nullable, so a row layout without it keeps its default
    // background.
    view.findViewById<View?>(R.id.bg)?.apply {
      if (isSelected) {
        setBackgroundResource(R.drawable.shape_r6_1a5350_72)
      } else {
        setBackgroundResource(R.drawable.shape_r6_3b3b3b_72)
      }
    }

    // Rebuild the list with the clicked quality selected, then notify the listener
    view.setOnClickListener {
      // If no media info has been stored, the list keeps its old highlight but the listener below
      // is still invoked.
      mAliyunMediaInfo?.also {
        buildView(
          VideoUtil.getSupportTrackInfo(it.trackInfos), trackInfo.vodDefinition
        )
      }
      qualityChangeAction?.invoke(trackInfo)
    }
    // Layout params are set here because inflating with a null parent discards the root's XML
    // layout params; each row is 44dp tall with a 4dp gap below it.
    view.layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(
        R.dimen.dp_44
      )
    ).apply {
      bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_4)
    }
    return view
  }

  private fun buildView(trackInfo: List<TrackInfo>, currentQuality: String) {
    // Clearing first stops rows from piling up when a click rebuilds the list.
    binding.container.removeAllViews()
    trackInfo.forEach {
      // Tracks other than VOD are skipped, so a list with no VOD tracks leaves the container
      // empty.
      if (it.type == TrackInfo.Type.TYPE_VOD) {
        binding.container.addView(buildText(it, currentQuality))
      }
    }
  }

  fun getInflate(): VideoQualityViewBinding {
    return binding
  }

  fun setData(aliyunMediaInfo: MediaInfo, currentQuality: TrackInfo) {
    this.mAliyunMediaInfo = aliyunMediaInfo
    buildView(
      VideoUtil.getSupportTrackInfo(aliyunMediaInfo.trackInfos), currentQuality.vodDefinition
    )
  }

  var mAliyunMediaInfo: MediaInfo? = null
  var qualityChangeAction: ((TrackInfo) -> Unit)? = null
}
