package com.eltetix.basiclib.jsbridge;

/**
 * 回调方法
 * (Web端触发 调用移动端方法，移动端执行完回传值的接口)
 */
public interface OnBridgeCallback {
    void onCallBack(String data);
}
