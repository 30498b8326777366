package unnamed;

import okhttp3.Response;

/**
 * A listener of the long connection (WebSocketThread), kept in a CallbackRegistry by
 * MyWebSocketService: connected, a text message, closing, failure.
 */
public interface RegisteredCallback {
    void connection();

    void onMessageReceive(String message);

    void onClosing(int code, String reason);

    void onFail(Throwable t, Response response);
}
