/*
 * Embeds an Aliyun player's render view in a RelativeLayout with a full-size cover image above it,
 * and adds a GestureView when asked. Each constructor builds the render view, registers one static
 * forwarder per player event, then adds the cover. Forwarders hold the view through a
 * WeakReference and call static forward methods that reach the private handlers. Those handlers
 * update playerState, mediaInfo and loadedMediaInfos, then pass events to the registered
 * PlayerListeners through VideoUtil or to the optional single-listener fields. Sources go in
 * through setLocalSource, which stops the current media first; onDestroy releases the render view,
 * after which the guarded methods do nothing.
 */
package com.eltetix.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.cicada.player.utils.Logger;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.video.view.gesture.GestureView;
import com.jalvono.photo.preview.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import unnamed.PlayerControl;
import unnamed.PlayerListener;
import kotlin.Unit;
import unnamed.VideoUtil;

/**
 * Desc: 播放器封装
 */
public class KuroVideoView extends RelativeLayout implements PlayerControl {

    /**
     * Set to null by onDestroy; most public methods test for null and then return early or fall
     * back to a default value.
     */
    private AliyunRenderView renderView;

    /**
     * Added after renderView, so it is drawn above the video; hidden when rendering starts and
     * shown again, in black, by blackCover.
     */
    private ImageView coverView;

    /**
     * Fetched lazily by getAudioManager from the application context; stays null if that lookup
     * throws.
     */
    private AudioManager audioManager;
    /**
     * Set when the player reports prepared and used as the map key when loading ends; cleared in
     * onDestroy.
     */
    private MediaInfo mediaInfo;
    //记录Player是否已经load过外部资源
    private Map<MediaInfo,Boolean> loadedMediaInfos =  new HashMap<>();

    /**
     * Last state delivered by onStateChanged, compared against the IPlayer state constants; 0
     * until the first state event arrives.
     */
    private int playerState = 0;

    /* 视频回调接口 */
    private final List<PlayerListener> iVideoList = new ArrayList<>();

    /* 云视频 */
    private IPlayer.OnTrackReadyListener trackReadyListener = null;
    /**
     * Public, and also settable through setOnSeekCompleteListener; notified after each completed
     * seek.
     */
    public IPlayer.OnSeekCompleteListener seekCompleteListener = null;
    /**
     * Receives both success and failure of a track switch, after this view has started or stopped
     * playback in reaction.
     */
    public IPlayer.OnTrackChangedListener trackChangedListener = null;
    private IPlayer.OnRenderingStartListener renderingStartListener = null;
    private IPlayer.OnSeiDataListener seiDataListener = null;
    /**
     * When null, both verification hooks answer AliPlayer.Status.Valid.
     */
    private AliPlayer.OnVerifyTimeExpireCallback verifyExpireCallback = null;

    //视频重置状态
    public Function0<Unit> replayCallback = null;

    /**
     * Holds the last URL source passed to setLocalSource; the VidAuth overload clears it and does
     * not replace it.
     */
    private UrlSource urlSource;

    /**
     * Overwritten by resignIVideo with the id given for each newly registered listener.
     */
    private int gameId = 2;
    /**
     * Maximum of the music stream; 0 means it could not be read, in which case volume is read from
     * and written to the render view instead of the system stream.
     */
    public float maxVolume = 0F;

    /**
     * All three constructors end in initVideoView, so the render view and the cover exist before
     * any public method can run.
     */
    public KuroVideoView(Context context) {
        super(context);
        initVideoView();
    }

    public KuroVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public KuroVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * Children fill the whole layout, and later additions are drawn above earlier ones, so the
     * order of calls sets the stacking.
     */
    private void addSubView(View view) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    /**
     * Forwarder objects are registered instead of this view, so the player keeps only weak links
     * back to the view.
     */
    private void initAliVcPlayer() {
        renderView = new AliyunRenderView(getContext());
        addSubView(renderView);
        renderView.setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW);
        renderView.setOnPreparedListener(new PreparedForwarder(this));
        renderView.setOnErrorListener(new ErrorForwarder(this));
        renderView.setOnLoadingStatusListener(new LoadingStatusForwarder(this));
        renderView.setOnTrackReadyListenenr(new TrackReadyForwarder(this));
        renderView.setOnStateChangedListener(new StateChangedForwarder(this));
        renderView.setOnCompletionListener(new CompletionForwarder(this));
        renderView.setOnInfoListener(new InfoForwarder(this));
        renderView.setOnRenderingStartListener(new RenderingStartForwarder(this));

