/*
 * Single-method callback that hands a result of type S to its listener.
 */
package unnamed;

public interface PositiveButtonListener<S> {
    /**
     * 回调
     */
    void onPositiveButtonClick(S result);
}
