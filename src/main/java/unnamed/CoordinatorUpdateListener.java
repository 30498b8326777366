package unnamed;

/**
 * 协调状态更新回调
 */
public interface CoordinatorUpdateListener {

    /**
     * 协调状态更新时回调
     */
    void onCoordinatorUpdate(boolean isStatusAccepted, boolean isStatusRejected);
}
