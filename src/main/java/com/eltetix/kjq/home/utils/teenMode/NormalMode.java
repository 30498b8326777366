/*
 * Offers the teen mode dialog to a logged-in user who is not already in teen mode, at most once
 * per day per user id. The check runs once when the object is built and again each time an
 * "isLogin" message carries true. The time of the last offer per user id is kept in a
 * TimestampCache owned by this instance. onDestroy drops the messenger registration.
 */
package com.eltetix.kjq.home.utils.teenMode;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import unnamed.BindingConsumer;
import unnamed.GlobalDialogChain;
import unnamed.Messenger;
import unnamed.TeenModeUtils;
import unnamed.TimestampCache;

public class NormalMode extends FullLifeObserver {
    public BaseActivity activity;
    /**
     * Maps user id to the time the dialog was last shown; a missing user reads as 0, which means
     * never shown.
     */
    private final TimestampCache lastCheckTimes = new TimestampCache();
    private final GlobalDialogChain dialogChain;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private final long checkIntervalMillis = 24 * 60 * 60 * 1000;

    public NormalMode(BaseActivity activity, GlobalDialogChain dialogChain) {
        this.activity = activity;
        this.dialogChain = dialogChain;
        // Runs at once, so a user who is already logged in sees the offer without waiting for a
        // login message.
        check();
        // Re-runs the check after a later login; a false value (logout) does nothing.
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    check();
                }
            }
        });
    }

    // Offers the teen mode dialog to a logged-in user at most once per interval.
    private void check() {
        try {
            if (TeenModeUtils.isTeenMode()) {
                return;
            }
            // An empty token means nobody is logged in, so nothing is shown or recorded.
            if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                Long lastCheckTime = lastCheckTimes.get(UserCenter.getInstance().getUserId(), 0L);
                // First offer for this user: show the dialog and stamp the time, so the next offer
                // waits a full interval.
                if (lastCheckTime == null || lastCheckTime == 0) {
                    TeenModeUtils.showTeenOpenDialog(activity, dialogChain);
                    lastCheckTimes.put(UserCenter.getInstance().getUserId(), System.currentTimeMillis());
                } else {
                    // Strictly greater: shown at T, the next offer needs now ≥ T + 86,400,001 ms;
                    // at exactly T + 86,400,000 nothing happens.
                    if (System.currentTimeMillis() - lastCheckTime > checkIntervalMillis) {
                        TeenModeUtils.showTeenOpenDialog(activity, dialogChain);
                        lastCheckTimes.put(UserCenter.getInstance().getUserId(), System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the messenger stops calling check on a destroyed activity.
        Messenger.getDefault().unregister(this);
    }
}
