/*
 * Generic callback that receives one result value of type T.
 */
package unnamed;

/**
 * 回调
 */

public interface ResultCallback3<T> {
    void onResult(T result);
}
