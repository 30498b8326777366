/*
 * Draws a horizontal playback progress bar with a background track, a buffered segment, a played
 * segment and a thumb bitmap, and turns touch drags into seek calls on the attached PlayerControl.
 * Player callbacks (stateChange, updateInfo, seekBarIndexChange) write the shared fields
 * mPlayerState, videoMaxPos, videoCurrentPosition and videoCurrentBufferPosition, and onDraw maps
 * them linearly onto the width between the paddings. While isDragging is true, touch events own
 * videoCurrentPosition and updateInfo ignores the player's reports. setIVideo must be called
 * before touches can seek, and a prepared state carrying media info must supply the duration
 * before any progress line is drawn.
 */
package com.eltetix.video.view.seek

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.basiclib.utils.FitWidthTransformation
import com.jalvono.photo.preview.R
import unnamed.PlayerControl
import unnamed.PlayerListener
import kotlin.math.abs

/**
 * 播放器seekbar
 * 1.拖拽改变进度
 * 2.缓冲条动态变更
 * 3.变更播放进度
 */
class KuroVideoSeekBar : View, PlayerListener {

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while set, onDraw uses the
     * taller track, the gradient fill and the big thumb, and updateInfo drops every report.
     */
    var isDragging: Boolean = false
        set(value) {
            field = value
        }

    var videoCurrentPosition: Long = 0
        set(value) {
            field = value
        }
    /**
     * Comes only from BufferedPosition reports and is drawn only while not dragging.
     */
    var videoCurrentBufferPosition: Long = 0
        set(value) {
            field = value
        }

    /**
     * Position computed at ACTION_DOWN; ACTION_MOVE adds the finger's offset from downX to it, so
     * a drag shifts the position relative to the touch-down point instead of jumping to the
     * finger.
     */
    var downVideoCurrentPosition: Long = 0
        set(value) {
            field = value
        }

    /**
     * Duration, taken from stateChange on prepared; while it is 0, onDraw skips the progress lines
     * and ACTION_DOWN computes position 0.
     */
    var videoMaxPos: Long = 0
        set(value) {
            field = value
        }

    var downIsPause = false
        set(value) {
            field = value
        }

    /**
     * -1 means no pending seek; while it is 0 or more, updateInfo discards CurrentPosition reports
     * more than 300 away from it, so stale reports cannot pull the thumb back.
     */
    var seekTarget: Long = -1
        set(value) {
            field = value
        }

    //player state
    var mPlayerState = 0
        set(value) {
            field = value
        }

    val bgPaint = Paint()
    val bgRect = RectF()
    /**
     * Track height when idle; while dragging, the track uses getDimenValue(10) instead.
     */
    val bgHeight = DimenUtil.getDimenValue(2)
    val linePaint = Paint()
    val bufferLinePaint = Paint()
    val bufferLineRect = RectF()
    val draglinePaint = Paint()
    val lineRect = RectF()
    val dragLineRect = RectF()
    /**
     * Spans twice getDimenValue(400) horizontally; onDraw shifts it so its right end sits at the
     * played position, and setGameId replaces it with a three-stop version.
     */
    var linearGradient = LinearGradient(
        0f,
        0f,
        DimenUtil.getDimenValue(400).toFloat() * 2,
        DimenUtil.getDimenValue(10).toFloat(),
        0,
        0xFF00CBBD.toInt(),
        Shader.TileMode.CLAMP
    )
    /**
     * Reused each dragging frame to clip the gradient to the rounded track.
     */
    val path: Path

    /**
     * Invoked with true when a drag starts and with false when it ends.
     */
    var dragAction: ((Boolean) -> Unit)? = null
        set(value) {
            field = value
        }

    /**
     * Reused each frame to scale and place the thumb bitmap.
     */
    val mMatrix = Matrix()
    var mGameId = 2
    var bmBig = BitmapFactory.decodeResource(
        resources, R.drawable.icon_video_seek_big
    )
        set(value) {
            field = value
        }
    var bmSmall = BitmapFactory.decodeResource(
        resources, R.drawable.icon_video_seek_small
    )
        set(value) {
            field = value
        }

