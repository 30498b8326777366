package unnamed;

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
}
