/*
 * Callbacks for a socket session: connect, each incoming text message, closing with code and
 * reason, and failure with any OkHttp response.
 */
package unnamed;

import okhttp3.Response;

public interface SocketListener {
    void connection(CallbackRegistry cb);

    void onMessageReceive(String message, CallbackRegistry cb);

    void onClosing(int code, String message, CallbackRegistry cb);

    void onFail(Throwable t, Response response, CallbackRegistry cb);
}