    var downX = 0f
        set(value) {
            field = value
        }
    var mIVideo: PlayerControl? = null
        set(value) {
            field = value
        }

    /**
     * All three constructors repeat the same paint setup and must each assign path, since it is a
     * val with no initializer; a change to one must be copied to the others.
     */
    constructor(context: Context) : super(context) {
        bgPaint.isAntiAlias = true
        bgPaint.color = 0x4d_ffffff
        linePaint.isAntiAlias = true
        linePaint.color = 0xFF00CBBD.toInt()
        bufferLinePaint.isAntiAlias = true
        bufferLinePaint.color = 0xFFA0A3A3.toInt()
        path = Path()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bgPaint.isAntiAlias = true
        bgPaint.color = 0x4d_ffffff
        linePaint.isAntiAlias = true
        linePaint.color = 0xFF00CBBD.toInt()
        bufferLinePaint.isAntiAlias = true
        bufferLinePaint.color = 0xFFA0A3A3.toInt()
        path = Path()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        bgPaint.isAntiAlias = true
        bgPaint.color = 0x4d_ffffff
        linePaint.isAntiAlias = true
        linePaint.color = 0xFF00CBBD.toInt()
        bufferLinePaint.isAntiAlias = true
        bufferLinePaint.color = 0xFFA0A3A3.toInt()
        path = Path()
    }

    /**
     * true: the player state allows dragging
     */
    fun isIllegal(): Boolean {
        return mPlayerState == IPlayer.prepared
                || mPlayerState == IPlayer.paused
                || mPlayerState == IPlayer.started
    }

