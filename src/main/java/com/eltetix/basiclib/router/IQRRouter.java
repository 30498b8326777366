package com.eltetix.basiclib.router;

import android.app.Activity;

import com.eltetix.router.IAppLike;

/** The QR / ticket-verification module. */
public interface IQRRouter extends IAppLike {

    void noticeDeleteBookOrder();

    void openRoleManagerActivity(Activity activity);
}
