/*
 * Adds application lifecycle hooks to RouterProvider: onCreate, which receives the Application,
 * and onStop.
 */
package com.eltetix.router;

import android.app.Application;

import unnamed.RouterProvider;

public interface IAppLike extends RouterProvider {

    void onCreate(Application application);

    void onStop();
}
