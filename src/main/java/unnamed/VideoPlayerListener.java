/*
 * Callback contract around a video player. Setters pass in the player control and game id, and the
 * other methods report state with media and track info, seek position, errors, info events,
 * loading progress and orientation.
 */
package unnamed;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

public interface VideoPlayerListener {
    void setIVideo(PlayerControl video);
    void setGameId(int gameId);
    void stateChange(int state, MediaInfo mediaInfo, long position, TrackInfo trackInfo);
    void seekBarIndexChange(long index);
    void sourceVideoPlayerError(ErrorInfo errorInfo);
    void updateInfo(InfoBean infoBean);
    void sourceVideoLoadingState(int state, int progress);
    void orientationChange(int orientation);

}
