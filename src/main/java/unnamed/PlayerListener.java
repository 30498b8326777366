/*
 * Fills in each VideoPlayerListener callback with a default method that hands this listener and
 * its arguments to the same-named static method of PlayerListenerDefaults. An implementing view
 * can override any subset of the callbacks. Changing the default behaviour for every listener that
 * keeps a default means editing PlayerListenerDefaults, not each listener.
 */
package unnamed;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * The player callbacks a view registers with KuroVideoView.resignIVideo. Every callback has a
 * default (PlayerListenerDefaults: nothing happens), so a view overrides only the ones it uses.
 */
public interface PlayerListener extends VideoPlayerListener {
    @Override
    default void setIVideo(PlayerControl video) {
        // The listener itself is passed along so a shared default could act on the object it was
        // called for; the present bodies do not use it.
        PlayerListenerDefaults.setIVideo(this, video);
    }

    @Override
    default void setGameId(int gameId) {
        PlayerListenerDefaults.setGameId(this, gameId);
    }

    @Override
    default void stateChange(int state, MediaInfo mediaInfo, long position, TrackInfo trackInfo) {
        PlayerListenerDefaults.stateChange(this, state, mediaInfo, position, trackInfo);
    }

    @Override
    default void seekBarIndexChange(long index) {
        PlayerListenerDefaults.seekBarIndexChange(this, index);
    }

    @Override
    default void sourceVideoPlayerError(ErrorInfo errorInfo) {
        PlayerListenerDefaults.sourceVideoPlayerError(this, errorInfo);
    }

    @Override
    default void updateInfo(InfoBean infoBean) {
        PlayerListenerDefaults.updateInfo(this, infoBean);
    }

    @Override
    default void sourceVideoLoadingState(int state, int progress) {
        // Loading state and progress reach the view only if it overrides this; otherwise they are
        // dropped.
        PlayerListenerDefaults.sourceVideoLoadingState(this, state, progress);
    }

    @Override
    default void orientationChange(int orientation) {
        PlayerListenerDefaults.orientationChange(this, orientation);
    }
}
