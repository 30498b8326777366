/*
 * Receives named calls from page JavaScript through the WebView bridge and relays them to native
 * code. Most methods take a payload string and a callbackId. Each of those records the id in a
 * static field, logs the call with the current thread name, and hands id and payload to the
 * JsCallBackListener given at construction. It then writes a cached log entry. bindAccount answers
 * the page directly instead of using the listener. Four single-argument methods pass their payload
 * straight to the view's callHandler. JsCallBackListener, declared at the end, is the contract a
 * host screen implements to act on each request.
 */
package com.eltetix.basiclib.jsbridge;

import android.content.ClipboardManager;
import android.webkit.JavascriptInterface;

import com.eltetix.basiclib.utils.KLog;

import java.util.Map;

/**
 * Passes the handler map to BridgeWebView.BaseJavascriptInterface and adds the entry points the
 * page can call by name. Only methods carrying the JavascriptInterface annotation are reachable
 * from JavaScript, so a new entry point needs that annotation.
 */
public class KrJavascriptInterface extends BridgeWebView.BaseJavascriptInterface {

    /**
     * View used to talk back to the page: bindAccount replies through its sendResponse, and the
     * single-argument methods go through its callHandler.
     */
    private final BridgeWebView mWebView;
    /**
     * Receiver of every forwarded request. Each forwarding method calls it without a null check,
     * so it must be non-null before the page calls any of them.
     */
    private JsCallBackListener callBackListener;
    private ClipboardManager clipboardManager;
    private String TAG = "KrJavascriptInterface";
    /**
     * Static, so it holds the callbackId of the latest call across every instance of this class,
     * not per view. Every method that takes a callbackId overwrites it as its first step, before
     * logging or forwarding.
     */
    private static String mBindCallbackId;

    /**
     * Hands the handler map to the base class and keeps the view and listener. Nothing is
     * validated here, so a null listener shows up only later, as a failure inside a bridge call.
     */
    public KrJavascriptInterface(Map<String, OnBridgeCallback> handlers, BridgeWebView webView, JsCallBackListener callBackListener) {
        super(handlers);
        this.mWebView = webView;
        this.callBackListener = callBackListener;
    }


