package com.eltetix.basiclib.base;

import android.app.Application;

import com.eltetix.basiclib.utils.Utils;

/**
 * The application every module reads through getInstance() for its context, resources and
 * services. AppApplication extends it; the instance is set before any subclass code runs.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        Utils.init(this);
        super.onCreate();
    }
}
