/*
 * Lets the user pick one video for a post, uploads it with progress, pause, resume and retry, then
 * sets a cover image and reports the result to a shared PublishPostVideoViewModel. initIntent
 * attaches the view model and either restores a video that is already uploaded or resumes an
 * unfinished one. A new pick goes from selectVideo (picker, request 23) through onActivityResult
 * to uploadVideo(Item, Int), which registers the file with CommunityRepository.videoPrePublish and
 * then hands the returned VideoPre to the private uploadVideo. That method turns VideoUploader
 * events into calls to changeUploadState. After success, getCover uploads the first frame as a
 * picture and setCover sizes the cover and writes videoId, videoExtra and the cover URL to the
 * view model, calling refreshBtnCall after each change. All subscriptions are held in two
 * RxLifeRegister instances, which are destroyed when the view is detached.
 */
package com.eltetix.kjq.trend.ui.view.video

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil

import com.alibaba.sdk.android.vod.upload.common.UploadStateType
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.basiclib.utils.EasyPermissionUtils
import com.eltetix.basiclib.utils.FileUtil
import com.eltetix.basiclib.utils.KLog
import com.eltetix.basiclib.utils.NetUtils
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.trend.entity.CoverBean
import com.eltetix.kjq.trend.entity.UploadImageBean
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel
import com.eltetix.kjq.trend.utils.UploadUtil
import com.eltetix.librarycommon.entity.VideoPre
import com.eltetix.librarycommon.ui.activity.VideoRemotePreviewActivity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.ui.VideoPreviewActivity
import com.zhihu.matisse.internal.utils.PathUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Objects
import java.util.UUID

import unnamed.AiMarkDetector
import unnamed.BdcEventTracker
import unnamed.CommunityPostHelper
import unnamed.CommunityRepository
import unnamed.UploadState
import unnamed.UploadVideoItemBindingBase
import unnamed.CropHelper
import unnamed.NetSpeedMonitor
import unnamed.RxLifeRegister
import unnamed.AppUtils
import unnamed.VideoLimitFilter
import unnamed.VideoUploader
import unnamed.VideoUtil
import unnamed.WifiCheckDialog
import unnamed.ViewUtils2.setViewWidthAndHeight

/**
 * A widget that must be hosted by PublishPostActivity for the pickers and the crop step to open,
 * since every launcher checks or casts the context to that class.
 */
class PublishVideoView : FrameLayout {

    /**
     * Guard for selectVideo: while true the picker does not open. It is set when a pick is being
     * registered or an upload starts, and cleared when registration fails, when the upload fails
     * (event state 2), or when the reselect control is clicked.
     */
    var isSelectVideo = false
    /**
     * Host callback, invoked after videoId or videoExtra in the view model changes so the host can
     * refresh its controls.
     */
    var refreshBtnCall: (() -> Unit)? = null
    /**
     * Set by initIntent. Before that, every view-model write below is skipped through the safe
     * calls.
     */
    var viewModel: PublishPostVideoViewModel? = null
    /**
     * Last uploader started by the private uploadVideo; onDetachedFromWindow pauses it.
     */
    var videoManager: VideoUploader? = null
    /**
     * Raw speed values from the NetSpeedMonitor callback. uploadSpeedLong is read again while
     * upload progress arrives.
     */
    var downloadSpeedLong: Long = 0
    var uploadSpeedLong: Long = 0
    /**
     * Publish info of the current video. It is null while a newly picked video is being registered
     * and is restored to the previous value if registration fails. The auth-refresh branch
     * restarts the upload from this field.
     */
    var mVideoPre: VideoPre? = null
    /**
     * Supplied by the host and run before any picker or preview is opened.
     */
    var clearForceAction: Runnable? =
        null

