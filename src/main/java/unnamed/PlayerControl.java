package unnamed;

import com.eltetix.basiclib.utils.SPUtils;

/**
 * seekTo takes a long progress plus an isStart flag; switchPlayerState switches state.
 */
public interface PlayerControl {

    /**
     * 跳转到
     */
    void seekTo(long progress,boolean isStart);

    /**
     * 切换播放器状态
     */
    void switchPlayerState();

    /** Saved playback position (ms) of a video, 0 when none is saved or the id is empty. */
    static long getProgress(String videoId) {
        if (videoId == null || videoId.isEmpty()) {
            return 0L;
        }
        return SPUtils.getInstance().getLong(PROGRESS_KEY + videoId, 0L);
    }

    /** Saves where a video was left, so that its next open can resume there. */
    static void saveProgress(String videoId, long progress) {
        if (videoId == null || videoId.isEmpty()) {
            return;
        }
        SPUtils.getInstance().put(PROGRESS_KEY + videoId, progress);
    }

    /** Forgets a video's saved position. */
    static void removeProgress(String videoId) {
        if (videoId == null || videoId.isEmpty()) {
            return;
        }
        SPUtils.getInstance().remove(PROGRESS_KEY + videoId);
    }

    String PROGRESS_KEY = "VIDEO_PROGRESS_";
}
