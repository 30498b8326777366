/*
 * Immutable result triple; success is a boxed Boolean, so besides true and false it may be null.
 */
package com.eltetix.basiclib.entity;

public class GeeResultBean {
    public final boolean onWebViewShow;
    public final Boolean success;
    public final String json;

    public GeeResultBean(boolean onWebViewShow, Boolean success, String json) {
        this.onWebViewShow = onWebViewShow;
        this.success = success;
        this.json = json;
    }
}
