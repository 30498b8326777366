/*
 * The player is created once in the constructor and kept for the life of the view. setSurfaceType
 * adds a texture-based render view and links its surface callbacks to the player; this is the only
 * way the player gets a surface, so it must be called for video to show. Every other public method
 * forwards a single call to the player unchanged. Callers set the source, options and listeners
 * here, then prepare and start as they would on AliPlayer.
 */
package com.eltetix.video;

import android.content.Context;
import android.view.Surface;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import unnamed.RenderSurfaceHost;

/**
 * The view KuroVideoView plays into: it owns one AliPlayer and the surface view the player draws on,
 * hands the player the surface as it comes and goes, and passes the player calls on.
 */
public class AliyunRenderView extends FrameLayout {

    /** The kind of view the video is drawn on. */
    public enum SurfaceType {
        /**
         * The only constant, and setSurfaceType builds the same view whatever value is passed.
         */
        TEXTURE_VIEW
    }

    private final AliPlayer aliPlayer;

    /**
     * Null until setSurfaceType is first called; kept so that a later call can remove the old view
     * before adding a new one.
     */
    private RenderSurfaceHost surfaceHost;

    public AliyunRenderView(Context context) {
        super(context);
        // The application context is passed, so the player does not keep the activity that owns
        // this view.
        aliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    public void setSurfaceType(SurfaceType surfaceType) {
        // Each call removes the previous render view and adds a new TextureRenderView that fills
        // this layout.
        if (surfaceHost != null) {
            removeView(surfaceHost.getView());
        }
        surfaceHost = new TextureRenderView(getContext());
        surfaceHost.addRenderCallback(new RenderSurfaceHost.RenderCallback() {
            @Override
            public void onSurfaceCreate(Surface surface) {
                // The only place where the player receives a surface to draw on.
                aliPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
                // Tells the player that the surface's size has changed.
                aliPlayer.surfaceChanged();
            }

            @Override
            public void onSurfaceDestroyed() {
                // Clearing the surface keeps the player from drawing into one that is going away.
                aliPlayer.setSurface(null);
            }
        });
        addView(surfaceHost.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Both overloads hand their source to the same single player.
     */
    public void setDataSource(UrlSource source) {
        aliPlayer.setDataSource(source);
    }

    public void setDataSource(VidAuth source) {
        aliPlayer.setDataSource(source);
    }

    public void prepare() {
        aliPlayer.prepare();
    }

    public void start() {
        aliPlayer.start();
    }

    public void pause() {
        aliPlayer.pause();
    }

    public void stop() {
        aliPlayer.stop();
    }

    public void release() {
        // aliPlayer is final and created only in the constructor, so after release this view
        // cannot play again and a new view is needed.
        aliPlayer.release();
    }

    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        aliPlayer.seekTo(position, seekMode);
    }

    /**
     * This getter and the others query the player each time; the view keeps no copy of the
     * player's state.
     */
    public long getDuration() {
        return aliPlayer.getDuration();
    }

    public MediaInfo getMediaInfo() {
        return aliPlayer.getMediaInfo();
    }

    public TrackInfo currentTrack(TrackInfo.Type type) {
        return aliPlayer.currentTrack(type);
    }

    public void selectTrack(int index) {
        aliPlayer.selectTrack(index);
    }

    public void setAutoPlay(boolean autoPlay) {
        aliPlayer.setAutoPlay(autoPlay);
    }

    public void setLoop(boolean loop) {
        aliPlayer.setLoop(loop);
    }

    public boolean isLoop() {
        return aliPlayer.isLoop();
    }

    public void setMute(boolean mute) {
        aliPlayer.setMute(mute);
    }

    public void setVolume(float volume) {
        aliPlayer.setVolume(volume);
    }

    public float getVolume() {
        return aliPlayer.getVolume();
    }

    public void setSpeed(float speed) {
        aliPlayer.setSpeed(speed);
    }

    public void setScaleModel(IPlayer.ScaleMode scaleMode) {
        aliPlayer.setScaleMode(scaleMode);
    }

    public IPlayer.ScaleMode getScaleModel() {
        return aliPlayer.getScaleMode();
    }

    public void setPlayerConfig(PlayerConfig config) {
        aliPlayer.setConfig(config);
    }

    public PlayerConfig getPlayerConfig() {
        return aliPlayer.getConfig();
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        aliPlayer.setCacheConfig(cacheConfig);
    }

    /**
     * Each listener setter from here on passes its listener straight to the player, which is the
     * one that calls it.
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        aliPlayer.setOnPreparedListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        aliPlayer.setOnErrorListener(listener);
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        aliPlayer.setOnLoadingStatusListener(listener);
    }

    public void setOnTrackReadyListenenr(IPlayer.OnTrackReadyListener listener) {
        aliPlayer.setOnTrackReadyListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        aliPlayer.setOnStateChangedListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        aliPlayer.setOnCompletionListener(listener);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        aliPlayer.setOnInfoListener(listener);
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        aliPlayer.setOnRenderingStartListener(listener);
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener listener) {
        aliPlayer.setOnTrackChangedListener(listener);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        aliPlayer.setOnSeekCompleteListener(listener);
    }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener listener) {
        aliPlayer.setOnSnapShotListener(listener);
    }

    public void setOnSeiDataListener(IPlayer.OnSeiDataListener listener) {
        aliPlayer.setOnSeiDataListener(listener);
    }

    public void setOnVerifyTimeExpireCallback(AliPlayer.OnVerifyTimeExpireCallback callback) {
        aliPlayer.setOnVerifyTimeExpireCallback(callback);
    }
}
