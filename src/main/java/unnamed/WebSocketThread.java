/*
 * Runs a WebSocket client on its own looper thread: run() prepares a Looper, creates
 * MessageHandler and posts message 0 so connect() executes inside the loop. Other threads drive it
 * by posting to getHandler() with what codes 0 (connect), 2 (close and quit) and 3 (send the
 * String in obj). OkHttp listener callbacks update connectionState (0 idle, 1 connecting, 2 open)
 * and post received text back as code 1 for the RegisteredCallback. Once open, a code-88 heartbeat
 * repeats every 10 seconds, and any send attempted while the socket is not open schedules a
 * reconnect instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltetix.basiclib.http.HttpConstant;
import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 长链接 多线程
 */
public class WebSocketThread extends Thread {

    /**
     * Used both to build the request and to overwrite the url field after the scheme is rewritten.
     */
    public static final String WEB_SOCKET_URL = HttpConstant.BASE_WEB_SOCKET_URL;
    public static final String TAG = "WebSocket";
    /**
     * Filled once by initRequest() in the constructor, so the token and app version are the ones
     * current when the thread object is created.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Created in run() on this thread; getHandler() returns null until run() has reached that
     * point, so callers must wait for the thread to start before posting.
     */
    private MessageHandler handler;
    // 长链接的状态，默认为0
    private int connectionState = 0;
    private WebSocket webSocket;
    private Request request;
    /**
     * May be null, and each use checks it first; open, closing and failure notices come from
     * OkHttp's callback thread, but received text is delivered on this looper thread.
     */
    private RegisteredCallback resultListener;

    public WebSocketThread() {
        initRequest();
    }

    private RegisteredCallback getWebSocketResultListener() {
        return resultListener;
    }

