// Stand-in for the Aliyun player engine (a video renderer, not served by Maven Central). It decodes and
// draws nothing: it runs the player's state machine on the main thread the way the real one reports it to
// an ordinary viewer (initialized, prepared, started, paused, stopped, completion), with the media info of
// the source (a local file's duration and size where the platform can read them; for a vid source one VOD
// definition with the duration and size of the play info its play auth carries), a position clock while
// playing, seek, loop, track selection and an error for an empty source.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

class StandInPlayer implements AliPlayer {
    private static final long TICK_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;

    private UrlSource urlSource;
    private VidAuth vidAuth;
    private MediaInfo mediaInfo;
    private TrackInfo currentVod;
    private TrackInfo currentVideo;
    private int state = idle;
    private long basePosition;
    private long startedAt;
    private boolean renderingStarted;
    private boolean autoPlay;
    private boolean loop;
    private boolean mute;
    private float volume = 1f;
    private float speed = 1f;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();

    private OnPreparedListener onPrepared;
    private OnErrorListener onError;
    private OnLoadingStatusListener onLoading;
    private OnTrackReadyListener onTrackReady;
    private OnStateChangedListener onStateChanged;
    private OnCompletionListener onCompletion;
    private OnInfoListener onInfo;
    private OnRenderingStartListener onRenderingStart;
    private OnTrackChangedListener onTrackChanged;
    private OnSeekCompleteListener onSeekComplete;

    StandInPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setDataSource(UrlSource source) {
        urlSource = source;
        vidAuth = null;
        setState(initalized);
    }

    @Override
    public void setDataSource(VidAuth source) {
        vidAuth = source;
        urlSource = null;
        setState(initalized);
    }

    /**
     * The callback is dropped, so this stub never asks for a new play auth, while the real player
     * calls it as the auth nears expiry.
     */
    @Override
    public void setOnVerifyTimeExpireCallback(OnVerifyTimeExpireCallback callback) {
    }

    @Override
    public void prepare() {
        handler.removeCallbacks(ticker);
        handler.post(() -> {
            if (onLoading != null) onLoading.onLoadingBegin();
            MediaInfo info = readMediaInfo();
            // Only a missing source fails here, always as ERROR_DATASOURCE_EMPTYURL; the real
            // player also reports network, auth and decoding errors.
            if (info == null) {
                if (onLoading != null) onLoading.onLoadingEnd();
                ErrorInfo e = new ErrorInfo();
                e.setCode(ErrorCode.ERROR_DATASOURCE_EMPTYURL);
                e.setMsg("empty source");
                setState(error);
                if (onError != null) onError.onError(e);
                return;
            }
            mediaInfo = info;
            basePosition = 0;
            renderingStarted = false;
            if (onTrackReady != null) onTrackReady.onTrackReady(info);
            if (onLoading != null) {
                onLoading.onLoadingProgress(100, 0f);
                onLoading.onLoadingEnd();
            }
            setState(prepared);
            if (onPrepared != null) onPrepared.onPrepared();
            if (autoPlay) {
                start();
            }
        });
    }

