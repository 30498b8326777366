/*
 * Receives a log export's outcome: a result string or a failure message.
 */
package unnamed;

public interface LogExportCallback {
    void onSuccess(String result);

    void onFail(String message);
}
