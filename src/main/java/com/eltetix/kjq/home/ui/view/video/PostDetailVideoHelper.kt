/*
 * Embeds a PostDetailVideoView in a post detail screen and moves it between the collapsing header
 * group and the full-screen frame. The player's buttons feed back into the helper for quality,
 * speed, share, back and full-screen actions. Full-screen requests come from the player's large
 * button and, for landscape videos, from an OrientationWatchDog. Both paths end in
 * changeScreenMode, which throttles and de-duplicates requests before setting the requested
 * orientation and calling orientationChange to re-parent the view. initPlayVideo must succeed
 * first, since it creates the share dialog and sets videoMode once real track dimensions arrive.
 */
package com.eltetix.kjq.home.ui.view.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.google.android.material.appbar.AppBarLayout
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.DialogSizeUtil
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.home.entity.PostDetailResponse
import com.eltetix.kjq.home.ui.activity.PostDetailActivity
import com.eltetix.librarycommon.entity.PostShareBean
import com.eltetix.librarycommon.popview.ViewDialog
import com.eltetix.librarycommon.popview.ViewParent
import com.eltetix.librarycommon.ui.dialog.bottommanager.video.VideoBottomManagerDialog
import com.eltetix.video.util.AliyunScreenMode
import com.eltetix.video.util.OrientationWatchDog
import com.eltetix.video.view.quality.KuroVideoQualityVerView
import com.eltetix.video.view.quality.KuroVideoQualityView
import com.eltetix.video.view.speed.KuroVideoSpeedVerView
import com.eltetix.video.view.speed.VideoSpeedView
import com.trello.rxlifecycle3.android.ActivityEvent
import java.lang.ref.WeakReference
import kotlin.math.abs
import unnamed.DialogBuilder
import unnamed.BdcEventTracker
import unnamed.Messenger
import unnamed.PopViewConfigBuilder
import unnamed.AppUtils
import unnamed.ShadowDrawables

/**
 * 视频帮助类
 */
