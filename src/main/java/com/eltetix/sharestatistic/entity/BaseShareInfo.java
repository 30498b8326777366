/*
 * Holds the Activity, target platform and callback shared by the share request types; each
 * subclass builder writes these public fields directly in its build method.
 */
package com.eltetix.sharestatistic.entity;

import android.app.Activity;

import unnamed.ShareCallback;

public abstract class BaseShareInfo {

    public Activity getActivity() {
        return activity;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public SharePlatType getPlatType() {
        return platType;
    }

    public Activity activity;

    public SharePlatType platType;

    public ShareCallback callback;
}
