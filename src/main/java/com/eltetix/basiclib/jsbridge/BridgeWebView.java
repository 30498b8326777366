package com.eltetix.basiclib.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * WebView of the JS bridge. The page calls the methods of the interface added as "WebViewJavascriptBridge"
 * (a {@link BaseJavascriptInterface}) with a callback id, and native code answers it with
 * {@link #sendResponse}; native code calls a handler that the page registered with {@link #callHandler}, and
 * the page answers through {@link BaseJavascriptInterface#response}. Messages reach the page as a
 * {@link Message} in JSON, passed to its {@code WebViewJavascriptBridge._handleMessageFromNative}.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /** Callbacks of native calls that wait for the page's answer, by callback id. */
    private final Map<String, OnBridgeCallback> mCallbacks = new ConcurrentHashMap<>();
    private final AtomicLong mUniqueId = new AtomicLong();
    private Gson mGson = new Gson();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Map<String, OnBridgeCallback> getCallbacks() {
        return mCallbacks;
    }

    public void setGson(Gson gson) {
        mGson = gson;
    }

    /** Answers the page's call that carried this callback id. */
    public void sendResponse(Object data, String callbackId) {
        Message message = new Message();
        message.setResponseId(callbackId);
        message.setResponseData(asString(data));
        dispatchMessage(message);
    }

    /** Calls the page's handler; the page's answer reaches the callback. */
    public void callHandler(String handlerName, Object data, OnBridgeCallback responseCallback) {
        Message message = new Message();
        message.setHandlerName(handlerName);
        message.setData(asString(data));
        if (responseCallback != null) {
            String callbackId = "native_cb_" + mUniqueId.incrementAndGet() + "_" + System.currentTimeMillis();
            mCallbacks.put(callbackId, responseCallback);
            message.setCallbackId(callbackId);
        }
        dispatchMessage(message);
    }

    @Override
    public void sendToWeb(String data) {
        sendToWeb(null, data);
    }

    @Override
    public void sendToWeb(String handlerName, Object... args) {
        callHandler(handlerName, args.length == 1 ? args[0] : args, null);
    }

    @Override
    public void sendToWeb(String handlerName, OnBridgeCallback responseCallback) {
        callHandler(handlerName, null, responseCallback);
    }

    private String asString(Object data) {
        if (data == null || data instanceof String) {
            return (String) data;
        }
        return mGson.toJson(data);
    }

    private void dispatchMessage(Message message) {
        String js = String.format(JS_HANDLE_MESSAGE, mGson.toJson(message).replace("%", "%25"));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            post(() -> loadUrl(js));
        }
    }

    /**
     * The object the page calls. Subclasses add the app's calls; the page's answers to native calls come in
     * through {@link #response}, and its calls without a name through {@link #send(String)}.
     */
    public abstract static class BaseJavascriptInterface {

        private final Map<String, OnBridgeCallback> mCallbacks;

        public BaseJavascriptInterface(Map<String, OnBridgeCallback> callbacks) {
            mCallbacks = callbacks;
        }

        @JavascriptInterface
        public String send(String data, String callbackId) {
            return send(data);
        }

        @JavascriptInterface
        public void response(String data, String responseId) {
            OnBridgeCallback callback = responseId == null ? null : mCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(data);
            }
        }

        public abstract String send(String data);
    }
}