    /**
     * Layers are drawn in order background, buffer, played line or gradient, then thumb, so the
     * thumb always ends up on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.run {
            //bg line
            if (isDragging) {
                bgRect.set(
                    paddingLeft + 0f,
                    (measuredHeight / 2 - DimenUtil.getDimenValue(10) / 2).toFloat(),
                    measuredWidth.toFloat() - paddingRight,
                    (measuredHeight / 2 + DimenUtil.getDimenValue(10) / 2).toFloat()
                )
            } else {
                bgRect.set(
                    paddingLeft + 0f,
                    (measuredHeight / 2 - bgHeight / 2).toFloat(),
                    measuredWidth.toFloat() - paddingRight,
                    (measuredHeight / 2 + bgHeight / 2).toFloat()
                )
            }
            drawRoundRect(bgRect, 25f, 25f, bgPaint)

            //break-point line
            var movePosition = paddingLeft.toFloat()
            // Progress lines appear only with a positive duration and position and in prepared,
            // started, paused or completion; otherwise movePosition stays at paddingLeft and only
            // the thumb is drawn, at the left edge.
            if (videoMaxPos > 0 && videoCurrentPosition > 0 && (isIllegal() || mPlayerState == IPlayer.completion)) {
                //buffer
                if (!isDragging) {
                    // Example: width 1000 with paddings of 20 gives a 960 track; duration 60000
                    // and buffer 30000 give 20 + 960 / 60000 * 30000 = 500. Adding 0f forces float
                    // division, since Int divided by Long would truncate to 0 for any duration
                    // longer than the track.
                    var bufferMovePosition =
                        paddingLeft + (measuredWidth - paddingLeft - paddingRight) / (videoMaxPos + 0f) * videoCurrentBufferPosition
                    bufferMovePosition = when {
                        bufferMovePosition > measuredWidth - paddingRight -> (measuredWidth - paddingRight).toFloat()
                        bufferMovePosition < paddingLeft -> paddingLeft.toFloat()
                        else -> bufferMovePosition
                    }
                    bufferLineRect.set(
                        paddingLeft + 0f,
                        (measuredHeight / 2 - bgHeight / 2).toFloat(),
                        bufferMovePosition,
                        (measuredHeight / 2 + bgHeight / 2).toFloat()
                    )
                    drawRoundRect(bufferLineRect, 25f, 25f, bufferLinePaint)
                }

                //play line
                movePosition =
                    paddingLeft + (measuredWidth - paddingLeft - paddingRight) / (videoMaxPos + 0f) * videoCurrentPosition
                movePosition = when {
                    movePosition > measuredWidth - paddingRight -> (measuredWidth - paddingRight).toFloat()
                    movePosition < paddingLeft -> paddingLeft.toFloat()
                    else -> movePosition
                }
                lineRect.set(
                    paddingLeft + 0f,
                    (measuredHeight / 2 - bgHeight / 2).toFloat(),
                    movePosition,
                    (measuredHeight / 2 + bgHeight / 2).toFloat()
                )
                // Moves to the top of the taller track, clips to its rounded rect, then shifts so
                // the gradient rect ends at movePosition; save and restore keep the clip and
                // translations off the thumb.
                if (isDragging) {
                    dragLineRect.set(
                        0f, 0f,
                        DimenUtil.getDimenValue(400).toFloat() * 2, DimenUtil.getDimenValue(10)
                            .toFloat()
                    )
                    draglinePaint.shader = linearGradient
                    save()
                    translate(
                        0f, (measuredHeight / 2 - DimenUtil.getDimenValue(
                            10
                        ) / 2).toFloat()
                    )
                    path.reset()
                    path.addRoundRect(
                        paddingLeft + 0f,
                        0f,
                        measuredWidth.toFloat() - paddingRight,
                        DimenUtil.getDimenValue(10).toFloat(),
                        25f,
                        25f,
                        Path.Direction.CCW
                    )
                    clipPath(path)
                    // Example: with a gradient width of 800, the rect spans from movePosition -
                    // 800 to movePosition, so only the part left of the thumb shows, and the clip
                    // trims anything left of paddingLeft.
                    translate(
                        movePosition - DimenUtil.getDimenValue(
                            400
                        ).toFloat() * 2,
                        0f
                    )

                    drawRect(dragLineRect, draglinePaint)

                    restore()
                } else {
                    linePaint.color = 0xFF00CBBD.toInt()
                    drawRoundRect(lineRect, 25f, 25f, linePaint)
                }


            }

            //thumb
            val thumbBitmap = when {
                isDragging -> bmBig
                else -> bmSmall
            }
            // The thumb fills the view height while dragging, else getDimenValue(22); one scale
            // from the bitmap width is used on both axes, and the translation centers the thumb on
            // movePosition and vertically.
            val thumbSize = when {
                isDragging -> measuredHeight
                else -> DimenUtil.getDimenValue(22)
            }
            val thumbScale = (thumbSize + 0f) / thumbBitmap.width

            mMatrix.reset()
            mMatrix.setScale(thumbScale, thumbScale)
            mMatrix.postTranslate(
                movePosition - thumbSize / 2f,
                (measuredHeight - thumbSize) / 2f
            )
            drawBitmap(thumbBitmap, mMatrix, FitWidthTransformation.DEFAULT_PAINT)

        }
    }

    /**
     * Height is always built from getDimenValue(35) with EXACTLY; the width argument is passed
     * through as received.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                DimenUtil.getDimenValue(35),
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false outside prepared, started and paused when no drag is in progress
        // leaves the gesture unconsumed, so no later MOVE or UP arrives here.
        if (!isIllegal() && !isDragging) return false
        event?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Remember whether playback was paused at touch-down; ACTION_UP
                    // passes the negation of this to seekTo.
                    downIsPause = mPlayerState == IPlayer.paused
                    //play line
                    val moveL =
                        (width - paddingLeft - paddingRight).toFloat()
                    // Example: track 960, paddingLeft 20, touch at x 500, duration 60000 gives
                    // (480 / 960) * 60000 = 30000; touches outside the track clamp to its ends.
                    val moveXNow = when {
                        event.x < paddingLeft -> paddingLeft.toFloat()
                        event.x > width - paddingRight -> (width - paddingRight).toFloat()
                        else -> event.x
                    }
                    videoCurrentPosition =
                        ((moveXNow - paddingLeft) / moveL * videoMaxPos).toLong()

                    downX = event.x
                    downVideoCurrentPosition = videoCurrentPosition

                    isDragging = true
                    dragAction?.invoke(isDragging)
                    mIVideo?.seekTo(videoCurrentPosition, false)
                    invalidate()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: a 96 px move right on a 960 track with duration 60000 adds 6000 to
                    // downVideoCurrentPosition; the result is clamped to 0 through videoMaxPos.
                    val position =
                        videoMaxPos * (event.x - downX) / (width - paddingLeft - paddingRight) + downVideoCurrentPosition

                    videoCurrentPosition = when {
                        position > videoMaxPos -> videoMaxPos
                        position < 0 -> 0
                        else -> position.toLong()
                    }
                    mIVideo?.seekTo(videoCurrentPosition, false)
                    invalidate()
                }

                // The final seek passes true only if playback was not paused at touch-down, while
                // every seek during the drag passes false; dragAction is notified after that seek.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    mIVideo?.seekTo(videoCurrentPosition, !downIsPause)
                    dragAction?.invoke(isDragging)
                    invalidate()
                }
            }
        }
        // Once a gesture is accepted, every event is consumed, so MOVE and UP keep arriving.
        return true
    }

    /**
     * Records the jump as seekTarget so position reports from before the seek are held off in
     * updateInfo.
     */
    override fun seekBarIndexChange(newIndex: Long) {
        seekTarget = newIndex
        videoCurrentPosition = newIndex
        invalidate()
    }

