package com.eltetix.basiclib.base;

import android.app.Application;
import android.content.Context;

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
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // set before the manifest's receivers are made, whose static fields may read it
        sInstance = this;
    }

    @Override
    public void onCreate() {
        Utils.init(this);
        super.onCreate();
    }
}
