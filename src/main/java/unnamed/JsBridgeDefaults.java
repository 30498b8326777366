/*
 * Each method has an empty body: the listener, the callback id and the data are all ignored, and
 * nothing is sent back through the listener. A page can route any bridge call it does not support
 * to the matching method here and return with no effect on the screen or the web page.
 */
package unnamed;

import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;

/**
 * The default bodies of the JS bridge callbacks (KrJavascriptInterface.JsCallBackListener) that a page
 * does not handle itself: a page that only shows a form (AddressRecordActivity) answers these calls
 * with nothing.
 */
public class JsBridgeDefaults {

    /**
     * Leaves the status bar exactly as it is.
     */
    public static void setKrStatusBar(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void setNavigationBarHidden(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void refreshUnReadCount(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void share(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    /**
     * Unlike the others it takes no callback id, so there is no call to answer; the title is
     * simply dropped.
     */
    public static void onTitleChanged(KrJavascriptInterface.JsCallBackListener listener, String title) {
    }

    public static void breakGestureBack(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void refreshTokenV2(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void setAppNavbarText(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    /**
     * The page is not closed.
     */
    public static void finishPage(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void getSystemStatus(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void listenerKJQKeyboardChange(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void chooseRole(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    /**
     * No token is sent back, so a script waiting for a reply on callbackId gets none from here;
     * getAuthToken and refreshTokenV2 behave the same.
     */
    public static void getAccessToken(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void getAuthToken(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void chooseActivityPhoto(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void getUserDefaults(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void showWidgetGuide(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void showToast(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void setScreenOrientation(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void openGame(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void openMapNavigation(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    /**
     * Stores nothing, so getCacheData below has no saved data to return.
     */
    public static void cacheData(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void useSystemSetting(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    public static void getCacheData(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }

    /**
     * Opens no picker and returns no picture; chooseActivityPhoto behaves the same way.
     */
    public static void choosePhoto(KrJavascriptInterface.JsCallBackListener listener, String callbackId, String data) {
    }
}