    private MediaInfo readMediaInfo() {
        MediaInfo info = new MediaInfo();
        if (urlSource != null && !TextUtils.isEmpty(urlSource.getUri())) {
            TrackInfo video = new TrackInfo();
            video.mType = TrackInfo.Type.TYPE_VIDEO;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                String uri = urlSource.getUri();
                // Only content, file and absolute paths are read; for a remote address the
                // duration and size stay 0, whereas the real player learns them from the stream.
                if (uri.startsWith("content:") || uri.startsWith("file:")) {
                    retriever.setDataSource(context, Uri.parse(uri));
                } else if (uri.startsWith("/")) {
                    retriever.setDataSource(uri);
                }
                info.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                video.videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                video.videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException ignored) {
                // a remote address or an unreadable file: the duration stays unknown (0)
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            info.getTrackInfos().add(video);
            currentVideo = video;
            currentVod = null;
            return info;
        }
        if (vidAuth != null && !TextUtils.isEmpty(vidAuth.getVid()) && !TextUtils.isEmpty(vidAuth.getPlayAuth())) {
            info.setVideoId(vidAuth.getVid());
            // One fixed SD definition is listed, with its size taken from the play auth, while the
            // real player gets its definitions from the VOD service.
            TrackInfo vod = new TrackInfo();
            vod.mType = TrackInfo.Type.TYPE_VOD;
            vod.vodDefinition = "SD";
            try {
                // the play auth carries the video's play info: Base64 of JSON with its VideoMeta
                JSONObject meta = new JSONObject(new String(Base64.decode(vidAuth.getPlayAuth(), Base64.DEFAULT),
                        StandardCharsets.UTF_8)).getJSONObject("VideoMeta");
                info.setDuration((int) Math.round(meta.optDouble("Duration", 0) * 1000));
                vod.videoWidth = meta.optInt("Width");
                vod.videoHeight = meta.optInt("Height");
            } catch (JSONException | IllegalArgumentException ignored) {
                // a play auth without play info: the duration and size stay unknown (0)
            }
            info.getTrackInfos().add(vod);
            currentVod = vod;
            currentVideo = null;
            return info;
        }
        return null;
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void start() {
        if (mediaInfo == null || state == started) return;
        if (state == completion || state == stopped) basePosition = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        // Rendering start is reported on the first start after prepare, with no surface or frame,
        // unlike the real player, which waits for the first drawn frame.
        if (!renderingStarted) {
            renderingStarted = true;
            if (onRenderingStart != null) onRenderingStart.onRenderingStart();
        }
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    private long position() {
        long pos = basePosition;
        if (state == started) pos += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        long duration = getDuration();
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    private void tick() {
        if (state != started) return;
        long pos = position();
        long duration = getDuration();
        info(InfoCode.CurrentPosition, pos);
        // Nothing downloads, so the buffered position is the whole duration, or the current
        // position when the duration is unknown.
        info(InfoCode.BufferedPosition, duration > 0 ? duration : pos);
        if (duration > 0 && pos >= duration) {
            if (loop) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
                info(InfoCode.LoopingStart, 0);
            } else {
                basePosition = duration;
                setState(completion);
                if (onCompletion != null) onCompletion.onCompletion();
                return;
            }
        }
        handler.postDelayed(ticker, TICK_MS);
    }

    private void info(InfoCode code, long value) {
        if (onInfo == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        onInfo.onInfo(bean);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }

    @Override
    public void pause() {
        if (state != started) return;
        basePosition = position();
        handler.removeCallbacks(ticker);
        setState(paused);
    }

    @Override
    public void stop() {
        basePosition = position();
        handler.removeCallbacks(ticker);
        if (state != idle) setState(stopped);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = idle;
        mediaInfo = null;
    }

    @Override
    public void reset() {
        release();
        urlSource = null;
        vidAuth = null;
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        long duration = getDuration();
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            info(InfoCode.CurrentPosition, position());
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
        });
    }

    @Override
    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    /**
     * Surface and display are ignored: this stub draws no frames.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void redraw() {
    }

    /**
     * No frame is captured and the snapshot listener is never called, unlike the real player.
     */
    @Override
    public void snapshot() {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    /**
     * Mute and volume are only stored; this stub plays no audio.
     */
    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setSpeed(float speed) {
        basePosition = position();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * Cache settings are ignored here.
     */
    @Override
    public void setCacheConfig(CacheConfig config) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public TrackInfo currentTrack(TrackInfo.Type type) {
        if (type == TrackInfo.Type.TYPE_VOD) return currentVod;
        if (type == TrackInfo.Type.TYPE_VIDEO) return currentVideo;
        return null;
    }

    /**
     * Only the current track changes, and success is always posted; the real player switches
     * streams and can report failure.
     */
    @Override
    public void selectTrack(int index) {
        if (mediaInfo == null) return;
        for (TrackInfo t : mediaInfo.getTrackInfos()) {
            if (t.index == index) {
                if (t.mType == TrackInfo.Type.TYPE_VOD) currentVod = t;
                else if (t.mType == TrackInfo.Type.TYPE_VIDEO) currentVideo = t;
                handler.post(() -> {
                    if (onTrackChanged != null) onTrackChanged.onChangedSuccess(t);
                });
                return;
            }
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoading = l;
    }

    @Override
    public void setOnTrackReadyListener(OnTrackReadyListener l) {
        onTrackReady = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        onTrackChanged = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
    }

    /**
     * SEI data is never delivered by this stub.
     */
    @Override
    public void setOnSeiDataListener(OnSeiDataListener l) {
    }
}