    /**
     * Last state passed to changeUploadState, and 0 before the first call. The reselect and
     * preview clicks require a value above STATE_UPLOADING.
     */
    var myUploadState = 0
    /**
     * Passed to the pickers, the preview screens and the tracking events.
     */
    var gameId = 2
    /**
     * Display strings built by the speed callback. uploadSpeed is appended to the uploading status
     * text.
     */
    var downloadSpeed = ""
    var uploadSpeed = ""
    /**
     * rxLifeRegister holds clicks, registration, cover upload, AI detection and auth refresh.
     * netRxLifeRegister holds only the uploader event subscription, so it can be reset for each
     * new upload without losing the rest.
     */
    val rxLifeRegister = RxLifeRegister()
    val netRxLifeRegister = RxLifeRegister()
    /**
     * Compared with VideoPre.uploadState in initIntent, and written into it once an upload
     * succeeds.
     */
    val stateSuccess = "success"
    /**
     * Binding inflated and attached to this view as the object is built, so it exists before any
     * constructor body registers clicks on it.
     */
    val inflate: UploadVideoItemBindingBase =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.publish_video, this, true)
    /**
     * Main-thread handler that is created on first use and cleared of all callbacks on detach.
     */
    val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Read once at construction and used to size a landscape cover.
     */
    val screenWidth: Int = AppUtils.getScreenWidth()

    /**
     * The order of these values matters: the click handlers test myUploadState > STATE_UPLOADING,
     * so every state after uploading must stay greater than 1.
     */
    val STATE_UPLOADING = 1
    val STATE_PARSE_COVER = 2
    val STATE_PARSE_COVER_FAIL = 3
    val STATE_SUCCESS = 5

    /**
     * Each of the three constructors repeats the same four click handlers and the same speed
     * callback, so a change to one must be copied to the other two.
     */
    constructor(context: Context) : super(context) {
        rxLifeRegister.registerViewClick(inflate.selectVideoView) {
            selectVideo()
        }
        // Asks for storage permission, then opens a single-image picker with camera capture, using
        // request code 99. onActivityResult takes the picked image into cropping.
        rxLifeRegister.registerViewClick(inflate.changeCoverView) {
            if (context is PublishPostActivity) {
                clearForceAction?.run()
                EasyPermissionUtils.showPermissionRequestTips(
                    context as PublishPostActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : EasyPermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            Matisse.from(context as PublishPostActivity)
                                .choose(MimeType.ofImageNoGif())
                                .countable(false)
                                .gameId(gameId)
                                .capture(true)
                                .captureStrategy(
                                    CaptureStrategy(
                                        true,
                                        "com.eltetix.kjq.fileprovider"
                                    )
                                )
                                .maxSelectable(1)
                                .gridExpectedSize(
                                    resources
                                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                                )
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Dracula)
                                .imageEngine(GlideEngine())
                                .showSingleMediaType(true)
                                .maxOriginalSize(20)
                                .autoHideToolbarOnSingleTap(true)
                                .forResult(99)
                        }

                        // A denied permission does nothing, so the click has no visible effect.
                        override fun onPermissionDenied() {
                        }
                    }
                )
            }
        }
        // Allowed only once the upload has left the uploading state and a video exists. Clearing
        // isSelectVideo first lets the guard in selectVideo pass.
        rxLifeRegister.registerViewClick(inflate.reselectVideoView) {
            if (myUploadState > STATE_UPLOADING && mVideoPre != null) {
                isSelectVideo = false
                selectVideo()
            }
        }
        // Previews the video once it has a remote id or a local path. With no local path it plays
        // the remote video by videoId. Otherwise it opens the local player with the
        // VIDEO_LOCAL_PATH and GAME_ID extras.
        rxLifeRegister.registerViewClick(inflate.coverImage) {
            if (myUploadState > STATE_UPLOADING && (!TextUtils.isEmpty(mVideoPre?.videoId) || !TextUtils.isEmpty(
                    mVideoPre?.videoLocalPath
                ))) {
                clearForceAction?.run()
                val videoPre = mVideoPre
                if (TextUtils.isEmpty(videoPre?.videoLocalPath)) {
                    // Off Wi-Fi, and unless the PLAY_ANYWAY preference holds that same string, a
                    // WifiCheckDialog must confirm before remote playback starts.
                    if (!NetUtils.isWifiConnected(context)
                        && !java.util.Objects.equals(
                            SPUtils.getInstance().getString("PLAY_ANYWAY"),
                            "PLAY_ANYWAY"
                        )
                    ) {
                        CrashUtil.safeInvoke {
                            val mc = WifiCheckDialog(this@PublishVideoView.context)
                            // Confirming with the box selected stores PLAY_ANYWAY, so later clicks
                            // skip the dialog. Confirming without it removes the preference.
                            // Cancelling only dismisses the dialog.
                            mc.setClicklistener { confirm, isSelect ->
                                if (confirm) {
                                    VideoRemotePreviewActivity.startSelf(
                                        context, mVideoPre?.videoId, gameId )
                                    if (isSelect) {
                                        SPUtils.getInstance().put("PLAY_ANYWAY","PLAY_ANYWAY")
                                    }else{
                                        SPUtils.getInstance().remove("PLAY_ANYWAY")
                                    }
                                }
                                mc.dismiss()
                            }
                            mc.show()
                        }
                    } else {
                        VideoRemotePreviewActivity.startSelf(context, videoPre?.videoId, gameId)
                    }
                } else {
                    context.startActivity(Intent(context, VideoPreviewActivity::class.java).apply {
                        putExtra("VIDEO_LOCAL_PATH", videoPre?.videoLocalPath)
                        putExtra("GAME_ID", gameId)
                    })
                }
            }
        }

        // Download speed is always shown in kb/s. Upload speed switches to one decimal of m/s only
        // when it is strictly above 1024: 2048 becomes "2.0 m/s", while 1024 stays "1024 kb/s".
        NetSpeedMonitor.setNetSpeedCallback(object : NetSpeedMonitor.NetSpeedCallback {
            override fun onNetSpeedChange(downloadSpeed: Long, uploadSpeed: Long) {
                downloadSpeedLong = downloadSpeed
                this@PublishVideoView.downloadSpeed = "$downloadSpeed kb/s"

                uploadSpeedLong = uploadSpeed
                val decimalFormat = DecimalFormat("#0.0")
                this@PublishVideoView.uploadSpeed = if (uploadSpeed > 1024)
                    decimalFormat.format(uploadSpeed / 1024f) + " m/s"
                else "$uploadSpeed kb/s"
            }
        })
    }

    /**
     * Constructor used when the view is inflated from XML. Its setup is the same as the first
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rxLifeRegister.registerViewClick(inflate.selectVideoView) {
            selectVideo()
        }
        rxLifeRegister.registerViewClick(inflate.changeCoverView) {
            if (context is PublishPostActivity) {
                clearForceAction?.run()
                EasyPermissionUtils.showPermissionRequestTips(
                    context as PublishPostActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : EasyPermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            Matisse.from(context as PublishPostActivity)
                                .choose(MimeType.ofImageNoGif())
                                .countable(false)
                                .gameId(gameId)
                                .capture(true)
                                .captureStrategy(CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                                .maxSelectable(1)
                                .gridExpectedSize(
                                    resources
                                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                                )
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Dracula)
                                .imageEngine(GlideEngine())
                                .showSingleMediaType(true)
                                .maxOriginalSize(20)
                                .autoHideToolbarOnSingleTap(true)
                                .forResult(99)
                        }

                        override fun onPermissionDenied() {
                        }
                    }
                )
            }
        }
        rxLifeRegister.registerViewClick(inflate.reselectVideoView) {
            if (myUploadState > STATE_UPLOADING && mVideoPre != null) {
                isSelectVideo = false
                selectVideo()
            }
        }
        rxLifeRegister.registerViewClick(inflate.coverImage) {
            if (myUploadState > STATE_UPLOADING && (!TextUtils.isEmpty(mVideoPre?.videoId) || !TextUtils.isEmpty(
                    mVideoPre?.videoLocalPath
                ))) {
                clearForceAction?.run()
                val videoPre = mVideoPre
                if (TextUtils.isEmpty(videoPre?.videoLocalPath)) {
                    if (!NetUtils.isWifiConnected(context)
                        && !Objects.equals(
                            SPUtils.getInstance().getString("PLAY_ANYWAY"),
                            "PLAY_ANYWAY"
                        )
                    ) {
                        CrashUtil.safeInvoke {
                            val mc = WifiCheckDialog(this@PublishVideoView.context)
                            mc.setClicklistener { confirm, isSelect ->
                                if (confirm) {
                                    VideoRemotePreviewActivity.startSelf(
                                        context, mVideoPre?.videoId, gameId
                                    )
                                    if (isSelect) {
                                        SPUtils.getInstance().put("PLAY_ANYWAY","PLAY_ANYWAY")
                                    }else{
                                        SPUtils.getInstance().remove("PLAY_ANYWAY")
                                    }
                                }
                                mc.dismiss()
                            }
                            mc.show()
                        }
                    } else {
                        VideoRemotePreviewActivity.startSelf(context, videoPre?.videoId, gameId)
                    }
                } else {
                    context.startActivity(Intent(context, VideoPreviewActivity::class.java).apply {
                        putExtra("VIDEO_LOCAL_PATH", videoPre?.videoLocalPath)
                        putExtra("GAME_ID", gameId)
                    })
                }
            }
        }

        NetSpeedMonitor.setNetSpeedCallback(object : NetSpeedMonitor.NetSpeedCallback {
            override fun onNetSpeedChange(downloadSpeed: Long, uploadSpeed: Long) {
                downloadSpeedLong = downloadSpeed
                this@PublishVideoView.downloadSpeed = "$downloadSpeed kb/s"

                uploadSpeedLong = uploadSpeed
                val decimalFormat = DecimalFormat("#0.0")
                this@PublishVideoView.uploadSpeed = if (uploadSpeed > 1024)
                    decimalFormat.format(uploadSpeed / 1024f) + " m/s"
                else "$uploadSpeed kb/s"
            }
        })
    }

    /**
     * Constructor that also takes a default style attribute. Its setup is the same as the first
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        rxLifeRegister.registerViewClick(inflate.selectVideoView) {
            selectVideo()
        }
        rxLifeRegister.registerViewClick(inflate.changeCoverView) {
            if (context is PublishPostActivity) {
                clearForceAction?.run()
                EasyPermissionUtils.showPermissionRequestTips(
                    context as PublishPostActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : EasyPermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            Matisse.from(context as PublishPostActivity)
                                .choose(MimeType.ofImageNoGif())
                                .countable(false)
                                .gameId(gameId)
                                .capture(true)
                                .captureStrategy(CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                                .maxSelectable(1)
                                .gridExpectedSize(
                                    resources
                                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                                )
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Dracula)
                                .imageEngine(GlideEngine())
                                .showSingleMediaType(true)
                                .maxOriginalSize(20)
                                .autoHideToolbarOnSingleTap(true)
                                .forResult(99)
                        }

                        override fun onPermissionDenied() {
                        }
                    }
                )
            }
        }
        rxLifeRegister.registerViewClick(inflate.reselectVideoView) {
            if (myUploadState > STATE_UPLOADING && mVideoPre != null) {
                isSelectVideo = false
                selectVideo()
            }
        }
        rxLifeRegister.registerViewClick(inflate.coverImage) {
            if (myUploadState > STATE_UPLOADING && (!TextUtils.isEmpty(mVideoPre?.videoId) || !TextUtils.isEmpty(
                    mVideoPre?.videoLocalPath
                ))) {
                clearForceAction?.run()
                val videoPre = mVideoPre
                if (TextUtils.isEmpty(videoPre?.videoLocalPath)) {
                    if (!NetUtils.isWifiConnected(context)
                        && !Objects.equals(
                            SPUtils.getInstance().getString("PLAY_ANYWAY"),
                            "PLAY_ANYWAY"
                        )
                    ) {
                        CrashUtil.safeInvoke {
                            val mc = WifiCheckDialog(this@PublishVideoView.context)
                            mc.setClicklistener { confirm, isSelect ->
                                if (confirm) {
                                    VideoRemotePreviewActivity.startSelf(
                                        context, mVideoPre?.videoId, gameId
                                    )
                                    if (isSelect) {
                                        SPUtils.getInstance().put("PLAY_ANYWAY","PLAY_ANYWAY")
                                    }else{
                                        SPUtils.getInstance().remove("PLAY_ANYWAY")
                                    }
                                }
                                mc.dismiss()
                            }
                            mc.show()
                        }
                    } else {
                        VideoRemotePreviewActivity.startSelf(context, videoPre?.videoId, gameId)
                    }
                } else {
                    context.startActivity(Intent(context, VideoPreviewActivity::class.java).apply {
                        putExtra("VIDEO_LOCAL_PATH", videoPre?.videoLocalPath)
                        putExtra("GAME_ID", gameId)
                    })
                }
            }
        }

        NetSpeedMonitor.setNetSpeedCallback(object : NetSpeedMonitor.NetSpeedCallback {
            override fun onNetSpeedChange(downloadSpeed: Long, uploadSpeed: Long) {
                downloadSpeedLong = downloadSpeed
                this@PublishVideoView.downloadSpeed = "$downloadSpeed kb/s"

                uploadSpeedLong = uploadSpeed
                val decimalFormat = DecimalFormat("#0.0")
                this@PublishVideoView.uploadSpeed = if (uploadSpeed > 1024)
                    decimalFormat.format(uploadSpeed / 1024f) + " m/s"
                else "$uploadSpeed kb/s"
            }
        })
    }

    /**
     * 更改上传状态
     */
    fun changeUploadState(state: Int) {
        // Every call records the state, hides the select button and shows the upload header and
        // cover area. A value other than the four state constants changes only that.
        myUploadState = state
        with(inflate) {
            selectVideoView.visibility = View.GONE
            uploadTop.visibility = View.VISIBLE
            coverContainer.visibility = View.VISIBLE
            // Uploading: progress goes back to 0, the cover image and its controls are hidden, and
            // only the pause button stays usable.
            if (state == STATE_UPLOADING) {
                uploadStatusText.visibility = View.VISIBLE
                uploadStatusText.text = "上传中"
                progressView.nowProgress = 0f

                resultIcon.visibility = View.GONE
                resultText.visibility = View.GONE

                pauseButton.visibility = View.VISIBLE
                changeCoverView.visibility = View.GONE
                reselectVideoView.visibility = View.GONE

                coverOverlay.visibility = View.GONE
                coverImage.visibility = View.GONE
                pauseButton.setImageResource(R.drawable.icon_upload_pause)

                // Measuring runs until PARSE_COVER, a failure event or detach stops it. Its
                // callback feeds the speed shown next to the progress.
                NetSpeedMonitor.startMeasuringNetSpeed()

                coverTipLayout.visibility = View.VISIBLE
                coverTipIcon.setImageResource(R.drawable.ic_common_upload)
                coverTipText.text = BaseApplication.getInstance()
                    .getString(R.string.video_is_uploading)
            } else if (state == STATE_PARSE_COVER) {
                // The upload is finished but the cover is still being derived: progress is full, a
                // loading tip shows, and change cover and reselect stay hidden until the cover
                // step ends.
                NetSpeedMonitor.stopMeasuringNetSpeed()
                resultText.setTextColor(-7563869)
                resultText.text = BaseApplication.getInstance().getString(R.string.video_upload_success)
                resultText.visibility = View.VISIBLE
                resultIcon.setImageResource(R.drawable.icon_check_circle)
                resultIcon.visibility = View.VISIBLE

                uploadStatusText.visibility = View.GONE
                pauseButton.visibility = View.GONE
                progressView.nowProgress = 1f
                coverTipLayout.visibility = View.VISIBLE
                changeCoverView.visibility = View.GONE
                reselectVideoView.visibility = View.GONE
                coverTipIcon.setImageResource(R.drawable.ic_common_load)
                coverTipText.text = BaseApplication.getInstance()
                    .getString(R.string.video_is_parse_cover)
            } else if (state == STATE_PARSE_COVER_FAIL) {
                // No cover could be made: change cover and reselect are both offered, and a
                // warning tip asks the user for a cover.
                coverTipLayout.visibility = View.VISIBLE
                changeCoverView.visibility = View.VISIBLE
                reselectVideoView.visibility = View.VISIBLE
                coverTipIcon.setImageResource(R.drawable.ic_common_wran)
                coverTipText.text = BaseApplication.getInstance()
                    .getString(R.string.video_need_upload_cover)
                resultText.visibility = View.VISIBLE
                resultText.setTextColor(-7563869)
                resultText.text = BaseApplication.getInstance().getString(R.string.video_upload_success)
                resultIcon.setImageResource(R.drawable.icon_check_circle)
                resultIcon.visibility = View.VISIBLE
                progressView.nowProgress = 1f

                uploadStatusText.visibility = View.GONE
                pauseButton.visibility = View.GONE
                coverOverlay.visibility = View.GONE
            } else if (state == STATE_SUCCESS) {
                // Final state: the overlay is shown, the tip is hidden, and change cover and
                // reselect become available.
                resultText.visibility = View.VISIBLE
                resultText.setTextColor(-7563869)
                resultText.text = BaseApplication.getInstance().getString(R.string.video_upload_success)
                resultIcon.setImageResource(R.drawable.icon_check_circle)
                resultIcon.visibility = View.VISIBLE
                coverOverlay.visibility = View.VISIBLE
                progressView.nowProgress = 1f

                uploadStatusText.visibility = View.GONE
                pauseButton.visibility = View.GONE
                coverTipLayout.visibility = View.GONE

                changeCoverView.visibility = View.VISIBLE
                reselectVideoView.visibility = View.VISIBLE
            }
        }

    }

    /**
     * 获取视频第一帧并上传为封面
     */
    fun getCover(pre: VideoPre) {
        // The first frame is read on the calling thread, which is the main thread when this is
        // reached from an upload event. If no frame is returned, the state becomes
        // STATE_PARSE_COVER_FAIL at once.
        val videoFirstFrame: Bitmap? = VideoUtil.getVideoFirstFrame(pre.videoLocalPath)
        if (videoFirstFrame == null) {
            changeUploadState(STATE_PARSE_COVER_FAIL)
            return
        }

        // On the io thread, the frame is written as a quality-100 JPEG under cacheDir/tempUpload
        // and sent on as a one-item list. flatMap then uploads it through
        // UploadUtil.uploadPicture, and the result is handled on the main thread.
        rxLifeRegister.register(
            Observable.create<ArrayList<UploadImageBean>> {
                val tempfile = File(BaseApplication.getInstance().cacheDir, "tempUpload").apply {
                    mkdirs()
                }
                // A random UUID name keeps each new cover from overwriting an earlier temporary
                // file.
                val temp: File = File(tempfile, UUID.randomUUID().toString() + ".jpg")
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(temp)

                    videoFirstFrame.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                } catch (tr: Throwable) {
                    it.onError(tr)
                } finally {
                    //温柔的关闭流
                    if (fos != null) {
                        fos.flush()
                        fos.close()
                    }
                }
                val paths = ArrayList<UploadImageBean>().apply {
                    add(UploadImageBean(temp.absolutePath, ""))
                }
                it.onNext(paths)
            }.subscribeOn(Schedulers.io())
                .flatMap {
                    // The AI detection track bean from the view model goes with the picture
                    // upload. If no view model is attached, null is passed.
                    UploadUtil.uploadPicture(it, viewModel?.buildAiDetectTrackBean())
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // Only the first returned item is used: its AI rule id and info go to the
                        // view-model cover, and its URL to setCover, which moves to STATE_SUCCESS
                        // once the image size is known. An empty result leaves the state at
                        // STATE_PARSE_COVER.
                        if (!NullChecker.isEmpty(it)) {
                            viewModel?.cover?.let { cover ->
                                cover.setAiRuleId(it[0].aiRuleId)
                                cover.setAiInfo(it[0].aiInfo)
                            }
                            val url = it[0].url
                            setCover(pre, url)
                        }
                    },
                    {

                        // Any failure in writing or uploading ends in STATE_PARSE_COVER_FAIL, so
                        // the user can pick a cover by hand.
                        changeUploadState(STATE_PARSE_COVER_FAIL)
                        KLog.e("lsy", "?? ${CrashUtil.getStack(it)}")
                    }
                )
        )
    }

    /**
     * Must run before uploads report to the view model. It reads VIDEO_PRE and the first COVER_TAG
     * entry. Without VIDEO_PRE it only stores the view model.
     */
    fun initIntent(mIntent: Intent?, viewModel: PublishPostVideoViewModel) {
        this.viewModel = viewModel
        mIntent?.getParcelableExtra<VideoPre>("VIDEO_PRE")?.let { pre ->
            val cover = mIntent.getParcelableArrayListExtra<CoverBean>("COVER_TAG")?.get(0)
            mVideoPre = pre
            // An already uploaded video shows success right away. It reuses the passed cover,
            // copying its AI fields and URL, or derives one from the first frame when none was
            // passed.
            if (Objects.equals(stateSuccess, pre.uploadState)) {
                changeUploadState(STATE_SUCCESS)
                if (cover == null) {
                    getCover(pre)
                } else {
                    viewModel.cover.setAiRuleId(cover.aiRuleId)
                    viewModel.cover.setAiInfo(cover.aiInfo)
                    setCover(pre, cover.url)
                }
                // The !! cannot fail here, because mVideoPre was set to pre above.
                viewModel.videoId = mVideoPre!!.videoId
                viewModel.videoExtra = mVideoPre!!.videoName
                // Missing AI values become empty strings in the view model.
                viewModel.aiRuleId = mVideoPre!!.videoAiRuleId ?: ""
                viewModel.aiInfo = mVideoPre!!.videoAiInfo ?: ""
                refreshBtnCall?.invoke()
            } else {
                // A video that is not yet uploaded resumes with its stored auth and address. The
                // guard is set so the picker stays closed meanwhile.
                isSelectVideo = true
                uploadVideo(pre)
            }
        }
    }

    /**
     * Dropping both registers stops all pending work and events. The uploader is paused rather
     * than cancelled. The speed callback is cleared so the monitor no longer writes into this
     * view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rxLifeRegister.destroy()
        netRxLifeRegister.destroy()
        mHandler.removeCallbacksAndMessages(null)
        videoManager?.pause()
        NetSpeedMonitor.stopMeasuringNetSpeed()


        NetSpeedMonitor.setNetSpeedCallback(null)
    }

    /**
     * Handles three results: cover picked (99), video picked (23 with result code 22) and crop
     * finished.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 选择封面图片后进入裁剪
        if (requestCode == 99 && data != null && resultCode == Activity.RESULT_OK) {
            val list = Matisse.obtainResult(data)
            if (!NullChecker.isEmpty(list)) {
                // If no temporary file URI can be made, the cover pick is dropped. Otherwise the
                // picked image is stored as the cover source and cropped into that URI.
                val uri = CommunityPostHelper.createTempFileUri() ?: return
                viewModel?.cover?.setSourceUri(list[0])
                CropHelper.of(list[0], uri).start(context as PublishPostActivity)
            }
        }
        // The video result uses result code 22 instead of RESULT_OK and carries the picked Item
        // under extra_item.
        if (requestCode == 23 && data != null && resultCode == 22) {
            val item = data.getParcelableExtra<Parcelable>("extra_item")
            if (item is Item) {
                uploadVideo(item, gameId)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CropHelper.REQUEST_CROP) {
            // 裁剪完成，按图片宽高比调整封面大小
            if (!TextUtils.isEmpty(viewModel?.cover?.localPath)) {
                // Only the bounds are decoded, so no pixels are loaded. A 1920x1080 cover gives
                // true, so it gets the full-width layout; 1080x1920 gives the narrow portrait one.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(viewModel?.cover?.localPath, options)
                viewModel?.cover?.localPath?.let {
                    setMainViewSize(options.outWidth > options.outHeight, it)
                }
            }
        }
    }

    /**
     * 选择视频
     */
    fun selectVideo() {
        // Returns at once while a pick or upload is in progress. Otherwise, after permission, it
        // opens a picker limited to one video with no camera, filtered by VideoLimitFilter, using
        // request code 23. Any exception is logged instead of thrown.
        try {
            if (isSelectVideo) return
            if (context is PublishPostActivity) {
                clearForceAction?.run()
                EasyPermissionUtils.showPermissionRequestTips(
                    context as PublishPostActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : EasyPermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            Matisse.from(context as PublishPostActivity)
                                .choose(MimeType.ofVideo(), false)
                                .countable(false)
                                .gameId(gameId)
                                .capture(false)
                                .captureStrategy(CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                                .maxSelectablePerMediaType(1, 1)
                                .gridExpectedSize(
                                    resources
                                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                                )
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Dracula)
                                .imageEngine(GlideEngine())
                                .showSingleMediaType(true)
                                .autoHideToolbarOnSingleTap(true)
                                .addFilter(VideoLimitFilter(10000L, 7200000L, 6442450944L))
                                .forResult(23)
                        }

                        override fun onPermissionDenied() {
                        }
                    }
                )
            }
        } catch (tr: Throwable) {
            CrashUtil.logError(tr)
        }
    }

    fun uploadVideo(item: Item, gameId: Int) {
        // Non-video items and items whose content URI resolves to no file path are ignored without
        // any change.
        if (!item.isVideo) return
        val path = PathUtils.getPath(BaseApplication.getInstance(), item.contentUri)
        if (TextUtils.isEmpty(path)) return
        // The old info is kept so it can be restored if registration fails. The guard is set
        // before the request, so a second pick cannot start while this one is pending.
        val oldVideoPre = mVideoPre
        mVideoPre = null
        val name = File(path).name
        isSelectVideo = true
        // Duration is sent in whole seconds: an item of 65432 ms is sent as 65.
        rxLifeRegister.register(
            CommunityRepository.getInstance().videoPrePublish(name, item.duration / 1000, item.size, gameId)
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // The returned VideoPre gets the local path, a start event is tracked (2
                        // in edit mode, otherwise 1), and the upload begins. If the data is null,
                        // nothing further happens.
                        response.data?.let { data ->
                            data.videoLocalPath = path
                            BdcEventTracker.uploadVideoStart(
                                item, data.videoId, gameId.toString(),
                                if (viewModel?.isEditMode == true) 2 else 1
                            )
                            uploadVideo(data)
                        }
                    } else {
                        // A failed or errored registration restores the previous video and
                        // releases the guard, so the user can pick again.
                        isSelectVideo = false
                        mVideoPre = oldVideoPre
                    }
                }, {
                    CrashUtil.logError(it)
                    isSelectVideo = false
                    mVideoPre = oldVideoPre
                })
        )
    }

    /**
     * Starts or restarts an upload of videoPre and is reused for retry, resume after a full pause
     * and auth refresh.
     */
    private fun uploadVideo(videoPre: VideoPre) {
        try {
            // Detection runs before the upload and skips a path it has already checked, so retries
            // do not repeat it.
            detectAiMarkIfNeeded(videoPre.videoLocalPath, videoPre.videoId)
            mVideoPre = videoPre
            // Destroying the old event subscription first means events from an earlier uploader no
            // longer reach this view once a new one starts.
            netRxLifeRegister.destroy()
            // Shared by all pause-button handlers of this upload: a click within 1000 ms of the
            // last accepted one is ignored. A click at 5000 ms is accepted, one at 5600 is dropped
            // and one at 6100 is accepted. Each handler also replaces itself with an empty
            // listener after one accepted click, until the next event installs a new one.
            var lastClickPause = 0L
            val hv = VideoUploader()
            // Events are buffered and handled on the main thread. This subscription is set up
            // before hv.uploadVideo is called below.
            netRxLifeRegister.register(hv.events.toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    when (event.state) {
                        // 开始上传
                        0 -> {
                            // Clears the stored video in the view model while the upload runs, so
                            // the host does not treat a half-uploaded video as ready.
                            viewModel?.let {
                                it.videoId = ""
                                it.videoExtra = ""
                                refreshBtnCall?.invoke()
                            }
                            changeUploadState(STATE_UPLOADING)
                        }
                        // 上传成功
                        1 -> {
                            // The order matters: the state moves to STATE_PARSE_COVER before
                            // getCover, so a quick cover failure or success can overwrite it. The
                            // state is marked "success" on the same VideoPre object.
                            BdcEventTracker.uploadVideoSuccess(
                                videoPre.videoId, gameId.toString(),
                                if (viewModel?.isEditMode == true) 2 else 1
                            )
                            changeUploadState(STATE_PARSE_COVER)
                            videoPre.uploadState = stateSuccess
                            getCover(videoPre)
                            viewModel?.let {
                                it.videoId = videoPre.videoId
                                it.videoExtra = videoPre.videoName
                                refreshBtnCall?.invoke()
                            }
                        }
                        // 上传失败
                        2 -> {
                            BdcEventTracker.uploadVideoFail(
                                videoPre.videoId, gameId.toString(), event.code, event.message,
                                if (viewModel?.isEditMode == true) 2 else 1
                            )
                            // Releases the guard, stops speed measuring and shows a red error. The
                            // pause button becomes a retry that starts a new uploader with the
                            // same auth.
                            isSelectVideo = false
                            NetSpeedMonitor.stopMeasuringNetSpeed()
                            inflate.pauseButton.dismissLoading()
                            inflate.pauseButton.setOnClickListener {
                                if (Math.abs(System.currentTimeMillis() - lastClickPause) < 1000) return@setOnClickListener
                                lastClickPause = System.currentTimeMillis()
                                inflate.pauseButton.loading(2)
                                uploadVideo(videoPre)
                                inflate.pauseButton.setOnClickListener {  }
                            }
                            inflate.uploadStatusText.visibility = View.GONE
                            inflate.pauseButton.setImageResource(R.drawable.ic_upload_pause)
                            inflate.resultText.visibility = View.VISIBLE
                            inflate.resultIcon.visibility = View.VISIBLE
                            inflate.resultIcon.setImageResource(R.drawable.ic_red_error)
                            inflate.resultText.setTextColor(-1357998)
                            // A missing file, whether from the FileNotExist code or a
                            // FileNotFoundException message, hides the retry button, since the
                            // same path would fail again. Other errors are shown as network errors
                            // and keep retry.
                            if (event.code == "FileNotExist") {
                                inflate.pauseButton.visibility = View.GONE
                                inflate.resultText.text =
                                    BaseApplication.getInstance().getString(R.string.video_upload_bad_file)
                            } else if (!TextUtils.isEmpty(event.message)
                                && event.message.contains("FileNotFoundException")
                            ) {
                                inflate.pauseButton.visibility = View.GONE
                                inflate.resultText.text =
                                    BaseApplication.getInstance().getString(R.string.video_upload_bad_file)
                            } else {
                                inflate.pauseButton.visibility = View.VISIBLE
                                inflate.resultText.text =
                                    BaseApplication.getInstance().getString(R.string.video_upload_net_error)
                            }
                        }
                        // 上传进度
                        3 -> {
                            when (event.info.status) {
                                UploadStateType.UPLOADING -> {
                                    inflate.uploadStatusText.visibility = View.VISIBLE
                                    inflate.uploadStatusText.text = "上传中.."
                                    if (!TextUtils.isEmpty(uploadSpeed)) {

                                        val speed = if (uploadSpeedLong > 1) {
                                            val s =
                                                (event.totalSize - event.uploadedSize) / uploadSpeedLong / 1024
                                            s
                                        } else {
                                            val s = (event.totalSize - event.uploadedSize) / 1024
                                            s
                                        }

                                        inflate.uploadStatusText.text = "上传中.. $uploadSpeed"
                                    }
                                    // Progress is the uploaded fraction: 25 MB of 100 MB gives
                                    // 0.25.
                                    inflate.progressView.nowProgress = 1.0f * event.uploadedSize / event.totalSize

                                    inflate.pauseButton.setImageResource(R.drawable.icon_upload_pause)
                                    inflate.pauseButton.dismissLoading()
                                    // While uploading, the button pauses the current uploader and
                                    // shows loading until the next event.
                                    inflate.pauseButton.setOnClickListener {
                                        if (Math.abs(System.currentTimeMillis() - lastClickPause) < 1000) return@setOnClickListener
                                        lastClickPause = System.currentTimeMillis()
                                        inflate.pauseButton.loading(0)
                                        hv.pause()
                                        inflate.pauseButton.setOnClickListener {  }
                                    }
                                }
                                // While pausing, the button resumes the same uploader. Once fully
                                // paused, it starts a new upload of videoPre instead.
                                UploadStateType.PAUSING, UploadStateType.PAUSED -> {
                                    inflate.uploadStatusText.text =
                                        BaseApplication.getInstance().getString(R.string.video_is_pause)
                                    inflate.pauseButton.setImageResource(R.drawable.ic_upload_pause)
                                    inflate.pauseButton.dismissLoading()
                                    inflate.pauseButton.setOnClickListener {
                                        if (Math.abs(System.currentTimeMillis() - lastClickPause) < 1000) return@setOnClickListener
                                        lastClickPause = System.currentTimeMillis()
                                        inflate.pauseButton.loading(1)
                                        if (event.info.status == UploadStateType.PAUSED) {
                                            uploadVideo(videoPre)
                                        } else {
                                            hv.resume()
                                        }
                                        inflate.pauseButton.setOnClickListener {  }
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        // 上传凭证过期，刷新后重新上传
                        4 -> {
                            // The expired upload is cancelled before the auth is refreshed. On a
                            // successful refresh the upload restarts from mVideoPre with the new
                            // uploadAuth. If the refresh fails, it is shown as an upload failure
                            // (state 2), with its retry.
                            hv.cancel()
                            rxLifeRegister.register(
                                CommunityRepository.getInstance().refreshUploadCode(videoPre.videoId)
                                    .subscribe(
                                        { response ->
                                            if (response.isSuccess) {
                                                // The restart reads mVideoPre, not videoPre. If a
                                                // new pick has cleared it in the meantime, no upload
                                                // restarts.
                                                mVideoPre?.let {
                                                    it.uploadAuth = response.data.uploadAuth
                                                    uploadVideo(it)
                                                }
                                            } else {
                                                hv.events.onNext(UploadState(2, null, response.code.toString(), response.msg))
                                            }
                                        },
                                        {
                                            hv.events.onNext(UploadState(2, null, null, it.message))
                                        }
                                    )
                            )
                        }
                    }
                }) {

                    // In RxJava, an exception thrown by the handler above ends this subscription,
                    // so later events of this uploader are no longer shown.
                    CrashUtil.logError(it)
                }
            )
            hv.uploadVideo(
                videoPre.videoLocalPath, videoPre.uploadAuth, videoPre.uploadAddress
            )
            // Stored only after the start call, so if that call throws, the earlier uploader stays
            // in videoManager.
            videoManager = hv

        } catch (tr: Throwable) {
            CrashUtil.logError(tr)

        }

    }

    /**
     * Runs AI mark detection once per file path. It needs a view model and a non-empty path, and
     * skips the path already recorded in detectedPath.
     */
    private fun detectAiMarkIfNeeded(path: String?, videoId: String?) {
        try {
            val vm = viewModel ?: return
            if (path.isNullOrEmpty()) return
            if (vm.detectedPath == path) return
            // The path is recorded and the old AI values are cleared before detection starts, so a
            // result from the previous video cannot stay behind if this run fails.
            vm.detectedPath = path
            vm.aiRuleId = ""
            vm.aiInfo = ""
            // Detection runs on the io thread and its rule id and info are written back on the
            // main thread. Errors are only logged, leaving the fields empty.
            rxLifeRegister.register(Observable.fromCallable {
                vm.buildAiDetectTrackBean().apply {
                    this.setVideoId(BdcEventTracker.NullStr(videoId))
                }.let { bean ->
                    AiMarkDetector.detectVideo(path, bean)
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    vm.aiRuleId = it.aiRuleId
                    vm.aiInfo = it.aiInfo
                }, {
                    CrashUtil.logError(it)
                }))
        } catch (tr: Throwable) {
            CrashUtil.logError(tr)
        }
    }


    /**
     * 设置主视图大小
     */
    fun setMainViewSize(iswidthLonger: Boolean, url: String) {
        // A landscape cover takes the full width, while a portrait one is 180 units wide. The -1
        // and -2 sizes equal the platform's MATCH_PARENT and WRAP_CONTENT values.
        inflate.coverImage.visibility = View.VISIBLE
        setViewWidthAndHeight(
            inflate.coverContainer,
            if (iswidthLonger)
                -1
            else DimenUtil.getDimenValue(180),
            -2
        )

        // The container ratio and the Glide override use the same factors: 0.51 for landscape,
        // 1.23 for portrait. If getDimenValue(180) returned 540, the portrait request would be 540
        // by 664.
        inflate.coverContainer.setScareSize(if (iswidthLonger) 0.51f else 1.23f)
        com.eltetix.basiclib.utils.GlideEngine.createGlideEngine()
            .commonLoadState(
                context,
                url
            )
            .override(
                if (iswidthLonger)
                    screenWidth - DimenUtil.getDimenValue(32)
                else
                    DimenUtil.getDimenValue(180),
                if (iswidthLonger)
                    ((screenWidth - DimenUtil.getDimenValue(32)) * 0.51f).toInt()
                else (DimenUtil.getDimenValue(180) * 1.23f).toInt()
            )
            .into(inflate.coverImage)
    }

    /**
     * The image size is read through a callback. A zero width or height, or a view that is no
     * longer usable, leaves the state unchanged. Otherwise it sizes the cover, switches to
     * STATE_SUCCESS, and writes the video id, name and cover URL to the view model before
     * refreshing the host.
     */
    private fun setCover(pre: VideoPre, url: String) {
        FileUtil.getPicSize(url) { width, height ->
            if (width != 0 && height != 0) {
                if (NullChecker.isIllegalContext(inflate.coverImage)) return@getPicSize
                setMainViewSize(width > height, url)

                changeUploadState(STATE_SUCCESS)
                viewModel?.let {
                    it.videoId = pre.videoId
                    it.videoExtra = pre.videoName
                    it.cover.setUrl(url)
                    refreshBtnCall?.invoke()
                }
            }
        }
    }
}
