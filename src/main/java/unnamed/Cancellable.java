package unnamed;

/**
 * 该接口请勿再使用，已经废弃。
 */
@Deprecated
public interface Cancellable {
    /**
     * Declares no result, so callers cannot tell whether cancellation succeeded.
     */
    void cancel();
}
