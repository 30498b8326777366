/*
 * Provides one static hook per player event, each taking a PlayerListener plus that event's data.
 * Every body is empty, so a call has no effect and leaves the listener and its arguments
 * untouched. The hooks can be called in any order and act only as a no-op baseline.
 */
package unnamed;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * Empty default handlers for {@link PlayerListener} events.
 */
public final class AliyunPlayerLogger {

    public static void logError(PlayerListener listener, ErrorInfo errorInfo) {
    }

    public static void logInfo(PlayerListener listener, InfoBean infoBean) {
    }

    public static void logStateChange(PlayerListener listener, int state, MediaInfo mediaInfo, long currentPosition, TrackInfo trackInfo) {
    }

    public static void logLoadingState(PlayerListener listener, int track, int df) {
    }

    public static void logSourceChange(PlayerListener listener, PlayerControl control) {
    }

    public static void logCompletion(PlayerListener listener, int seekPos) {
    }

    public static void logSeek(PlayerListener listener, long pos) {
    }

    public static void logFullScreen(PlayerListener listener, int length) {
    }
}
