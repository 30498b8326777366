/*
 * Connects the QR module to the router interface: onCreate registers with AppLifecycleHelper and,
 * one second later, asks QrBookVerifyManager to start its timer if needed, while onStop
 * unregisters.
 */
package com.eltetix.qr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eltetix.basiclib.router.IQRRouter;
import com.eltetix.qr.activity.RoleManagerActivity;

import unnamed.AppLifecycleHelper;
import unnamed.QrBookVerifyManager;
import unnamed.RouterService;

@RouterService(IQRRouter.class)
public class IQRRouterImpl implements IQRRouter {
    @Override
    public void onCreate(Application application) {
        AppLifecycleHelper.register(this, application);
        // The delayed task is posted to the main looper, so the check runs on the UI thread 1000
        // ms after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(()->QrBookVerifyManager.getInstance().checkToStartTimer(),1000);
    }

    @Override
    public void noticeDeleteBookOrder() {
        QrBookVerifyManager.getInstance().checkDeleteBook();
    }

    @Override
    public void openRoleManagerActivity(Activity activity) {
        // A null activity is ignored instead of building an Intent from it.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, RoleManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onStop() {
        AppLifecycleHelper.unregister(this);
    }

}
