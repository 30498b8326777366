/*
 * Callbacks for the screen turning off, turning on, and the user unlocking.
 */
package unnamed;

public interface ScreenStateListener {
    /**
     * 关屏状态监听器
     */
    public void onScreenOff();

    /**
     * 开屏状态监听器
     */
    public void onScreenOn();

    /**
     * 用户解锁
     */
    public void userPresent();
}
