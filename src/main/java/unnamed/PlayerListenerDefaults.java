/*
 * Holds the static bodies behind PlayerListener's default methods, one per callback, each taking
 * the calling listener as its first argument. All of them are empty, so a callback a view does not
 * override is silently ignored.
 */
package unnamed;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * What a PlayerListener does with a callback it does not override: nothing.
 */
public final class PlayerListenerDefaults {
    /**
     * Private, so the class cannot be created from outside; it only serves its static methods.
     */
    private PlayerListenerDefaults() {
    }

    public static void setIVideo(PlayerListener listener, PlayerControl video) {
    }

    public static void setGameId(PlayerListener listener, int gameId) {
    }

    /**
     * Receives the full state change (state, media info, position and track) but acts on none of
     * it.
     */
    public static void stateChange(PlayerListener listener, int state, MediaInfo mediaInfo, long position,
                                   TrackInfo trackInfo) {
    }

    public static void seekBarIndexChange(PlayerListener listener, long index) {
    }

    public static void sourceVideoPlayerError(PlayerListener listener, ErrorInfo errorInfo) {
    }

    public static void updateInfo(PlayerListener listener, InfoBean infoBean) {
    }

    public static void sourceVideoLoadingState(PlayerListener listener, int state, int progress) {
    }

    public static void orientationChange(PlayerListener listener, int orientation) {
    }
}