    /**
     * The new gradient is fully transparent from 0 to 0.82 and only then ramps to the line color,
     * so only the last 18% of the wide rect, just left of the thumb, is colored.
     */
    override fun setGameId(gameId: Int) {
        this.mGameId = gameId
        linearGradient = LinearGradient(
            0f,
            0f,
            DimenUtil.getDimenValue(400).toFloat() * 2,
            DimenUtil.getDimenValue(10).toFloat(),
            intArrayOf(0, 0, 0xFF00CBBD.toInt()),
            floatArrayOf(0f, 0.82f, 1f),
            Shader.TileMode.CLAMP
        )
        invalidate()
    }

    override fun setIVideo(iVideo: PlayerControl?) {
        mIVideo = iVideo
    }

    /**
     * Other states only update mPlayerState without a redraw; completion pins the position to the
     * duration, error resets it to 0, and both clear any pending seekTarget.
     */
    override fun stateChange(
        newState: Int,
        aliyunMediaInfo: MediaInfo?,
        during: Long,
        currentQuality: TrackInfo?
    ) {

        mPlayerState = newState
        when (newState) {
            IPlayer.prepared -> {
                if (aliyunMediaInfo != null) {
                    videoMaxPos = during
                }
            }
            IPlayer.completion -> {
                seekTarget = -1
                videoCurrentPosition = videoMaxPos
                invalidate()
            }
            IPlayer.error -> {
                seekTarget = -1
                videoCurrentPosition = 0
                invalidate()
            }
            else -> {
            }
        }
    }

    override fun updateInfo(infoBean: InfoBean?) {
        // While dragging, the finger's position wins over the player's reports.
        if (isDragging) return
        infoBean?.run {
            when (code) {
                InfoCode.CurrentPosition -> {
                    if (seekTarget >= 0) {
                        // Example: with seekTarget 30000, a report of 30250 clears the target and
                        // is shown, while a report of 12000 is dropped.
                        if (abs(extraValue - seekTarget) <= 300) {
                            seekTarget = -1
                        } else {
                            return
                        }
                    }
                    videoCurrentPosition = extraValue
                    invalidate()
                }
                InfoCode.BufferedPosition -> {
                    // Redraws only when the buffered value actually changes.
                    if (extraValue != videoCurrentBufferPosition) {
                        videoCurrentBufferPosition = extraValue
                        invalidate()
                    }
                }
                else -> {
                }
            }
        }
    }

}