        renderView.setOnTrackChangedListener(new TrackChangedForwarder(this));
        renderView.setOnSeekCompleteListener(new SeekCompleteForwarder(this));
        renderView.setOnSnapShotListener(new SnapShotForwarder(this));
        renderView.setOnSeiDataListener(new SeiDataForwarder(this));
        // Its answers come from onVerifyAuth and onVerifySts below, which fall back to Valid.
        renderView.setOnVerifyTimeExpireCallback((new VerifyExpireForwarder(this)));
    }

    /**
     * Must run after initAliVcPlayer so that the cover lies over the video surface until the first
     * frame renders.
     */
    private void initCoverView() {
        coverView = new ImageView(getContext());
        addSubView(coverView);
    }

    /**
     * Reads the music stream maximum first; if no AudioManager can be obtained, maxVolume stays 0
     * and volume calls use the render view.
     */
    private void initVideoView() {
        if (getAudioManager() != null) {
            maxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        initAliVcPlayer();
        initCoverView();
        // Native console logging starts switched off; enableNativeLog turns it back on at debug
        // level.
        CrashUtil.safeInvoke(() -> KuroVideoView.this.disableNativeLog());
    }

    /**
     * Seeks in Accurate mode; seekTo is its only caller here.
     */
    private void isAutoAccurate(long seekTime) {
        renderView.seekTo(seekTime, IPlayer.SeekMode.Accurate);
    }

    /**
     * Static, so it holds no implicit outer reference; once the view has been collected, each
     * event it receives is dropped. The other forwarders follow the same pattern.
     */
    public static class PreparedForwarder implements IPlayer.OnPreparedListener {
        private WeakReference<KuroVideoView> viewRef;
        public PreparedForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onPrepared() {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardPrepared(aliyunVodPlayerView);
            }
        }
    }

    /**
     * Passes the player's MediaInfo on to onTrackReady, which hands it to trackReadyListener when
     * one is set.
     */
    public static class TrackReadyForwarder implements  IPlayer.OnTrackReadyListener {
        public WeakReference<KuroVideoView> viewRef;

        public TrackReadyForwarder(KuroVideoView playerView) {
            this.viewRef = new WeakReference<>(playerView);
        }

        @Override
        public void onTrackReady(MediaInfo mediaInfo) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardTrackReady(aliyunVodPlayerView, mediaInfo);
            }
        }
    }

    /**
     * These static bridges let the static forwarders reach the outer class's private handlers.
     */
    public static void forwardTrackReady(KuroVideoView aliyunVodPlayerView, MediaInfo mediaInfo) {
        aliyunVodPlayerView.onTrackReady(mediaInfo);
    }

    public static void forwardPrepared(KuroVideoView aliyunVodPlayerView) {
        aliyunVodPlayerView.sourceVideoPlayerPrepared();
    }

    /**
     * An error leads to stop, then a black cover, then dispatch to every registered listener, in
     * that order.
     */
    public static class ErrorForwarder implements IPlayer.OnErrorListener {
        private WeakReference<KuroVideoView> viewRef;

        public ErrorForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardError(aliyunVodPlayerView, errorInfo);
            }
        }
    }

    public static void forwardError(KuroVideoView aliyunVodPlayerView, ErrorInfo errorInfo) {
        aliyunVodPlayerView.sourceVideoPlayerError(errorInfo);
    }

    /**
     * The kbps value from onLoadingProgress is dropped; only the percent reaches the listeners.
     */
    public static class LoadingStatusForwarder implements IPlayer.OnLoadingStatusListener {

        private WeakReference<KuroVideoView> viewRef;

        public LoadingStatusForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onLoadingBegin() {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardLoadingBegin(aliyunVodPlayerView);
            }
        }

        @Override
        public void onLoadingProgress(int percent, float kbps) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardLoadingProgress(aliyunVodPlayerView, percent);
            }
        }

        @Override
        public void onLoadingEnd() {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardLoadingEnd(aliyunVodPlayerView);
            }
        }
    }

    /**
     * Every state change passes through here to update playerState, which pause,
     * resumePlayerState, isPlaying and switchPlayerState all read.
     */
    public static class StateChangedForwarder implements IPlayer.OnStateChangedListener {

        private WeakReference<KuroVideoView> viewRef;

        public StateChangedForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onStateChanged(int newState) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardStateChanged(aliyunVodPlayerView, newState);
            }
        }
    }

    public static class CompletionForwarder implements IPlayer.OnCompletionListener {

        private WeakReference<KuroVideoView> viewRef;

        public CompletionForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onCompletion() {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardCompletion(aliyunVodPlayerView);
            }
        }
    }

    /**
     * Info events go straight to all registered listeners without changing any local state.
     */
    public static class InfoForwarder implements IPlayer.OnInfoListener {
        private WeakReference<KuroVideoView> viewRef;

        public InfoForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardInfo(aliyunVodPlayerView, infoBean);
            }
        }
    }

    /**
     * Rendering start hides the cover view and then notifies renderingStartListener if one is set.
     */
    public static class RenderingStartForwarder implements IPlayer.OnRenderingStartListener {
        private WeakReference<KuroVideoView> viewRef;

        public RenderingStartForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onRenderingStart() {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardRenderingStart(aliyunVodPlayerView);
            }
        }
    }

    /**
     * A successful switch to a VOD track restarts playback and any failure stops it; in both cases
     * trackChangedListener is told afterwards.
     */
    public static class TrackChangedForwarder implements IPlayer.OnTrackChangedListener {
        private WeakReference<KuroVideoView> viewRef;

        public TrackChangedForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardTrackChangedSuccess(aliyunVodPlayerView, trackInfo);
            }
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardTrackChangedFail(aliyunVodPlayerView, trackInfo, errorInfo);
            }
        }
    }

    public static class SeekCompleteForwarder implements IPlayer.OnSeekCompleteListener {
        private WeakReference<KuroVideoView> viewRef;

        public SeekCompleteForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onSeekComplete() {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardSeekComplete(aliyunVodPlayerView);
            }
        }
    }

    public static class SnapShotForwarder implements IPlayer.OnSnapShotListener {
        private WeakReference<KuroVideoView> viewRef;

        public SnapShotForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onSnapShot(Bitmap bitmap, int width, int height) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardSnapShot(aliyunVodPlayerView, bitmap, width, height);
            }
        }
    }


    /**
     * The type and raw payload bytes reach seiDataListener unchanged, if one is set.
     */
    public static class SeiDataForwarder implements IPlayer.OnSeiDataListener {
        private WeakReference<KuroVideoView> viewRef;

        public SeiDataForwarder(KuroVideoView aliyunVodPlayerView) {
            this.viewRef = new WeakReference<>(aliyunVodPlayerView);
        }

        @Override
        public void onSeiData(int type, byte[] bytes) {
            KuroVideoView aliyunVodPlayerView = viewRef.get();
            if (aliyunVodPlayerView != null) {
                forwardSeiData(aliyunVodPlayerView, type, bytes);
            }
        }
    }

    /**
     * If the view has been collected, both checks return Valid, the same answer given when no
     * verifyExpireCallback is set.
     */
    public static class VerifyExpireForwarder implements AliPlayer.OnVerifyTimeExpireCallback{
        private WeakReference<KuroVideoView> viewRef;

        public VerifyExpireForwarder(KuroVideoView kuroVideoView){
            this.viewRef = new WeakReference<>(kuroVideoView);
        }

        @Override
        public AliPlayer.Status onVerifyAuth(VidAuth vidAuth) {
            KuroVideoView kuroVideoView = viewRef.get();
            if(kuroVideoView != null){
                return checkAuth(kuroVideoView,vidAuth);
            }
            return AliPlayer.Status.Valid;
        }

        @Override
        public AliPlayer.Status onVerifySts(StsInfo stsInfo) {
            KuroVideoView kuroVideoView = viewRef.get();
            if(kuroVideoView != null){
                return checkSts(kuroVideoView,stsInfo);
            }
            return AliPlayer.Status.Valid;
        }
    }

    public static AliPlayer.Status checkAuth(KuroVideoView kuroVideoView, VidAuth vidAuth) {
        return kuroVideoView.onVerifyAuth(vidAuth);
    }

    public static AliPlayer.Status checkSts(KuroVideoView kuroVideoView, StsInfo stsInfo) {
        return kuroVideoView.onVerifySts(stsInfo);
    }

    public static void forwardSnapShot(KuroVideoView aliyunVodPlayerView, Bitmap bitmap, int width, int height) {
        aliyunVodPlayerView.sourceVideoSnapShot(bitmap, width, height);
    }

    public static void forwardTrackChangedFail(KuroVideoView aliyunVodPlayerView, TrackInfo trackInfo, ErrorInfo errorInfo) {
        aliyunVodPlayerView.sourceVideoPlayerTrackInfoChangedFail(trackInfo, errorInfo);
    }

    public static void forwardTrackChangedSuccess(KuroVideoView aliyunVodPlayerView, TrackInfo trackInfo) {
        aliyunVodPlayerView.sourceVideoPlayerTrackInfoChangedSuccess(trackInfo);
    }

    public static void forwardRenderingStart(KuroVideoView aliyunVodPlayerView) {
        aliyunVodPlayerView.sourceVideoPlayerOnVideoRenderingStart();
    }

    public static void forwardInfo(KuroVideoView aliyunVodPlayerView, InfoBean infoBean) {
        aliyunVodPlayerView.sourceVideoPlayerInfo(infoBean);
    }

    public static void forwardCompletion(KuroVideoView aliyunVodPlayerView) {
        aliyunVodPlayerView.sourceVideoPlayerCompletion();
    }

    public static void forwardStateChanged(KuroVideoView aliyunVodPlayerView, int newState) {
        aliyunVodPlayerView.sourceVideoPlayerStateChanged(newState);
    }

    public static void forwardLoadingEnd(KuroVideoView aliyunVodPlayerView) {
        aliyunVodPlayerView.sourceVideoPlayerLoadingEnd();
    }

    public static void forwardLoadingProgress(KuroVideoView aliyunVodPlayerView, int percent) {
        aliyunVodPlayerView.sourceVideoPlayerLoadingProgress(percent);
    }

    public static void forwardLoadingBegin(KuroVideoView aliyunVodPlayerView) {
        aliyunVodPlayerView.sourceVideoPlayerLoadingBegin();
    }

    public static void forwardSeiData(KuroVideoView aliyunVodPlayerView, int type, byte[] bytes) {
        aliyunVodPlayerView.onSeiData(type, bytes);
    }

    public static void forwardSeekComplete(KuroVideoView aliyunVodPlayerView) {
        aliyunVodPlayerView.sourceVideoPlayerSeekComplete();
    }

    //=============================================for I Class=============================================

    /* 播放器准备完成 */
    private void sourceVideoPlayerPrepared() {
        // Null once onDestroy has run, so a late prepared event is ignored.
        if (renderView == null) {
            return;
        }
        // Cached here so that sourceVideoPlayerLoadingEnd can mark this media as loaded for
        // stop().
        mediaInfo = renderView.getMediaInfo();
    }

    /* 播放器出错 */
    private void sourceVideoPlayerError(ErrorInfo errorInfo) {
        // stop() only calls the player's stop if loading of the current media has ended at least
        // once; it drops that media's entry either way.
        stop();
        blackCover();
        VideoUtil.dispatchSourceVideoPlayerError(iVideoList, errorInfo);
    }

    /* 播放器当前视频信息 */
    private void sourceVideoPlayerInfo(InfoBean infoBean) {
        VideoUtil.dispatchUpdateInfo(iVideoList, infoBean);
    }

    /* 播放器初始化加载 */
    private void sourceVideoPlayerLoadingBegin() {
        // Begin, progress and end send status codes 1, 2 and 3 with percent 0, the reported value,
        // and 100.
        VideoUtil.dispatchLoadingStatus(iVideoList, 1, 0);
    }


    private void sourceVideoPlayerLoadingEnd() {
        // Marks the media cached at prepare time as loaded, so that a later stop() will really
        // call the player's stop.
        VideoUtil.dispatchLoadingStatus(iVideoList, 3, 100);
        loadedMediaInfos.put(mediaInfo,true);
    }

    private void sourceVideoPlayerLoadingProgress(int percent) {
        VideoUtil.dispatchLoadingStatus(iVideoList, 2, percent);
    }

    private void sourceVideoPlayerOnVideoRenderingStart() {
        // The cover stays visible until the first frame is drawn, then stays hidden until
        // blackCover shows it again.
        coverView.setVisibility(View.GONE);
        if (renderingStartListener != null) {
            renderingStartListener.onRenderingStart();
        }
    }

    private void sourceVideoPlayerSeekComplete() {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
    }

    /* 播放器状态改变 */
    private void sourceVideoPlayerStateChanged(int newState) {
        // Stored before dispatch, so a listener that calls isPlaying during the dispatch sees the
        // new state.
        playerState = newState;
        VideoUtil.dispatchStateChange(iVideoList, newState, renderView);
        // On completion the cover is turned black, and switchPlayerState hands a tap then to
        // replayCallback.
        if(newState == IPlayer.completion){
            blackCover();
        }

        //失去焦点暂停视频
        if(newState == IPlayer.started){
            // If playback starts while the hosting AppCompatActivity is below RESUMED, it is
            // paused at once; a later onResume can then resume it through resumePlayerState.
            // Contexts that do not resolve to an AppCompatActivity skip this check.
            Activity activity = ContextUtil.getActivityFromContext(getContext());
            if(activity instanceof AppCompatActivity){
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                if(!appCompatActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)){
                    renderView.pause();
                }
            }
        }
    }

    private void sourceVideoPlayerCompletion() {}

    /* 播放器视频轨道切换完成 */
    private void sourceVideoPlayerTrackInfoChangedSuccess(TrackInfo trackInfo) {
        // Only a VOD track change restarts playback; other track types only notify the listener.
        if (trackInfo.getType() == TrackInfo.Type.TYPE_VOD) {
            start();
        }
        if (trackChangedListener != null) {
            trackChangedListener.onChangedSuccess(trackInfo);
        }
    }

    private void sourceVideoPlayerTrackInfoChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
        // Any failed track switch stops the player before the listener hears of it.
        stop();
        if (trackChangedListener != null) {
            trackChangedListener.onChangedFail(trackInfo, errorInfo);
        }
    }

    private void sourceVideoSnapShot(final Bitmap bitmap, int width, int height) {}

    private void onTrackReady(MediaInfo mediaInfo) {
        if (trackReadyListener != null) {
            trackReadyListener.onTrackReady(mediaInfo);
        }
    }

    /**
     * Without a callback the credentials are reported as Valid, so playback is not held up.
     */
    private AliPlayer.Status onVerifyAuth(VidAuth vidAuth){
        if(verifyExpireCallback != null){
            return verifyExpireCallback.onVerifyAuth(vidAuth);
        }
        return AliPlayer.Status.Valid;
    }

    private AliPlayer.Status onVerifySts(StsInfo stsInfo){
        if(verifyExpireCallback != null){
            return verifyExpireCallback.onVerifySts(stsInfo);
        }
        return AliPlayer.Status.Valid;
    }

    private void onSeiData(int type, byte[] bytes) {
        if (seiDataListener != null) {
            seiDataListener.onSeiData(type, bytes);
        }
    }

    //=============================================for Vod=============================================
    public TrackInfo currentTrack(TrackInfo.Type type) {
        // Returns null after onDestroy.
        if (renderView == null) {
            return null;
        }
        return renderView.currentTrack(type);
    }

    public void disableNativeLog() {
        Logger.getInstance(getContext()).enableConsoleLog(false);
    }

    public void enableNativeLog() {
        Logger.getInstance(getContext()).enableConsoleLog(true);
        Logger.getInstance(getContext()).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_DEBUG);
    }

    /**
     * Uses the application context, not this view's, and caches the result; a Throwable is printed
     * and the field is returned as it is, which may be null.
     */
    private AudioManager getAudioManager() {
        try {
            if (audioManager == null) {
                audioManager = ((AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE));
            }
            return audioManager;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return audioManager;
    }

    /**
     * Returns the music stream level as a fraction of its maximum, for example level 6 of 15 gives
     * 0.4. If the maximum is still 0, it asks the render view instead, and any Throwable yields 0.
     */
    public float getCurrentVolume() {
        try {
            // Retries the lookup of the maximum in case it could not be read during construction.
            if (maxVolume == 0F) {
                maxVolume = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            if (maxVolume != 0F) {
                // Adding 0F makes the division floating point; integer division 6/15 would give 0.
                return (getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC) + 0F) / maxVolume;
            } else {
                if (renderView != null) {
                    return renderView.getVolume();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0F;
    }

    public PlayerConfig getPlayerConfig() {
        if (renderView != null) {
            return renderView.getPlayerConfig();
        }
        return null;
    }

    public String getSDKVersion() {
        return AliPlayerFactory.getSdkVersion();
    }

    /**
     * Falls back to SCALE_ASPECT_FIT after onDestroy.
     */
    public IPlayer.ScaleMode getScaleMode() {
        IPlayer.ScaleMode resultModel = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
        if (renderView != null) {
            resultModel = renderView.getScaleModel();
        }
        return resultModel;
    }

    /**
     * Added last, so it lies above both the video and the cover and receives touches first; each
     * call adds another gesture view.
     */
    public GestureView initGestureView(GestureView.GestureListener listener) {
        GestureView GestureView = new GestureView(getContext());
        addSubView(GestureView);
        GestureView.setOnGestureListener(listener);
        return GestureView;
    }

    public boolean isLoop() {
        if (renderView != null) {
            return renderView.isLoop();
        }
        return false;
    }

    public boolean isPlaying() {
        // Only started counts as playing. This is the same value the state handler checks for a
        // page that is not resumed.
        return playerState == IPlayer.started;
    }

    //页面销毁
    public void onDestroy() {
        // stop runs before release while renderView is still set, because stop reads the current
        // media info from it.
        stop();
        if (renderView != null) {
            renderView.release();
            // Nulling the field turns later calls into no-ops through their null checks.
            renderView = null;
        }
        mediaInfo = null;
        if(loadedMediaInfos != null){
            loadedMediaInfos.clear();
        }
    }

    /**
     * isLand is passed through unchanged to every registered listener.
     */
    public void onOrientationChange(int isLand) {
        VideoUtil.dispatchOrientationChange(iVideoList, isLand);
    }

    public void onResume() {
        resumePlayerState();
    }

    /**
     * Pauses without releasing anything; onDestroy is where the player is released.
     */
    public void onStop() {
        pause();
    }

    public void pause() {
        if (renderView == null) {
            return;
        }
        // Only a prepared or started player is paused; a call in any other state does nothing.
        if (playerState == IPlayer.started || playerState == IPlayer.prepared) {
            renderView.pause();
        }
    }

    /**
     * A listener that is already in the list is ignored, so repeated calls neither duplicate
     * events nor overwrite gameId. A new listener gets this view as its controller and the given
     * gameId before it joins the list that every dispatch goes through.
     */
    public void resignIVideo(PlayerListener iVideo, int gameId) {
        if (!iVideoList.contains(iVideo)) {
            iVideo.setIVideo(this);
            this.gameId = gameId;
            iVideo.setGameId(gameId);
            iVideoList.add(iVideo);
        }
    }

    private void resumePlayerState(){
        if (renderView == null) {
            return;
        }
        // Only paused is resumed, which is the state pause() can leave behind. Other states are
        // left as they are on onResume.
        if (playerState == IPlayer.paused) {
            start();
        }
    }

    /**
     * Clamps the target to at most duration minus 1000 ms and then to at least 0, in that order,
     * so a clip shorter than a second always seeks to 0. For example, with a duration of 60000, a
     * request for 70000 becomes 59000 and -5 becomes 0.
     */
    @Override
    public void seekTo(long seekTime, boolean isStart) {
        if (renderView == null) {
            return;
        }
        // Paused before seeking, so without isStart the player is left paused at the new position.
        renderView.pause();
        if (seekTime >= renderView.getDuration()) {
            seekTime = (int) (renderView.getDuration() - 1000L);
        }
        if (seekTime <= 0) {
            seekTime = 0;
        }
        isAutoAccurate(seekTime);
        // Listeners receive the clamped position, not the requested one.
        VideoUtil.seekBarIndexChange(iVideoList, seekTime);
        if (isStart) {
            renderView.start();
        }
    }

    public void selectAutoBitrateTrack() {
        if (renderView != null) {
            // Index -1 is what this method passes to request automatic bitrate selection.
            renderView.selectTrack(-1);
        }
    }

    public void selectTrack(TrackInfo trackInfo) {
        // A null track or a released player leaves the selection unchanged.
        if (renderView != null && trackInfo != null) {
            int index = trackInfo.getIndex();
            renderView.selectTrack(index);
        }
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener listener) {
        this.trackChangedListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setReplayCallback(Function0<Unit> callback) {
        this.replayCallback = callback;
    }

    public void setAutoPlay(boolean isAutoPlay) {
        if (renderView != null) {
            renderView.setAutoPlay(isAutoPlay);
        }
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        if (renderView != null) {
            renderView.setCacheConfig(cacheConfig);
        }
    }

    public void setCoverUrl(String url) {
        // Null or empty URLs are ignored; the cover is made visible only when not playing, so
        // setting it during playback does not hide the video.
        if (coverView != null && !TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(coverView);
            coverView.setVisibility(isPlaying() ? GONE : VISIBLE);
        }
    }

    /**
     * Mirrors getCurrentVolume: the fraction is multiplied by maxVolume and truncated, for example
     * 0.5 of 15 sets level 7. With no known maximum, the value goes to the render view, and any
     * Throwable is only printed.
     */
    public void setCurrentVolume(float volume) {
        try {
            if (maxVolume == 0F) {
                if (renderView != null) {
                    renderView.setVolume(volume);
                }
            } else {
                // Flags 0 changes the level without showing the system volume panel.
                getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * volume), 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns autoplay on whatever setAutoPlay was given earlier, then sets the source and prepares,
     * so playback begins once preparing finishes.
     */
    private void prepareLocalSource(UrlSource source){
        renderView.setAutoPlay(true);
        renderView.setDataSource(source);
        renderView.prepare();
    }

    private void prepareLocalSource(VidAuth vidAuth){
        renderView.setAutoPlay(true);
        renderView.setDataSource(vidAuth);
        renderView.prepare();
    }

    /**
     * stop reads the render view's current media info, so it has to run before the new source
     * replaces it.
     */
    public void setLocalSource(UrlSource source){
        if (renderView == null) {
            return;
        }
        clearAllSource();
        stop();
        urlSource = source;
        prepareLocalSource(source);
    }

    /**
     * Also clears urlSource, so that field never points at media other than the one being
     * prepared.
     */
    public void setLocalSource(VidAuth vidAuth){
        if (renderView == null) {
            return;
        }
        clearAllSource();
        stop();
        prepareLocalSource(vidAuth);
    }

    private void clearAllSource(){
        urlSource = null;
    }

    // 只有已经加载过的资源才调用播放器的stop
    private void stop() {
        // Stays null, and the player is not stopped, when the current media has no loaded entry or
        // the view is released.
        Boolean loaded = null;
        MediaInfo currentMediaInfo = null;
        if (renderView != null && loadedMediaInfos != null) {
            currentMediaInfo = renderView.getMediaInfo();
            loaded = loadedMediaInfos.get(currentMediaInfo);
        }
        if (renderView != null && loaded != null) {
            renderView.stop();
        }
        if (loadedMediaInfos != null) {
            // Removing the entry means a second stop on the same media skips the player's stop
            // until loading ends again.
            loadedMediaInfos.remove(currentMediaInfo);
        }
    }

    public void setLoop(boolean isLoop) {
        if (renderView != null) {
            renderView.setLoop(isLoop);
        }
    }

    public void setMute(boolean isMute) {
        if (renderView != null) {
            renderView.setMute(isMute);
        }
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        if (renderView != null) {
            renderView.setPlayerConfig(playerConfig);
        }
    }

    public void setScaleMode(IPlayer.ScaleMode scaleModel) {
        if (renderView != null) {
            renderView.setScaleModel(scaleModel);
        }
    }

    public void setSpeed(float speed) {
        if (renderView != null) {
            renderView.setSpeed(speed);
        }
    }

    /**
     * Does not check playerState; callers such as resumePlayerState and switchPlayerState choose
     * when to start.
     */
    public void start() {
        if (renderView == null) {
            return;
        }
        renderView.start();
    }

    @Override
    public void switchPlayerState() {
        // Prepared, paused and stopped start playback and started pauses it. Others are ignored.
        switch (playerState){
            case IPlayer.prepared:
            case IPlayer.paused:
            case IPlayer.stopped:
                start();
                break;
            case IPlayer.started:
                pause();
                break;
            // After completion a tap does not restart the player by itself; it only invokes
            // replayCallback when one is set.
            case IPlayer.completion:
            {
                if(replayCallback != null){
                    replayCallback.invoke();
                }
            }break;
        }
    }

    /**
     * Drops any image loaded by setCoverUrl and shows a plain black layer over the video; the next
     * rendering start hides it again.
     */
    public void blackCover(){
        if(coverView != null){
            coverView.setVisibility(VISIBLE);
            coverView.setImageDrawable(null);
            coverView.setBackgroundResource(R.color.black);
        }
    }
}