    /**
     * Template for the callbackId methods below. JavaScript invokes these on a WebView background
     * thread rather than the main thread, which is why the log prints the thread name. Listener
     * code that touches views must move to the main thread itself.
     */
    @JavascriptInterface
    public void refreshUnReadCount(String result, String callbackId) {
        // Every method here returns void. The page therefore gets a result only if the listener
        // later answers using this callbackId.
        mBindCallbackId = callbackId;
        KLog.i(TAG, "refreshUnReadCount: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // The listener gets the id first and the payload second, the reverse of this method's own
        // parameter order. Keep that order when adding a method.
        callBackListener.refreshUnReadCount(callbackId, result);
        // The cached log is written only after the listener returns. If the listener throws, this
        // entry is skipped and the exception leaves this method.
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 refreshUnReadCount data : " + result);

    }

    @JavascriptInterface
    public void toSkip(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "toSkip: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // Unlike most methods here, a null payload becomes an empty string. A call with result
        // null and id "cb1" reaches the listener as ("cb1", ""), and the cached log also records
        // the empty value.
        if (result == null) {
            result = "";
        }
        callBackListener.toSkip(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 toSkip data : " + result);

    }

    @JavascriptInterface
    public void cacheData(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "cacheData: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // This method keeps and returns nothing itself. Storing happens entirely in the listener,
        // and getCacheData below is a separate listener call.
        callBackListener.cacheData(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 cacheData data : " + result);

    }

    @JavascriptInterface
    public void getCacheData(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "getCacheData: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.getCacheData(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 getCacheData data : " + result);

    }

    @JavascriptInterface
    public void changeAddress(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "changeAddress: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // changeAddress has an empty default in JsCallBackListener. A listener that does not
        // override it drops this request, and only the two log lines show that it arrived.
        callBackListener.changeAddress(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 changeAddress data : " + result);

    }

    @JavascriptInterface
    public void openGame(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "openGame: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.openGame(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 openGame data : " + result);

    }

    @JavascriptInterface
    public void selectRole(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "selectRole: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.selectRole(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 selectRole data : " + result);

    }

    @JavascriptInterface
    public void setNavigationBarHidden(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "setNavigationBarHidden: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // Null is normalized here too, so the listener receives "" rather than null when the page
        // sends no value.
        if (result == null) {
            result = "";
        }
        callBackListener.setNavigationBarHidden(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 setNavigationBarHidden data : " + result);

    }

    @JavascriptInterface
    public void refreshTokenV2(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "refreshTokenV2: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // refreshTokenV2 and refreshToken below reach different listener methods, and neither
        // falls back to the other.
        callBackListener.refreshTokenV2(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 refreshTokenV2 data : " + result);

    }

    @JavascriptInterface
    public void refreshToken(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "refreshToken: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.refreshToken(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 refreshToken data : " + result);

    }

    @JavascriptInterface
    public void finishPage(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "finishPage: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.finishPage(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 finishPage data : " + result);

    }

    @JavascriptInterface
    public void breakGestureBack(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "breakGestureBack: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // breakGestureBack goes to the listener, while captureGestureBack further down only passes
        // its payload to callHandler.
        callBackListener.breakGestureBack(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 breakGestureBack data : " + result);

    }

    @JavascriptInterface
    public void getUserInfo(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "getUserInfo: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.getUserInfo(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 getUserInfo data : " + result);

    }

    @JavascriptInterface
    public void selected(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "selected: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // selected also has an empty default in the listener interface, so it may do nothing
        // unless overridden.
        callBackListener.selected(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 selected data : " + result);

    }

    @JavascriptInterface
    public void chooseActivityPhoto(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "choosePhoto: " + result + ", callbackId: " + callbackId);
        callBackListener.chooseActivityPhoto(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 chooseActivityPhoto data : " + result);

    }

    @JavascriptInterface
    public void choosePhoto(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "choosePhoto: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.choosePhoto(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 choosePhoto data : " + result);

    }

    @JavascriptInterface
    public void updateTitle(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "updateTitle: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // updateTitle is the third method with an empty listener default.
        callBackListener.updateTitle(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 updateTitle data : " + result);

    }

    @JavascriptInterface
    public void activityChangeTitle(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "activityChangeTitle: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // This is one of three title paths: updateTitle, activityChangeTitle and onTitleChanged.
        // Each reaches its own listener method.
        callBackListener.activityChangeTitle(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 activityChangeTitle title : " + result);

    }

    @JavascriptInterface
    public void getUserDefaults(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "getUserDefaults: " + result + ", callbackId: " + callbackId);
        callBackListener.getUserDefaults(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 getUserDefaults data : " + result);

    }

    @JavascriptInterface
    public void listenerKJQKeyboardChange(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "listenerKJQKeyboardChange: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // The request arrives here with a callbackId and goes to the listener. The single-argument
        // KJQKeyboardChange below instead pushes a payload out through callHandler.
        callBackListener.listenerKJQKeyboardChange(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 listenerKJQKeyboardChange data : " + result);

    }

    @JavascriptInterface
    public void openMapNavigation(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "openMapNavigation: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.openMapNavigation(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 openMapNavigation data : " + result);

    }

    @JavascriptInterface
    public void appShare(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "appShare: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.appShare(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 appShare data : " + result);

    }

    @JavascriptInterface
    public void getSystemStatus(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "getSystemStatus: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.getSystemStatus(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 getSystemStatus data : " + result);

    }

    @JavascriptInterface
    public void setAppShareData(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "setAppShareData: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.setAppShareData(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 setAppShareData data : " + result);

    }