    private void connect() {
        // Only an idle connection starts a new socket, so repeated reconnect and heartbeat posts
        // are ignored while a handshake (state 1) is pending or a socket is open (state 2).
        if (connectionState == 0) {
            connectionState = 1;
            OkHttpClient okHttpClient = new OkHttpClient();
            webSocket = okHttpClient.newWebSocket(request, new WebSocketListener() {

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    super.onOpen(webSocket, response);
                    KLog.e("websocket", "websocket 打开链接成功 onOpen-success");
                    // Marks the socket usable for sendTextContent, then notifies the listener and
                    // starts the heartbeat chain.
                    connectionState = 2;
                    if (resultListener != null) {
                        resultListener.connection();
                    }
                    //心跳开启
                    heart();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    super.onMessage(webSocket, text);
                    KLog.e("websocket", "websocket onMessage-text==" + text);
                    connectionState = 2;
                    // Text is handed to the looper thread as code 1, so the listener's
                    // onMessageReceive runs there rather than on the socket's callback thread.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = text;
                    handler.sendMessage(message);
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    super.onMessage(webSocket, bytes);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    super.onClosing(webSocket, code, reason);
                    KLog.e("websocket", "websocket onClosing-reason==" + reason);
                    // Dropping back to 0 lets the next heartbeat or send trigger connect() again.
                    connectionState = 0;
                    if (null != resultListener) {
                        resultListener.onClosing(code, reason);
                    }
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    super.onClosed(webSocket, code, reason);
                    KLog.e("websocket", "websocket onClosed-reason==" + reason);
                    connectionState = 0;
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    super.onFailure(webSocket, t, response);
                    KLog.e("websocket", " websocket onFailure-reason==" + t.getMessage());
                    connectionState = 0;
                    if (null != resultListener) {
                        resultListener.onFail(t, response);
                    }
                }
            });
        }
    }

    private int getDelay() {
        // 10 * 1000 = 10000 ms, the heartbeat period.
        return 10 * 1000;
    }

    private String defineText() {
        // For user id 42 this yields {"data":{"userId":42},"event":"ping"}; %s inserts the id
        // without quotes.
        return String.format("{\"data\":{\"userId\":%s},\"event\":\"ping\"}", UserCenter.getInstance().getUserId());
    }

    private void heart() {
        if (handler != null) {
            // Clearing every pending message first keeps a single heartbeat chain even when onOpen
            // fires again after a reconnect; it also discards any queued sends or reconnects.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(88, getDelay());
        }
    }

    private void initRequest() {
        headers.put("sourse", "android");
        headers.put("appVersion", (String) BuildConfigUtils.getValue("VERSION_NAME"));
        headers.put("token", UserCenter.getInstance().getToken());

        Request.Builder builder = new Request.Builder().url(WEB_SOCKET_URL);
        Set<String> keys;
        if (!headers.isEmpty()) {
            StringBuilder sBuilder = new StringBuilder();
            keys = headers.keySet();
            for (String headerKey : keys) {
                // the token value is masked so it never reaches the log
                sBuilder.append(headerKey).append(" ").append("token".equals(headerKey) ? "***" : headers.get(headerKey)).append("\t");
            }
            KLog.e("websocket", "长链接 req header: " + sBuilder);
            // The header order in the log line above follows HashMap iteration and is not fixed.
            builder.headers(Headers.of(headers));
        }
        request = builder.build();
        try {
            // Reflection edits the parsed URL in place: a non-https scheme becomes ws, and the url
            // field is reset to the raw WEB_SOCKET_URL string. Any failure is only logged, and the
            // request stays as built.
            final Field schemeField = request.url().getClass().
                    getDeclaredField("scheme");
            schemeField.setAccessible(true);
            //将http设置为ws，加密连接保持不变
            if (!request.url().isHttps()) {
                schemeField.set(request.url(), "ws");
            }

            final Field fieldUrl = request.url().getClass().
                    getDeclaredField("url");
            fieldUrl.setAccessible(true);
            fieldUrl.set(request.url(), WEB_SOCKET_URL);
        } catch (Exception exception) {
            CrashUtil.logError(exception);
        }
    }

    private void quite() {
        // An open socket gets a normal close with code 1000, while a pending handshake is
        // cancelled; in state 0 nothing is closed.
        if (connectionState == 2) {
            if (webSocket != null) {
                webSocket.close(1000, "normal");
            }
            connectionState = 0;
        } else if (connectionState == 1 && webSocket != null) {
            webSocket.cancel();
            connectionState = 0;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        webSocket = null;
        // When called from case 2, this is the thread's own looper, so quitting ends Looper.loop()
        // and lets run() return.
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            myLooper.quit();
        }
    }

    /**
     * 重连
     */
    private void reConnectWebSocket() {
        KLog.e("websocket", " websocket 重连 reConnectWebSocket");
        if (handler != null) {
            // Posts code 0 after 2000 ms; connect() then acts only if the state is still 0.
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * 发送消息
     */
    private void sendTextContent(final String sendContent) {
        //当WebSocket已经连接就直接发送消息
        if (webSocket != null && connectionState == 2) {
            KLog.e("websocket", "发送消息: " + sendContent);
            webSocket.send(sendContent);
        } else {
            // The content itself is not queued, so it is lost unless the caller sends it again
            // after the reconnect.
            reConnectWebSocket();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void run() {
        super.run();

        Looper.prepare();
        handler = new MessageHandler();
        // Queued before loop() starts, so the first connect runs as soon as the loop begins
        // processing messages.
        handler.sendEmptyMessage(0);
        Looper.loop();
    }

    public void setWebSocketResultListener(RegisteredCallback webSocketResultListener) {
        this.resultListener = webSocketResultListener;
    }

    public class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content;
            switch (msg.what) {
                case 0:
                    connect();
                    break;
                case 1:
                    content = (String) msg.obj;
                    if (resultListener != null) {
                        resultListener.onMessageReceive(content);
                    }
                    break;
                case 2:
                    quite();
                    break;
                case 3:
                    // Non-String payloads are ignored.
                    if (msg.obj instanceof String) {
                        content = (String) msg.obj;
                        sendTextContent(content);
                        KLog.e("websocket", "发送长链接消息 ： " + content);
                    }
                    break;
                case 88:
                    //心跳
                    if (UserCenter.isLogin()) {
                        sendTextContent(defineText());
                    }
                    // Rescheduled whether or not a user is logged in, so the chain never stops. A
                    // ping sent while the socket is not open goes through sendTextContent and
                    // schedules a reconnect, so the heartbeat also retries the connection every 10
                    // seconds.
                    sendEmptyMessageDelayed(88, getDelay());
                    break;
                default:
                    break;
            }
        }
    }
}