class PostDetailVideoHelper(val act: PostDetailActivity, val viewGroup: PostDetailVideoGroupView, val collapsingToolbar: CollapsingToolbar,
                            val fullFr: FrameLayout, val appBar: AppBarLayout, val postCommentId: Long?, val isSlideBottom: Boolean,
                            val postDetailBean: PostDetailResponse.PostDetailBean, val publishEditVideoId: String?) {

    /**
     * The player is built once per helper and its callbacks reach back into this helper, so it
     * must not be re-created when the view is re-parented.
     */
    private val videoView = PostDetailVideoView(act).apply {
        qualityAction = {
            showQuality()
        }
        speedAction = {
            showSpeed()
        }
        verSpeedAction = {
            showVerSpeed()
        }
        backAction = {
            act.finish()
        }
        shareAction = { type: Int ->
            act.clickShare(type, screenMode)
        }
        largeShareAction = {
            showShare(it)
        }
        // The boolean argument asks to enter (true) or leave (false) full screen. While videoMode
        // is still 0 the press does nothing; 1 rotates to landscape and 2 uses vertical full
        // screen. Any exception is swallowed by runCatching.
        largeAction = {
            runCatching {
                if (videoMode != 0) {
                    if (videoMode == 1) {
                        if (it) {
                            changedToLandForwardScape()
                        } else {
                            changedToPortrait()
                        }
                    } else {
                        if (it) {
                            changedToVer()
                        } else {
                            changedToPortrait()
                        }
                    }
                }
            }
        }
    }

    /**
     * Vertical videos go full screen without requesting a new activity orientation;
     * orientationChange(2) only moves the view into fullFr.
     */
    private fun changedToVer() {
        changeScreenMode(AliyunScreenMode.Full, false, true)
    }

    /**
     * Stays null until initPlayVideo finishes, so showShare does nothing before that.
     */
    var videoBottomManagerDialog: VideoBottomManagerDialog? = null
    private var screenMode = AliyunScreenMode.Small
    private val orientationWatchDog = OrientationWatchDog(act)
    /**
     * Shared by the horizontal and vertical speed pickers, so each opens with the speed chosen
     * last in either one.
     */
    private var speed = VideoSpeedView.SPEED.PN

    /**
     * 0 未确定，1 横屏视频，2 竖屏视频
     */
    var videoMode = 0
    /**
     * Last collapsing offset passed to viewGroup; repeated offsets are not forwarded again.
     */
    var lastOffset = 0
    /**
     * Sum of the reverse, full and vertical flags from the last accepted change. Portrait is 0,
     * forward landscape is 1, and reverse landscape and vertical full screen are both 2. Starting
     * at 0 means an early changedToPortrait is ignored.
     */
    private var lastModeKey = 0
    private var videoInitialized = false
    var orientationIsInit = false
    /**
     * Time of the last change request that passed the throttle, in elapsedRealtime milliseconds.
     */
    var lastChangeModeTime = 0L

    /**
     * 禁止滑动
     */
    private fun forbidAppBarScroll(){
        //不允许滚动
        if (ViewCompat.isLaidOut(appBar)) {
            // Once the app bar has been laid out, the drag callback is installed at once.
            // Otherwise it waits for the first global layout pass.
            setAppBarDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        } else {
            // The listener removes itself on its first call, so the callback is set only once.
            appBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Below API 16 only the older removeGlobalOnLayoutListener name exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        appBar.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                    setAppBarDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                            return false
                        }
                    })
                }
            })
        }
    }

    private fun setAppBarDragCallback(dragCallback: AppBarLayout.Behavior.DragCallback) {
        // Nothing changes unless the app bar sits in a CoordinatorLayout and has an
        // AppBarLayout.Behavior attached.
        if (appBar.layoutParams is CoordinatorLayout.LayoutParams) {
            val params: CoordinatorLayout.LayoutParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as AppBarLayout.Behavior?
            if (behavior != null) {
                behavior.setDragCallback(dragCallback)
            }
        }
    }

    /**
     * 改变状态
     * @param targetMode 目标模式
     * @param isReverse 是否是反向的
     */
    fun changeScreenMode(targetMode: AliyunScreenMode, isReverse: Boolean, isVerVideo: Boolean) {
        // Requests within 1000 ms of the previous one are dropped. For example, the orientation
        // listener firing 400 ms after a button press changes nothing.
        val now = SystemClock.elapsedRealtime()
        if (abs(now - lastChangeModeTime) < 1000) {
            return
        }
        // The time is recorded before the key check, so a repeated request for the current mode
        // still restarts the one-second window.
        lastChangeModeTime = SystemClock.elapsedRealtime()

        // Example keys: forward landscape full is 0+1+0 = 1, reverse landscape full is 1+1+0 = 2
        // and portrait small is 0. A request whose key equals lastModeKey returns here.
        var key = if (isReverse) 1 else 0
        key += if (targetMode == AliyunScreenMode.Full) 1 else 0
        key += if (isVerVideo) 1 else 0
        if (lastModeKey == key) {
            return
        }
        lastModeKey = key

        if (targetMode != this.screenMode) {
            screenMode = targetMode
        }

        // Landscape videos request a landscape activity orientation and app full screen. Vertical
        // videos only move into the full-screen frame.
        if (targetMode == AliyunScreenMode.Full) {
            if (isVerVideo) {
                orientationChange(2)
            } else {
                if (isReverse) {
                    act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else {
                    act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                //使app全屏
                CrashUtil.safeInvoke {
                    // CrashUtil.safeInvoke wraps the activity call, so a failure there does not
                    // stop the view from being moved by orientationChange.
                    act.videoFullScreen()
                }
                orientationChange(0)
            }
        } else if (targetMode == AliyunScreenMode.Small) {
            // Leaving full screen always forces portrait and restores the activity's normal screen
            // before moving the view back into the header.
            act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            //退出app全屏
            CrashUtil.safeInvoke {
                act.videoSmallScreen()
            }
            orientationChange(1)
        }
    }

    /**
     * 改为横屏-正向
     */
    fun changedToLandForwardScape() {
        changeScreenMode(AliyunScreenMode.Full, false, false)
    }

    /**
     * 改为横屏-反向
     */
    fun changedToLandReverseScape() {
        changeScreenMode(AliyunScreenMode.Full, true, false)
    }

    /**
     * 改为竖屏
     */
    internal fun changedToPortrait() {
        changeScreenMode(AliyunScreenMode.Small, false, false)
    }

    /**
     * 销毁播放器
     */
    fun destroyVideo() {
        videoView.destroyVideo()
    }

    /**
     * 初始化屏幕方向变化监听
     */
    fun initOrientation() {
        // Guards against registering a second listener and a second lifecycle subscription.
        if (orientationIsInit) {
            return
        }
        orientationIsInit = true
        // The listener holds the helper only weakly, so the watchdog does not keep it alive.
        orientationWatchDog.setOnOrientationListener(OrientationChangeListener(this))
        orientationWatchDog.startWatch()
        // Sensor watching follows the activity lifecycle: it starts on resume, stops on pause, and
        // on destroy the listener is detached and the watchdog released. Subscription errors are
        // only logged.
        act.addSubscribe(act.lifecycle().subscribe({
            if (it.name == ActivityEvent.RESUME.name) {
                orientationWatchDog.startWatch()
            } else if (it.name == ActivityEvent.PAUSE.name) {
                orientationWatchDog.stopWatch()
            } else if (it.name == ActivityEvent.DESTROY.name) {
                orientationWatchDog.setOnOrientationListener(null)
                orientationWatchDog.destroy()
            }

        }, {
            CrashUtil.logError(it)
        }))
    }

    /**
     * 初始化播放
     * @param needVideo 是否需要视频
     */
    fun initPlayVideo(detail: PostDetailResponse.PostDetailBean?, needVideo: Boolean, postShareBean: PostShareBean) {
        // Nothing happens unless a video is wanted and detail is present. After a successful
        // setup, later calls only refresh the existing player.
        if (needVideo && detail != null) {
            if (videoInitialized) {
                videoView.refresh(detail)
            } else {
                // If any step throws, the error is logged and videoInitialized stays false, so the
                // next call repeats the full setup.
                runCatching {
                    //加入播放器
                    viewGroup.removeView(videoView)
                    viewGroup.addView(videoView.apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this@PostDetailVideoHelper.getVideoHeight())
                    })
                    // Forwards collapsing-toolbar offsets to the video group so it can follow the
                    // header as it collapses.
                    collapsingToolbar.offsetChangeAction = {
                        if (it != lastOffset) {
                            lastOffset = it
                            viewGroup.collapsing(it)
                        }
                    }
                    //设置对应的高度
                    val setvideoSize: (Int, Int) -> Unit = { videoWidth, videoHeight ->
                        val heightMin = (DimenUtil.getScreenWidth() / 16.0F * 9.0F + AppUtils.getVerVideoMarginTop()).toInt()
                        val heightMax = (DimenUtil.getScreenHeight() * 0.65F + AppUtils.getVerVideoMarginTop()).toInt()

                        if (videoWidth > 0 && videoHeight > 0) {
                            // Screen 1080x2340 and top margin m give heightMin = 1080/16*9 + m =
                            // 607 + m and heightMax = 2340*0.65 + m = 1521 + m. A 1080x1920 video
                            // gives 1920/1080*1080 + m = 1920 + m, which is capped at 1521 + m.
                            if (videoHeight >= videoWidth) {
                                var videoViewHeight = (videoHeight.toFloat() / videoWidth
                                        * DimenUtil.getScreenWidth()).toInt() + AppUtils.getVerVideoMarginTop()
                                if (videoViewHeight > heightMax) {
                                    videoViewHeight = heightMax
                                }
                                collapsingToolbar.isCollapsingMode(true, heightMin, videoViewHeight)
                                if (collapsingToolbar.layoutParams != null) {
                                    collapsingToolbar.layoutParams.height = videoViewHeight
                                    // Assigning layoutParams back to the view makes the changed
                                    // height take effect.
                                    collapsingToolbar.layoutParams = collapsingToolbar.layoutParams
                                }
                            } else {
                                // A 1920x1080 video gives 1080/1920*1080 + m = 607 + m, exactly
                                // heightMin. Wider videos come out lower and are raised to
                                // heightMin.
                                var videoViewHeight = (videoHeight.toFloat() / videoWidth
                                        * DimenUtil.getScreenWidth()).toInt() + AppUtils.getVerVideoMarginTop()
                                if (videoViewHeight < heightMin) {
                                    videoViewHeight = heightMin
                                }
                                collapsingToolbar.isCollapsingMode(false, videoViewHeight, heightMax)
                                if (collapsingToolbar.layoutParams != null) {
                                    collapsingToolbar.layoutParams.height = videoViewHeight
                                    collapsingToolbar.layoutParams = collapsingToolbar.layoutParams
                                }
                            }
                        } else {
                            // Unknown or zero dimensions fall back to the 16:9 minimum height.
                            collapsingToolbar.isCollapsingMode(false, heightMin, heightMax)
                            if (collapsingToolbar.layoutParams != null) {
                                collapsingToolbar.layoutParams.height = heightMin
                                collapsingToolbar.layoutParams = collapsingToolbar.layoutParams
                            }
                        }
                    }

                    // Starts from the dimensions stored with the post. The stream's own track
                    // dimensions replace them once they arrive.
                    setvideoSize(detail.videoWidth, detail.videoHeight)
                    // Only events of type 2 with track info resize the header. They also fix
                    // videoMode, and only landscape videos start orientation watching.
                    videoView.stateChangeAction = { type: Int, _: MediaInfo?, _: Long, trackInfo: TrackInfo? ->
                        if (type == 2 && trackInfo != null) {
                            setvideoSize(trackInfo.videoWidth, trackInfo.videoHeight)
                            if (trackInfo.videoHeight >= trackInfo.videoWidth) {
                                videoMode = 2
                            } else {
                                initOrientation()
                                videoMode = 1
                            }
                        }
                    }
                    forbidAppBarScroll()
                    // Collapses the app bar when the page opens on a comment (a non-null, non-zero
                    // id) or is asked to slide to the bottom.
                    if ((postCommentId != null && (postCommentId == null || postCommentId != 0L)) || isSlideBottom) {
                        appBar.setExpanded(false)
                    }
                    // The third argument is true when publishEditVideoId is null or empty.
                    videoView.setPostDetail(detail, act, TextUtils.isEmpty(publishEditVideoId))
                    // The dialog's item callback is empty. The dialog is built around the player
                    // and given the post's share data.
                    videoBottomManagerDialog = VideoBottomManagerDialog(act, { type, bean ->

                    }, videoView).apply {
                        setShareData(postShareBean)
                    }
                    videoInitialized = true
                }.onFailure {
                    CrashUtil.logError(it)
                }
            }
        }
    }

    /**
     * In full screen, Home and the volume keys return true and leave the mode alone. Any other key
     * asks for portrait, which the one-second throttle may still drop, and returns false. Outside
     * full screen the result is always true.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (screenMode == AliyunScreenMode.Full) {
            //全屏模式下，除 Home 和音量键外都退出全屏
            return when (keyCode) {
                KeyEvent.KEYCODE_HOME -> true
                KeyEvent.KEYCODE_VOLUME_DOWN -> true
                KeyEvent.KEYCODE_VOLUME_UP -> true
                else -> {
                    changedToPortrait()
                    false
                }
            }
        }
        return true
    }

    /**
     * 播放器在帖子页中的高度，-1 即 MATCH_PARENT
     */
    fun getVideoHeight(): Int {
        // Fixed at -1, so the player fills the header group's height, which setvideoSize controls.
        return -1
    }

    /**
     * 屏幕方向变化
     * @param isLand 0 横屏全屏，1 竖屏，2 竖屏视频全屏
     */
    fun orientationChange(isLand: Int) {
        // The player is told of the new mode before being re-parented. Values other than 0, 1 and
        // 2 only notify the player.
        videoView.onOrientationChange(isLand)
        when (isLand) {
            1 -> {//回到竖屏
                // Removing the view from both containers clears its parent whichever one currently
                // holds it, so addView does not fail.
                viewGroup.removeView(videoView)
                fullFr.removeView(videoView)
                viewGroup.addView(videoView.apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this@PostDetailVideoHelper.getVideoHeight())
                })
            }
            0, 2 -> {//全屏（横，竖）
                // Sends a "finish" message under POST_DETAIL_LAND_CLOSE_REPLY_LIST before the
                // player takes the full-screen frame.
                Messenger.getDefault().send("finish", "POST_DETAIL_LAND_CLOSE_REPLY_LIST")
                viewGroup.removeView(videoView)
                fullFr.removeView(videoView)
                fullFr.addView(videoView.apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                })
            }
        }
    }

    /**
     * 显示清晰度选择
     */
    fun showQuality() {
        // Returns without showing anything until media info and a current track exist.
        if (videoView.mAliyunMediaInfo == null ||
                videoView.currentTrack() == null) {
            return
        }
        videoView.hideSkin()
        val width = act.resources.getDimensionPixelOffset(R.dimen.dp_258)
        val view = KuroVideoQualityView(act).apply {
            layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val aliyunMediaInfo = videoView.mAliyunMediaInfo
        val trackInfo = videoView.currentTrack()
        view.setData(aliyunMediaInfo!!, trackInfo!!)
        val pop = PopViewConfigBuilder()
                .setCustomView(view)
                .setGravity(Gravity.RIGHT)
                .setBackgroundDrawable(ShadowDrawables.rightSolid(width))
                .build()
        // The panel is shown inside the player, slides in from the right and is as wide as dp_258.
        val parent = ViewParent(videoView, pop).showWithAnim()
        // Choosing a quality switches the track and closes the panel.
        view.qualityChangeAction = {
            videoView.selectTrack(it)
            parent.dismissWithAnim()
        }
    }

    /**
     * 显示分享选择
     */
    fun showShare(from: Int) {
        videoView.hideSkin()
        // The popup event is tracked even when the share dialog has not been created.
        BdcEventTracker.trackPostPopups(postDetailBean, from)
        videoBottomManagerDialog?.showDialog {
            true
        }
    }

    /**
     * 显示倍速选择
     */
    fun showSpeed() {
        videoView.hideSkin()
        val width = act.resources.getDimensionPixelOffset(R.dimen.dp_258)
        val view = VideoSpeedView(act).apply {
            layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Opens with the last chosen speed.
        view.setData(speed)
        val pop = PopViewConfigBuilder()
                .setCustomView(view)
                .setGravity(Gravity.RIGHT)
                .setBackgroundDrawable(ShadowDrawables.rightSolid(width))
                .build()
        val parent = ViewParent(videoView, pop).showWithAnim()
        // The chosen speed is stored in the shared field, applied to the player, and the panel is
        // closed.
        view.speedChangeAction = {
            speed = it
            videoView.changeSpeed(speed)
            parent.dismissWithAnim()
        }
    }

    /**
     * 显示竖屏全屏清晰度选择
     */
    fun showVerQuality() {
        // Needs both media info and a current track, as showQuality does.
        val trackInfo = videoView.currentTrack()
        if (videoView.mAliyunMediaInfo == null || trackInfo == null) {
            return
        }
        videoView.hideSkin()
        val view = KuroVideoQualityVerView(act, screenMode)
        val aliyunMediaInfo = videoView.mAliyunMediaInfo
        view.setData(aliyunMediaInfo!!, trackInfo)
        if (screenMode == AliyunScreenMode.Full) {
            // In full screen the sheet is 228 units tall. In small mode it is wrapped to 60% of
            // the height over a translucent black background.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.getDimenValue(228))
        }
        val builder = DialogBuilder()
                .setCustomView(if (screenMode == AliyunScreenMode.Small) DialogSizeUtil.intoPrecentHeightView(act, view, 0.6F) else view)
                .apply {
                    if (screenMode == AliyunScreenMode.Small) {
                        setBackgroundColor(Color.parseColor("#80000000")).build()
                    } else {
                        setBackgroundDrawable(ShadowDrawables.bottomSolid(DimenUtil.getDimenValue(228)))
                    }
                }
        val pop = ViewDialog(act, builder.build()).showWithAnim()
        // Both the close button and a quality choice dismiss the dialog.
        view.closeAction = Runnable {
            pop.dismissWithAnim()
        }
        view.qualityChangeAction = {
            videoView.selectTrack(it)
            pop.dismissWithAnim()
        }
    }

    /**
     * 显示竖屏全屏倍速选择
     */
    fun showVerSpeed() {
        // Same layout rules as showVerQuality, but the sheet opens with the shared speed.
        videoView.hideSkin()
        val view = KuroVideoSpeedVerView(act, screenMode)
        view.setData(speed)
        if (screenMode == AliyunScreenMode.Full) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.getDimenValue(228))
        }
        val builder = DialogBuilder()
                .setCustomView(if (screenMode == AliyunScreenMode.Small) DialogSizeUtil.intoPrecentHeightView(act, view, 0.6F) else view)
                .apply {
                    if (screenMode == AliyunScreenMode.Small) {
                        setBackgroundColor(Color.parseColor("#80000000")).build()
                    } else {
                        setBackgroundDrawable(ShadowDrawables.bottomSolid(DimenUtil.getDimenValue(228)))
                    }
                }
        val pop = ViewDialog(act, builder.build()).showWithAnim()
        view.closeAction = Runnable {
            pop.dismissWithAnim()
        }
        // The choice is written to the shared speed field, so the horizontal picker opens with it
        // too.
        view.speedChangeAction = {
            speed = it
            videoView.changeSpeed(speed)
            pop.dismissWithAnim()
        }
    }

    /**
     * Maps sensor orientation changes onto the helper's mode changes. It holds the helper through
     * a WeakReference and does nothing once the helper has been collected.
     */
    class OrientationChangeListener(playerView: PostDetailVideoHelper) : OrientationWatchDog.OnOrientationListener {

        /**
         * Events in the first second after the listener is created are ignored.
         */
        private val createTime = SystemClock.elapsedRealtime()
        private val helperRef: WeakReference<PostDetailVideoHelper> = WeakReference(playerView)

        override fun changedToLandForwardScape(fromPort: Boolean) {
            if (SystemClock.elapsedRealtime() - createTime < 1000) {
                return
            }
            helperRef.get()?.apply {
                // With rotation locked, the sensor cannot take the small player into landscape. In
                // full screen it can still switch between forward and reverse landscape.
                if (lockOri(act) && screenMode == AliyunScreenMode.Small) {
                    return
                }
                changedToLandForwardScape()
            }
        }

        override fun changedToLandReverseScape(fromPort: Boolean) {
            if (SystemClock.elapsedRealtime() - createTime < 1000) {
                return
            }
            helperRef.get()?.apply {
                if (lockOri(act) && screenMode == AliyunScreenMode.Small) {
                    return
                }
                changedToLandReverseScape()
            }
        }

        override fun changedToPortrait(fromLand: Boolean) {
            if (SystemClock.elapsedRealtime() - createTime < 1000) {
                return
            }
            helperRef.get()?.apply {
                // With rotation locked, sensor portrait events never leave full screen; the key
                // handler or the player button has to do it.
                if (lockOri(act)) {
                    return
                }
                changedToPortrait()
            }
        }

        /**
         * Rotation counts as locked when the PLAY_ROTATE preference holds the string "PLAY_ROTATE"
         * or system auto-rotate is off. It is unlocked only when the preference differs and
         * auto-rotate is on.
         */
        fun lockOri(context: Context) = !(SPUtils.getInstance().getString("PLAY_ROTATE") != "PLAY_ROTATE" && AppUtils.isAutoRotateOn(context))

    }
}