    @JavascriptInterface
    public void setAppNavbarText(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "setAppNavbarText: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.setAppNavbarText(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 setAppNavbarText data : " + result);

    }

    @JavascriptInterface
    public void appLogout(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "appLogout: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.appLogout(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 appLogout data : " + result);

    }

    @JavascriptInterface
    public void chooseRole(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "chooseRole: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.chooseRole(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 chooseRole data : " + result);

    }

    @JavascriptInterface
    public void bindAccount(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "bindAccount: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());

        // Replies at once through the view with a fixed text under this callbackId and never calls
        // the listener. The payload is only logged, and no cached log entry is written.
        mWebView.sendResponse("JSBtnClick response", callbackId);
    }

    @JavascriptInterface
    public void setToolInfo(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "setToolInfo: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.setToolInfo(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 setToolInfo data : " + result);

    }

    @JavascriptInterface
    public void getToolInfo(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "toSkip: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // Third method that turns a null payload into an empty string before forwarding.
        if (result == null) {
            result = "";
        }
        callBackListener.getToolInfo(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 getToolInfo data : " + result);

    }

    @JavascriptInterface
    public void getAuthToken(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "getAuthToken: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        // getAuthToken and getAccessToken below are separate listener methods, so each token
        // request is answered independently.
        callBackListener.getAuthToken(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 getAuthToken data : " + result);

    }

    @JavascriptInterface
    public void getAccessToken(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "getAccessToken: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.getAccessToken(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 getAccessToken data : " + result);

    }

    @JavascriptInterface
    public void setScreenOrientation(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "setScreenOrientation: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.setScreenOrientation(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 setScreenOrientation data : " + result);

    }

    @JavascriptInterface
    public void KJQKeyboardChange(String result) {
        // Takes no callbackId, so it neither updates mBindCallbackId nor logs or calls the
        // listener. The payload goes to callHandler under the name KJQKeyboardChange, and the
        // empty callback discards any reply.
        mWebView.callHandler("KJQKeyboardChange", result, new OnBridgeCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @JavascriptInterface
    public void appShareSuccess(String result) {
        // Same pattern as KJQKeyboardChange, with the handler name appShareSuccess.
        mWebView.callHandler("appShareSuccess", result, new OnBridgeCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @JavascriptInterface
    public void appShareFailed(String result) {
        // Same pattern, with the handler name appShareFailed.
        mWebView.callHandler("appShareFailed", result, new OnBridgeCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @JavascriptInterface
    public void showWidgetGuide(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "showWidgetGuide: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.showWidgetGuide(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 showWidgetGuide data : " + result);

    }

    @JavascriptInterface
    public void captureGestureBack(String result) {
        // Same pattern, with the handler name captureGestureBack.
        mWebView.callHandler("captureGestureBack", result, new OnBridgeCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });

    }

    @JavascriptInterface
    public void setKrStatusBar(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "setKrStatusBar: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.setKrStatusBar(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 setKrStatusBar data : " + result);

    }

    @JavascriptInterface
    public void useSystemSetting(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "useSystemSetting: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.useSystemSetting(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 useSystemSetting data : " + result);

    }

    @JavascriptInterface
    public void share(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "share: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.share(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 share data : " + result);

    }

    @JavascriptInterface
    public void onTitleChanged(String title) {
        // The only listener call without a callbackId. It leaves mBindCallbackId unchanged, skips
        // the thread-name log, and passes just the title.
        callBackListener.onTitleChanged(title);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 onTitleChanged data : " + title);

    }

    @JavascriptInterface
    public void showToast(String result, String callbackId) {
        mBindCallbackId = callbackId;
        KLog.i(TAG, "showToast: " + result + ", callbackId: " + callbackId + " " + Thread.currentThread().getName());
        callBackListener.showToast(callbackId, result);
        KLog.cacheI(KrJavascriptInterface.class.getName(), "打开H5 JS方法 showToast data : " + result);

    }

    /**
     * Overrides the base class hook with a constant reply, ignoring the data argument, so every
     * call returns the same string.
     */
    @Override
    public String send(String data) {
        return "it is default response";
    }

    /**
     * Contract a host implements to serve page requests, where callbackId identifies the pending
     * JavaScript call so a reply can be sent later. Every abstract method must be implemented.
     * updateTitle, selected and changeAddress have empty defaults and may be left out.
     */
    public interface JsCallBackListener {

        /**
         * 修改 标题
         *
         * @param callbackId
         * @param result
         */
        default void updateTitle(String callbackId, String result) {
        }

        void showToast(String callbackId, String result);

        void share(String callbackId, String result);

        void setToolInfo(String callbackId, String result);

        void setScreenOrientation(String callbackId, String result);

        void useSystemSetting(String callbackId, String result);

        void setNavigationBarHidden(String callbackId, String result);

        void setKrStatusBar(String callbackId, String result);

        void setAppShareData(String callbackId, String result);

        void setAppNavbarText(String callbackId, String result);

        default void selected(String callbackId, String result) {
        }

        void selectRole(String callbackId, String result);

        void refreshUnReadCount(String callbackId, String result);

        void refreshToken(String callbackId, String result);

        void refreshTokenV2(String callbackId, String result);

        void openMapNavigation(String callbackId, String result);

        void openGame(String callbackId, String result);

        /**
         * Has no callbackId, matching onTitleChanged, so an implementation has no id with which to
         * reply to the page.
         */
        void onTitleChanged(String result);

        void listenerKJQKeyboardChange(String callbackId, String result);

        void getUserDefaults(String callbackId, String result);

        void activityChangeTitle(String callbackId, String result);

        void getUserInfo(String callbackId, String result);

        void breakGestureBack(String callbackId, String result);

        void finishPage(String callbackId, String result);

        void chooseRole(String callbackId, String result);

        void appLogout(String callbackId, String result);

        default void changeAddress(String callbackId, String result) {
        }

        void appShare(String callbackId, String result);

        void getAccessToken(String callbackId, String result);

        void getAuthToken(String callbackId, String result);

        void choosePhoto(String callbackId, String result);

        void chooseActivityPhoto(String callbackId, String result);

        void getToolInfo(String callbackId, String result);

        void getSystemStatus(String callbackId, String result);

        void getCacheData(String callbackId, String result);

        void toSkip(String callbackId, String result);

        void cacheData(String callbackId, String result);

        void showWidgetGuide(String callbackId, String result);
    }
}
