/*
 * Hosts a post's video player in a FrameLayout and drives its controls, touch gestures, play-auth
 * loading and saved-progress resume. setPostDetail must run first. It stores the post, ties
 * teardown to the activity's finish and lifecycle events, hands this view and its child controls
 * to the player through resignIVideo, and then either starts playback or shows the mobile-data
 * tip. toPlay wires the control listeners in initData and calls loadVideoId, which fetches a play
 * auth and gives the player a VidAuth. The PlayerListener overrides keep videoState,
 * videoCurrentPosition and videoMaxPos current, and the gesture handlers and progress saving read
 * those fields.
 */
package com.eltetix.kjq.home.ui.view.video

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.VidAuth
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.basiclib.utils.NetUtils
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.databinding.PostDetailVideoBinding
import com.eltetix.kjq.home.entity.PostDetailResponse
import com.eltetix.kjq.home.ui.activity.PostDetailActivity
import com.eltetix.video.view.gesture.GestureView
import com.eltetix.video.view.speed.VideoSpeedView
import com.trello.rxlifecycle3.android.ActivityEvent
import unnamed.AppUtils
import unnamed.BdcEventTracker
import unnamed.CommunityRepository
import unnamed.PlayerControl
import unnamed.PlayerListener
import unnamed.RxLifeRegister
import unnamed.SpeedUtils
import unnamed.PlaybackTimeFormatter
import unnamed.VideoDefinitionUtils
import unnamed.VideoUtil
import unnamed.ViewUtils2

class PostDetailVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerListener {
    /**
     * Inflated and attached to this view during construction, before init runs, so every bound
     * child exists when the click listeners below are set.
     */
    val inflate: PostDetailVideoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.post_detail_video, this, true)

    /**
     * Holds the play-auth subscription made in loadVideoId; destroyVideo destroys it, so a
     * response that arrives after teardown is not handled.
     */
    val lifeRegister = RxLifeRegister()
    /**
     * Used only for the delayed auto-hide of the controls; showSkin, seek and destroyVideo clear
     * all of its callbacks, so at most one pending hide is queued at a time.
     */
    val mHandler = Handler(Looper.getMainLooper())
    
    /**
     * True while a seek bar or the horizontal gesture is dragging; hideSkin returns early while it
     * is set, so the controls stay visible during a drag.
     */
    var isDragging = false
    /**
     * Last known position in ms, written by updateInfo and by the horizontal drag; read when a
     * gesture starts and when destroyVideo saves progress.
     */
    var videoCurrentPosition = 0L
    var mAliyunMediaInfo: MediaInfo? = null
    var stateChangeAction: ((Int, MediaInfo?, Long, TrackInfo?) -> Unit)? = null
    /**
     * Duration in ms, set on the prepared state; while it is 0 the horizontal seek gesture does
     * nothing.
     */
    var videoMaxPos = 0L
    var backAction: (() -> Unit)? = null
    var speedAction: (() -> Unit)? = null
    var verSpeedAction: (() -> Unit)? = null
    var qualityAction: (() -> Unit)? = null
    var mVideoId: String? = null
    /**
     * Checkbox state on the mobile-data tip; it is written to SPUtils only when the continue
     * button is tapped.
     */
    var videoPlayAnyway = false
    /**
     * -1f means no baseline yet: the first vertical move of a gesture records the current volume
     * or brightness, and later moves adjust from it; onGestureEnd resets both to -1f.
     */
    var downVolume = -1f
    var downLight = -1f
    /**
     * Limits the resume-from-saved-progress check to one run per video id; setPostDetail clears it
     * when the id changes.
     */
    private var resumeChecked = false
    /**
     * Saved position to seek to again once the next track change succeeds after a resume seek; 0
     * means none.
     */
    private var pendingSeekPos = 0L
    /**
     * Wall-clock time of the last progress save, used to write progress at most once every 5000
     * ms.
     */
    private var lastSaveTime = 0L
    var mVidAuth: VidAuth? = null
    var mPostDetailBean: PostDetailResponse.PostDetailBean? = null

    var shareAction: ((Int) -> Unit)? = null
    var largeShareAction: ((Int) -> Unit)? = null
    var largeAction: ((Boolean) -> Unit)? = null
    /**
     * Layout mode: 0 shows the land control set, 1 the normal set and 2 the ver set, and it also
     * picks margins and offsets throughout.
     */
    var mIsLand = 1
    var isShowSkin = true
    var videoState = 1
    /**
     * Makes video_play_start report once per play-through; completion sets it back to true.
     */
    var uploadPlayStart = true
    /**
     * -1 means no speed has been chosen yet, so onSeekComplete reports nothing until changeSpeed
     * has run once.
     */
    var setSpeed = -1.0f
    var currentSpeed = VideoSpeedView.SPEED.PN
    /**
     * Speed to restore when a long-press speed-up ends.
     */
    var lastSpeed = VideoSpeedView.SPEED.PN

    /**
     * Fades the resume tip out over 300 ms and then removes it from layout; it is kept in a field
     * so showResumeTip and destroyVideo can cancel a pending run.
     */
    private val hideResumeTipRunnable = Runnable {
        inflate.tvResumeTip.animate().alpha(0f).setDuration(300).withEndAction {
            inflate.tvResumeTip.visibility = View.GONE
        }.start()
    }

    /**
     * Upward shift of the resume tip while controls show: the large value applies in mode 1 and
     * the small one in other modes.
     */
    private val resumeTipOffsetLarge = DimenUtil.getDimenValue(32).toFloat()
    private val resumeTipOffsetSmall = DimenUtil.getDimenValue(88).toFloat()
    val screenWidth = DimenUtil.initScreenWidth
    val screenHeight = DimenUtil.initScreenHeight


    init {
        inflate.ivBack.setOnClickListener {
            backAction?.invoke()
        }
        inflate.ivShare.setOnClickListener {
            shareAction?.invoke(1)
        }
        // Only flips the checkbox; the choice is stored when continue is tapped.
        inflate.ivPlayAnyway.setOnClickListener {
            videoPlayAnyway = !videoPlayAnyway
            inflate.ivPlayAnyway.setImageResource(
                if (videoPlayAnyway) R.drawable.icon_check_circle else R.drawable.icon_uncheck_circle
            )
        }
        // Starts playback and stores the "play anyway" choice, so later setPostDetail calls skip
        // the tip even off Wi-Fi; without a video id nothing happens.
        inflate.tvPlayContinue.setOnClickListener {
            if (TextUtils.isEmpty(mVideoId)) {
                return@setOnClickListener
            }
            toPlay()
            if (videoPlayAnyway) {
                SPUtils.getInstance().put("PLAY_ANYWAY", "PLAY_ANYWAY")
            } else {
                SPUtils.getInstance().remove("PLAY_ANYWAY")
            }
        }
    }

    /**
     * Wires the control listeners and then shows the controls, which schedules an auto-hide;
     * toPlay calls it before each load.
     */
    fun initData() {
        inflate.tipsView.setOnRetryAction { loadVideoId() }
        inflate.videoView.setReplayCallback {
            loadVideoId()
        }
        inflate.tvSpeed.setOnClickListener {
            // The speed and quality pickers stay closed while the player is in the error state.
            if (videoState != IPlayer.error) {
                speedAction?.invoke()
            }
        }
        inflate.tvVerSpeed.setOnClickListener {
            if (videoState != IPlayer.error) {
                verSpeedAction?.invoke()
            }
        }
        inflate.tvQuality.setOnClickListener {
            if (videoState != IPlayer.error) {
                qualityAction?.invoke()
            }
        }
        inflate.ivLargeShare.setOnClickListener {
            largeShareAction?.invoke(1)
        }
        inflate.ivExitFullScreen.setOnClickListener {
            largeAction?.invoke(false)
        }
        inflate.ivVerExitFullScreen.setOnClickListener {
            largeAction?.invoke(false)
        }
        inflate.ivLandBack.setOnClickListener {
            backAction?.invoke()
        }
        inflate.ivLandShare.setOnClickListener {
            shareAction?.invoke(1)
        }
        inflate.ivVerShare.setOnClickListener {
            shareAction?.invoke(1)
        }
        inflate.ivFullScreen.setOnClickListener {
            largeAction?.invoke(true)
        }
        inflate.videoView.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(track: TrackInfo?) {
                // Runs the resume seek again after a track change, then clears it so it happens
                // only once; selectTrack clears it first, so a manual quality switch keeps the
                // current position.
                if (pendingSeekPos > 0L) {
                    val seekPos = pendingSeekPos
                    pendingSeekPos = 0L
                    inflate.videoView.seekTo(seekPos, true)
                }
                track?.let {
                    BdcEventTracker.onVideoTrack(
                        "change_definition_succ",
                        "",
                        mPostDetailBean,
                        it.vodDefinition
                    )
                }
            }

            override fun onChangedFail(trackInfo: TrackInfo?, errorInfo: ErrorInfo?) {
            }
        })
        inflate.videoView.setOnSeekCompleteListener(object : IPlayer.OnSeekCompleteListener {
            override fun onSeekComplete() {
                // Reports a speed change only after changeSpeed has set a real value.
                if (setSpeed < 0.0f)
                    return
                BdcEventTracker.onVideoTrack(
                    "change_speed_succ", "",
                    mPostDetailBean, setSpeed
                )
            }
        })

        showSkin()
    }

    /**
     * Requests a fresh play auth for mVideoId and passes the resulting VidAuth to the player. A
     * failed response shows the vid error and a thrown error shows the net error, and both black
     * out the video. Retry and replay call this again, and an empty id does nothing.
     */
    fun loadVideoId() {
        if (TextUtils.isEmpty(mVideoId)) {
            return
        }
        inflate.tipsView.showNetLoadingTipView()
        BdcEventTracker.onVideoTrack("get_vidplayAuth", "", mPostDetailBean)
        lifeRegister.register(
            CommunityRepository.getInstance().refreshPlayCode(mVideoId).subscribe({ response ->
                if (response.isSuccess) {
                    BdcEventTracker.onVideoTrack("get_vidplayAuth_succ", "", mPostDetailBean)
                    // Built from the response data and kept so sourceVideoPlayerError can report
                    // the play auth in use.
                    mVidAuth = VidAuth().apply {
                        setPlayAuth(response.data.playAuth)
                        setVid(response.data.videoId)
                    }
                    inflate.videoView.setLocalSource(mVidAuth)
                } else {
                    inflate.tipsView.vidError()
                    inflate.videoView.blackCover()
                }
            }, {
                inflate.tipsView.netError()
                inflate.videoView.blackCover()
                CrashUtil.logError(it)
            })
        )
    }

    /**
     * Only forwards the mode to the player; the layout changes happen in orientationChange.
     */
    fun onOrientationChange(isLand: Int) {
        inflate.videoView.onOrientationChange(isLand)
    }

    /**
     * Stores the mode, moves the video and the seek text, hides the controls, and re-applies the
     * resume tip and volume/light indicator margins (79 units in mode 0, 88 otherwise).
     */
    override fun orientationChange(isLand: Int) {
        mIsLand = isLand
        setVideoMarginTop()
        hideSkin()
        updateResumeTipMargin()
        ViewUtils2.setViewMarginTop(
            inflate.volumeView,
            if (isLand == 0) DimenUtil.getDimenValue(79) else DimenUtil.getDimenValue(88)
        )
        ViewUtils2.setViewMarginTop(
            inflate.lightView,
            if (isLand == 0) DimenUtil.getDimenValue(79) else DimenUtil.getDimenValue(88)
        )
    }

    fun refresh(detail: PostDetailResponse.PostDetailBean?) {
        runCatching {
            detail?.let { }
        }
    }

    /**
     * Shows the seek time text during a drag. When the drag ends it replaces any pending callback
     * with a hide of the controls 3000 ms later, because hideSkin was blocked while dragging.
     */
    fun seek(isDragging: Boolean) {
        inflate.seekTextView.visibility = if (isDragging) View.VISIBLE else View.GONE
        this.isDragging = isDragging
        if (!isDragging) {
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({ hideSkin() }, 3000L)
        }
    }

    /**
     * Mirrors the dragged position into all three current-time labels.
     */
    override fun seekBarIndexChange(index: Long) {
        inflate.tvCurrentTime.text = PlaybackTimeFormatter.formatMs(index)
        inflate.tvLandCurrentTime.text = PlaybackTimeFormatter.formatMs(index)
        inflate.tvVerCurrentTime.text = PlaybackTimeFormatter.formatMs(index)
    }


    /**
     * Clears any pending resume seek, updates the quality label, and stores the chosen definition
     * under VideoUtil_SELECT_TRACK before switching the track.
     */
    fun selectTrack(trackInfo: TrackInfo) {
        pendingSeekPos = 0L
        inflate.tvQuality.text = VideoDefinitionUtils.getSaasLanguageSort(
            BaseApplication.getInstance(), trackInfo.vodDefinition
        )
        BdcEventTracker.onVideoTrack("change_definition", "", mPostDetailBean, trackInfo.vodDefinition)
        SPUtils.getInstance().put("VideoUtil_SELECT_TRACK", trackInfo.vodDefinition)
        inflate.videoView.selectTrack(trackInfo)
    }

    /**
     * Entry point for a post. A blocked post shows its abnormal state and returns before any
     * subscription or player setup. Otherwise it registers teardown, binds controls and gestures
     * to the player with the post's gameId, and starts playback or shows the mobile-data tip.
     */
    fun setPostDetail(
        detail: PostDetailResponse.PostDetailBean?,
        act: PostDetailActivity,
        needCheckCanPlay: Boolean
    ) {
        mPostDetailBean = detail
        detail?.also {
            //检测是否支持播放，不能播放就不展示
            if (needCheckCanPlay) {
                // return inside the inline also lambda leaves setPostDetail itself, so nothing
                // below runs for a blocked or reviewStatus 2 post.
                if (!it.isCanPlay && !TextUtils.isEmpty(it.reason)) {
                    inflate.llMobileTip.visibility = View.GONE
                    inflate.tipsView.abnormalState(it.reason)
                    return
                } else if (it.reviewStatus == 2) {
                    inflate.llMobileTip.visibility = View.GONE
                    inflate.tipsView.abnormalState()
                    return
                }
            }
            // Both finishing and the DESTROY event call destroyVideo, so it can run more than
            // once.
            act.addSubscribe(act.finishOb().subscribe({
                destroyVideo()
            }, {
                CrashUtil.logError(it)
            }))
            // Resume and pause of the activity are forwarded to the player's onResume and onStop.
            act.addSubscribe(act.lifecycle().subscribe({
                when (it.name) {
                    ActivityEvent.RESUME.name -> {
                        inflate.videoView.onResume()
                    }

                    ActivityEvent.PAUSE.name -> {
                        inflate.videoView.onStop()
                    }

                    ActivityEvent.DESTROY.name -> {
                        destroyVideo()
                    }
                }
            }, {
                CrashUtil.logError(it)
            }))
            val player = inflate.videoView
            if (!NullChecker.isEmpty(it.coverImages)) {
                // Only the first cover image is used.
                player.setCoverUrl(it.coverImages[0].url)
            }
            player.resignIVideo(this, it.gameId.toInt())
            player.resignIVideo(inflate.seekBar, it.gameId.toInt())
            player.resignIVideo(inflate.verSeekBar, it.gameId.toInt())
            player.resignIVideo(inflate.seekTextView, it.gameId.toInt())
            player.resignIVideo(inflate.simpleSeekBar, it.gameId.toInt())
            player.resignIVideo(inflate.playView, it.gameId.toInt())
            player.resignIVideo(inflate.landPlayView, it.gameId.toInt())
            player.resignIVideo(inflate.landSeekBar, it.gameId.toInt())
            player.resignIVideo(inflate.verPlayView, it.gameId.toInt())
            player.resignIVideo(inflate.tipsView, it.gameId.toInt())
            // Gesture state lives in this listener and is reset in onDown, so each touch starts
            // clean.
            player.resignIVideo(player.initGestureView(object : GestureView.GestureListener {
                var longPressChangeSpeed = false
                var horizontalDistanceMoving = false
                var downIsPause = false
                var downVideoCurrentPos = 0L
                var lastSeekPos = 0L

                override fun onDown(e: MotionEvent?): Boolean {
                    // Records whether playback was paused at touch-down; the final seek passes the
                    // inverse of this as its second argument.
                    downIsPause = videoState == IPlayer.paused
                    horizontalDistanceMoving = false
                    downVideoCurrentPos = videoCurrentPosition
                    longPressChangeSpeed = false
                    inflate.speedUpTip.visibility = View.GONE
                    return super.onDown(e)
                }

                override fun onSingleTap() {
                    if (isShowSkin) {
                        hideSkin()
                    } else {
                        showSkin()
                    }
                }

                override fun onDoubleTap() {
                    // A double tap toggles play and pause only in the started or paused state.
                    if (videoState == IPlayer.started || videoState == IPlayer.paused) {
                        inflate.videoView.switchPlayerState()
                    }
                }


                override fun onGestureEnd() {
                    inflate.speedUpTip.visibility = View.GONE
                    // Restores the speed saved by onLongPress.
                    if (longPressChangeSpeed) {
                        changeSpeed(lastSpeed)
                    }
                    // The last drag position becomes the final seek, and seek(false) restarts the
                    // auto-hide timer.
                    if (horizontalDistanceMoving) {
                        inflate.videoView.seekTo(
                            AppUtils.checkNumUpAndDown(lastSeekPos, videoMaxPos, 0),
                            !downIsPause
                        )
                        seek(false)
                    }
                    downVolume = -1f
                    downLight = -1f
                    inflate.volumeView.visibility = View.GONE
                    inflate.lightView.visibility = View.GONE
                }

                override fun onHorizontalDistance(downX: Float, nowX: Float) {
                    if (videoState == IPlayer.started || videoState == IPlayer.paused) {
                        // Skips the gesture when the duration is unknown or the start position is
                        // past it, so onGestureEnd performs no seek.
                        if (videoMaxPos <= 0 || downVideoCurrentPos > videoMaxPos) {
                            horizontalDistanceMoving = false
                            return
                        }
                        horizontalDistanceMoving = true

                        // Maps the drag across the screen dimension to the full duration. With the
                        // start at 30000 ms, a 120000 ms video and a 270 px drag on a 1080 px
                        // width, the result is 30000 + 0.25 * 120000 = 60000 ms; mode 0 divides by
                        // screenHeight instead.
                        val currentPos = downVideoCurrentPos + (nowX - downX) / (
                                if (mIsLand == 0) screenHeight else screenWidth) * videoMaxPos
                        lastSeekPos = AppUtils.checkNumUpAndDown(
                            currentPos.toLong(),
                            videoMaxPos, 0
                        )
                        // Seeks during the drag with false as the second argument and keeps
                        // videoCurrentPosition in step, so the labels and a later save see the new
                        // position.
                        inflate.videoView.seekTo(lastSeekPos, false)
                        videoCurrentPosition = lastSeekPos
                        seek(true)
                    }
                }

                override fun onLeftVerticalDistance(downY: Float, nowY: Float) {
                    if (videoState == IPlayer.started || videoState == IPlayer.paused) {
                        // Brightness needs an Activity window, so nothing happens when the
                        // player's context is not one.
                        if (player.context is Activity) {
                            if (downLight == -1f) {
                                downLight = VideoUtil.getActivityBrightness(player.context as Activity)
                                inflate.lightView.initLight(downLight)
                            } else {
                                // The ratio is the vertical offset over half of screenWidth; a 270
                                // px move on a 1080 px width gives 0.5.
                                val currentLight =
                                    inflate.lightView.getTargetLight((nowY - downY) / (screenWidth / 2))
                                VideoUtil.setWindowBrightness(player.context as Activity, currentLight)
                            }
                            inflate.lightView.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onRightVerticalDistance(downY: Float, nowY: Float) {
                    if (videoState == IPlayer.started || videoState == IPlayer.paused) {
                        // The first move records the player's current volume as the baseline, and
                        // later moves set a volume derived from the offset.
                        if (downVolume == -1f) {
                            downVolume = inflate.videoView.currentVolume
                            inflate.volumeView.initVolume(downVolume)
                        } else {
                            val currentVolume =
                                inflate.volumeView.getTargetVolume((nowY - downY) / (screenWidth / 2))
                            inflate.videoView.currentVolume = currentVolume
                        }
                        inflate.volumeView.visibility = View.VISIBLE
                    }
                }

                override fun onLongPress() {
                    // A long press works only while playing: it saves the current speed, switches
                    // to P2 and hides the controls until onGestureEnd restores the saved speed.
                    if (videoState == IPlayer.started) {
                        longPressChangeSpeed = true
                        lastSpeed = currentSpeed
                        inflate.speedUpTip.visibility = View.VISIBLE
                        hideSkin()
                        changeSpeed(VideoSpeedView.SPEED.P2)
                        BdcEventTracker.long_press_acceleration(mPostDetailBean)
                    }
                }
            }), it.gameId.toInt())
            inflate.tvTitle.text = it.postTitle
            // All three seek bars report drags through seek, so the drag flag and auto-hide behave
            // the same in every mode.
            inflate.seekBar.dragAction = { isDragging ->
                seek(isDragging)
            }
            inflate.landSeekBar.dragAction = { isDragging ->
                seek(isDragging)
            }
            inflate.verSeekBar.dragAction = { isDragging ->
                seek(isDragging)
            }
            player.setMute(false)
            player.setLoop(false)
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
            // A new video id resets the resume check, pending seek and save throttle; the same id
            // keeps them, so calling this again does not offer resume a second time.
            if (mVideoId != it.videoId) {
                resumeChecked = false
                pendingSeekPos = 0L
                lastSaveTime = 0L
            }
            mVideoId = it.videoId
            // Plays at once on Wi-Fi or when "play anyway" was stored; otherwise the tip stays
            // visible and waits for the continue button.
            inflate.llMobileTip.visibility =
                if (NetUtils.isWifiConnected(player.context)
                    || SPUtils.getInstance().getString("PLAY_ANYWAY") == "PLAY_ANYWAY"
                ) {
                    toPlay()
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Puts the video at the top in mode 0 and below AppUtils.getVerVideoMarginTop() otherwise, and
     * keeps the speed-up tip 16 units below the video's top edge.
     */
    private fun setVideoMarginTop() {
        val lp = inflate.videoView.layoutParams ?: LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        val top = AppUtils.getVerVideoMarginTop()
        (lp as LayoutParams).topMargin = if (mIsLand == 0) 0 else top
        inflate.videoView.layoutParams = lp
        ViewUtils2.setViewMarginTop(inflate.speedUpTip, lp.topMargin + DimenUtil.getDimenValue(16))

        val slp = inflate.seekTextView.layoutParams ?: LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // Places the seek time text: bottom-centred 80 units up in mode 0, centred and shifted
        // down by half the top margin in mode 1, and bottom-centred 110 units up in mode 2.
        when (mIsLand) {
            0 -> {
                if (slp is LayoutParams) {
                    slp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    slp.topMargin = 0
                    slp.bottomMargin = DimenUtil.getDimenValue(80)
                    inflate.seekTextView.layoutParams = slp
                }
            }

            1 -> {
                if (slp is LayoutParams) {
                    slp.gravity = Gravity.CENTER
                    slp.topMargin = top / 2
                    slp.bottomMargin = 0
                    inflate.seekTextView.layoutParams = slp
                }
            }

            2 -> {
                if (slp is LayoutParams) {
                    slp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    slp.topMargin = 0
                    slp.bottomMargin = DimenUtil.getDimenValue(110)
                    inflate.seekTextView.layoutParams = slp
                }
            }
        }
    }

    /**
     * Cancels any pending hide and fade first, so showing the tip again restarts a full 3000 ms
     * display at full opacity. The tip starts raised above the controls if they are showing.
     */
    private fun showResumeTip() {
        inflate.tvResumeTip.setText(R.string.video_resume_play_tip)
        inflate.tvResumeTip.removeCallbacks(hideResumeTipRunnable)
        inflate.tvResumeTip.animate().cancel()
        inflate.tvResumeTip.alpha = 1f
        inflate.tvResumeTip.translationY =
            if (isShowSkin) -(if (mIsLand == 1) resumeTipOffsetLarge else resumeTipOffsetSmall) else 0f
        inflate.tvResumeTip.visibility = View.VISIBLE
        updateResumeTipMargin()
        inflate.tvResumeTip.postDelayed(hideResumeTipRunnable, 3000L)
    }

    private fun updateResumeTipMargin() {
        // Does nothing unless the tip's params carry margins.
        val lp = inflate.tvResumeTip.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.marginStart = DimenUtil.getDimenValue(if (mIsLand == 0) 60 else 12)
        inflate.tvResumeTip.layoutParams = lp
    }

    private fun updateResumeTipTranslation(skinShow: Boolean) {
        // Only a visible tip is moved, so showing or hiding the controls does not animate a tip
        // that is gone.
        if (inflate.tvResumeTip.visibility != View.VISIBLE) {
            return
        }
        val offset = if (mIsLand == 1) resumeTipOffsetLarge else resumeTipOffsetSmall
        inflate.tvResumeTip.animate().translationY(if (skinShow) -offset else 0f).setDuration(300).start()
    }

    /**
     * Shows only the control set for the current mode and hides the slim seek bar. It also
     * replaces any pending callback with an auto-hide 3000 ms later.
     */
    fun showSkin() {
        isShowSkin = true
        inflate.normalControlLayout.visibility = if (mIsLand == 1) View.VISIBLE else View.GONE
        inflate.landControlLayout.visibility = if (mIsLand == 0) View.VISIBLE else View.GONE
        inflate.verControlLayout.visibility = if (mIsLand == 2) View.VISIBLE else View.GONE
        inflate.simpleSeekBar.visibility = View.GONE
        updateResumeTipTranslation(true)
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({ hideSkin() }, 3000L)
    }

    /**
     * Hides every control set; mode 1 then shows the slim seek bar instead.
     */
    fun hideSkin() {
        if (isDragging) {
            return
        }
        isShowSkin = false
        inflate.normalControlLayout.visibility = View.GONE
        inflate.landControlLayout.visibility = View.GONE
        inflate.verControlLayout.visibility = View.GONE
        inflate.simpleSeekBar.visibility = if (mIsLand == 1) View.VISIBLE else View.GONE
        updateResumeTipTranslation(false)
    }

    /**
     * Reports the failure with its code, message and the play auth in use; a null error reports
     * nothing.
     */
    override fun sourceVideoPlayerError(error: ErrorInfo?) {
        super.sourceVideoPlayerError(error)
        error?.also {
            BdcEventTracker.onVideoTrack(
                "video_play_fail",
                "",
                mPostDetailBean,
                it.code.value,
                it.msg,
                mVidAuth?.playAuth
            )
        }
    }

   /**
    * Records the state and media info first, so the gesture handlers and pickers see the new
    * state. Then it handles prepared, started and completion, toggles the time labels and forwards
    * everything to stateChangeAction.
    */
   override fun stateChange(
        state: Int,
        mediaInfo: MediaInfo?,
        max: Long,
        currentTrackInfo: TrackInfo?
    ) {
        mAliyunMediaInfo = mediaInfo
        videoState = state
        when (state) {
            IPlayer.prepared -> {
                currentTrackInfo?.let {
                    inflate.tvQuality.text = VideoDefinitionUtils.getSaasLanguageSort(
                        BaseApplication.getInstance(), it.vodDefinition
                    )
                }
                mediaInfo?.also {
                    videoMaxPos = max
                    inflate.tvDuration.text = PlaybackTimeFormatter.formatMs(max)
                    inflate.tvLandDuration.text = PlaybackTimeFormatter.formatMs(max)
                    inflate.tvVerDuration.text = PlaybackTimeFormatter.formatMs(max)
                }
                // Runs once per video. Saved progress is resumed only when it is at least 10000 ms
                // and ends more than 2000 ms before the end: for a 120000 ms video, 60000 resumes,
                // while 119000 and 8000 do not.
                if (!resumeChecked) {
                    resumeChecked = true
                    val lastProgress = PlayerControl.getProgress(mVideoId)
                    if (lastProgress >= 10000L && videoMaxPos > 0L && lastProgress < videoMaxPos - 2000) {
                        inflate.videoView.seekTo(lastProgress, true)
                        // Kept so the first successful track change seeks here again.
                        pendingSeekPos = lastProgress
                        showResumeTip()
                    }
                }
            }

            IPlayer.started -> {
                if (uploadPlayStart) {
                    BdcEventTracker.onVideoTrack(
                        "video_play_start",
                        "",
                        mPostDetailBean,
                        currentTrackInfo?.vodDefinition
                    )
                    uploadPlayStart = false
                }
            }

            // Finished playback removes the saved progress, so the next open starts from the
            // beginning, and re-arms the start report.
            IPlayer.completion -> {
                inflate.seekTextView.visibility = View.GONE
                inflate.volumeView.visibility = View.GONE
                inflate.lightView.visibility = View.GONE
                uploadPlayStart = true
                PlayerControl.removeProgress(mVideoId)
                BdcEventTracker.onVideoTrack("video_play_end", "", mPostDetailBean)
            }
        }
        // Time and duration labels are hidden on error and shown in every other state.
        inflate.tvCurrentTime.visibility = if (state == IPlayer.error) View.GONE else View.VISIBLE
        inflate.tvLandCurrentTime.visibility = if (state == IPlayer.error) View.GONE else View.VISIBLE
        inflate.tvVerCurrentTime.visibility = if (state == IPlayer.error) View.GONE else View.VISIBLE
        inflate.tvDuration.visibility = if (state == IPlayer.error) View.GONE else View.VISIBLE
        inflate.tvLandDuration.visibility = if (state == IPlayer.error) View.GONE else View.VISIBLE
        inflate.tvVerDuration.visibility = if (state == IPlayer.error) View.GONE else View.VISIBLE
        inflate.tvTimeDivider.visibility = if (state == IPlayer.error) View.GONE else View.VISIBLE
        stateChangeAction?.invoke(state, mediaInfo, max, currentTrackInfo)
    }

    /**
     * Hides the tip and the overlay back/share buttons, then wires listeners and loads the play
     * auth; without a video id the load step does nothing.
     */
    fun toPlay() {
        setVideoMarginTop()
        inflate.llMobileTip.visibility = View.GONE
        inflate.ivBack.visibility = View.GONE
        inflate.ivShare.visibility = View.GONE
        initData()
        loadVideoId()
    }

    /**
     * Only CurrentPosition updates are used. While playing past 10000 ms, progress is saved at
     * most every 5000 ms of wall time: after a save at time T, an update at T+6000 saves again and
     * one at T+3000 does not.
     */
    override fun updateInfo(info: InfoBean?) {
        if (info != null && info.code == InfoCode.CurrentPosition) {
            videoCurrentPosition = info.extraValue
            inflate.tvCurrentTime.text = PlaybackTimeFormatter.formatMs(info.extraValue)
            inflate.tvLandCurrentTime.text = PlaybackTimeFormatter.formatMs(info.extraValue)
            inflate.tvVerCurrentTime.text = PlaybackTimeFormatter.formatMs(info.extraValue)
            if (videoState == IPlayer.started && info.extraValue >= 10000L) {
                val now = System.currentTimeMillis()
                if (now - lastSaveTime >= 5000L) {
                    lastSaveTime = now
                    PlayerControl.saveProgress(mVideoId, info.extraValue)
                }
            }
        }
    }

    fun changeSpeed(mSpeed: VideoSpeedView.SPEED) {
        // SpeedUtils.intVal yields a float; 1f counts as normal speed.
        setSpeed = SpeedUtils.intVal(mSpeed).toFloat()
        currentSpeed = mSpeed
        // Normal speed shows the alivc_speed string. Any other value shows the float's text plus
        // "x", so 2f reads "2.0x".
        inflate.tvSpeed.text =
            if (SpeedUtils.intVal(mSpeed) == 1f) BaseApplication.getInstance()
                .getString(R.string.alivc_speed) else SpeedUtils.intVal(mSpeed)
                .toString() + "x"
        inflate.tvVerSpeed.text =
            if (SpeedUtils.intVal(mSpeed) != 1f) SpeedUtils.intVal(mSpeed)
                .toString() + "x" else BaseApplication.getInstance()
                .getString(R.string.alivc_speed)
        inflate.videoView.setSpeed(SpeedUtils.intVal(mSpeed).toFloat())
        BdcEventTracker.onVideoTrack(
            "change_speed", "",
            mPostDetailBean, SpeedUtils.intVal(mSpeed).toFloat()
        )
    }

    /**
     * Returns the player's current VOD track.
     */
    fun currentTrack(): TrackInfo? {
        return inflate.videoView.currentTrack(TrackInfo.Type.TYPE_VOD)
    }

    /**
     * Saves the current position unless playback completed or is under 10000 ms. The finally block
     * clears the resume tip, the handler and the subscriptions even if the player's onDestroy
     * throws.
     */
    fun destroyVideo() {
        if (videoState != IPlayer.completion && videoCurrentPosition >= 10000L) {
            PlayerControl.saveProgress(mVideoId, videoCurrentPosition)
        }
        try {
            inflate.videoView.onDestroy()
        } finally {
            inflate.tvResumeTip.removeCallbacks(hideResumeTipRunnable)
            inflate.tvResumeTip.animate().cancel()
            mHandler.removeCallbacksAndMessages(null)
            lifeRegister.destroy()
        }
    }

}
