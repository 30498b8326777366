/*
 * Sends a login-log request for a signed-in user and ignores both its response and its errors.
 * loginRecord allows at most one request per minute, tracked in the shared preTime. loginRecordNow
 * skips that check but restarts the window.
 */
package com.eltetix.kjq.userlogin.utils;

import android.text.TextUtils;

import com.eltetix.librarycommon.usercenter.UserCenter;

import unnamed.CommunityRepository;

public class LoginRecordUtils {
    private static long preTime;

    public static void loginRecord() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) return;
        // preTime starts at 0, so the first call passes; a call 30 s after the last send returns
        // here.
        if (System.currentTimeMillis() - preTime < 60 * 1000)
            return;
        preTime = System.currentTimeMillis();
        CommunityRepository.getInstance().loginLog().subscribe(stringTimeBasicResponse -> {
        }, throwable -> {
        });
    }

    public static void loginRecordNow() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) return;
        preTime = System.currentTimeMillis();
        CommunityRepository.getInstance().loginLog().subscribe(stringTimeBasicResponse -> {
        }, throwable -> {
        });
    }
}
