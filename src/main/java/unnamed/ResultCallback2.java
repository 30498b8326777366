package unnamed;

/**
 * Callback carrying a string result on success or a message on failure.
 */
public interface ResultCallback2 {
    void onSuccess(String result);

    void onFail(String message);
}
