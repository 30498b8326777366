package com.eltetix.basiclib.jsbridge;

/**
 * The Android client accesses the web layer method
 */
public interface WebViewJavascriptBridge {

    void sendToWeb(String data);

    /**
     * @param handlerName WebView中注册Handler名称
     * @param args        传递的参数
     */
    void sendToWeb(String handlerName, Object... args);

    /**
     * @param handlerName WebView中注册Handler名称
     * @param responseCallback     WebView方法的回调
     */
    void sendToWeb(String handlerName, OnBridgeCallback responseCallback);

}
