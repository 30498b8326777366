/*
 * Draws a flat progress bar for a player and keeps it in step with player callbacks. stateChange
 * records the state, takes the duration on prepare, fills the bar on completion and zeroes the
 * position on error. updateInfo and seekBarIndexChange move the current position. Each of these
 * calls invalidate so onDraw repaints. onDraw paints the background and the filled part only when
 * both duration and position are positive and the state is prepared, paused, started or
 * completion.
 */
package com.eltetix.video.view.seek

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo

import unnamed.PlayerListener

class KuroVideoSimpleSeekBar : View, PlayerListener {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  val bgRect = RectF()
  val bgPaint = Paint().apply {
    isAntiAlias = true
    color = 0x04DFFFFF
  }
  val linePaint = Paint().apply {
    isAntiAlias = true
    color = -0xFF3343
  }
  val lineRect = RectF()
  var videoCurrentPosition: Long = 0L
  var videoMaxPos: Long = 0L
  var mPlayerState: Int = 0
  var mGameId: Int = 2
  val path = Path()

  // Progress is only drawn while the player is in one of these states
  val isIllegal: Boolean
    get() = (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused || mPlayerState == IPlayer.started || mPlayerState == IPlayer.completion)


  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // With no duration or a zero position nothing is drawn at all, not even the background, so the
    // bar stays blank until playback advances.
    if (canvas == null || videoMaxPos <= 0L || videoCurrentPosition <= 0L) {
      return
    }
    if (isIllegal) {
      bgRect.set(paddingLeft.toFloat(), 0F, measuredWidth - paddingRight.toFloat(), measuredHeight.toFloat())
      canvas.drawRect(bgRect, bgPaint)

      // The width is divided by a float so the ratio keeps its fraction, e.g. width 200, padding
      // 10 each side, max 1000, position 250 gives 10 + 180 / 1000 × 250 = 55.
      var positionX =
        paddingLeft.toFloat() + (measuredWidth - paddingLeft - paddingRight) / (videoMaxPos + .0f) * videoCurrentPosition
      // The clamp keeps the fill inside the padded area when the position runs past the duration.
      if (positionX > measuredWidth - paddingRight) {
        positionX = (measuredWidth - paddingRight).toFloat()
      } else if (positionX < paddingLeft) {
        positionX = paddingLeft.toFloat()
      }

      // A completed video is always drawn as fully played
      positionX = when (mPlayerState) {
        IPlayer.completion -> {
          (measuredWidth - paddingRight).toFloat()
        }
        else -> {
          positionX
        }
      }
      lineRect.set(
        paddingLeft.toFloat(),
        0F,
        positionX,
        measuredHeight.toFloat()
      )
      linePaint.color = -0xFF3343

      canvas.drawRect(lineRect, linePaint)
    }
  }

  override fun seekBarIndexChange(index: Long) {
    videoCurrentPosition = index
    invalidate()
  }

  override fun setGameId(gameId: Int) {
    mGameId = gameId
    invalidate()
  }

  override fun stateChange(
    newState: Int, aliyunMediaInfo: MediaInfo?, during: Long, currentQuality: TrackInfo?
  ) {
    mPlayerState = newState
    when (newState) {
      IPlayer.prepared -> {
        // The duration is only taken when media info is present; otherwise videoMaxPos keeps its
        // earlier value.
        aliyunMediaInfo?.also {
          videoMaxPos = during
        }
        invalidate()
      }
      IPlayer.completion -> {
        // Copying the max into the position keeps onDraw's early return from hiding the finished
        // bar, as long as a duration was set.
        videoCurrentPosition = videoMaxPos
        invalidate()
      }
      IPlayer.error -> {
        // A zero position makes onDraw return early, so an error blanks the whole bar.
        videoCurrentPosition = 0
        invalidate()
      }
      else -> {

      }
    }
  }

  override fun updateInfo(infoBean: InfoBean?) {
    // Only CurrentPosition events move the bar, with extraValue carrying the position.
    if (infoBean != null && infoBean.code == InfoCode.CurrentPosition) {
      videoCurrentPosition = infoBean.extraValue
      invalidate()
    }
  }
}
