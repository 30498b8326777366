/*
 * Extends NormalMode for users in teen mode: it polls the server to learn whether the allowed
 * usage period has run out and opens the teen detail screen when it has. The first request sends
 * "0" right away. Each later request is posted on a Handler every two minutes and sends the
 * elapsed seconds. Polling stops while the app is in the background and restarts when it returns
 * to the foreground. Once the server answers true, the app status listener is removed and no
 * further polls are scheduled.
 */
package com.eltetix.kjq.home.utils.teenMode;

import android.app.Activity;
import android.os.Handler;

import com.eltetix.basiclib.base.BaseActivity;

import com.blankj.utilcode.util.Utils;
import unnamed.CommunityRepository;
import unnamed.GlobalDialogChain;
import unnamed.TeenModeUtils;

public class TeenMode extends NormalMode {
    /**
     * 60 × 1000 × 2 = 120,000 ms; sent to the server as 120,000 / 1000 = "120".
     */
    private int checkPeriodMillis = 60 * 1000 * 2;
    private final Handler handler = new Handler();
    /**
     * True until the first request gets a successful response with non-null data; that switches
     * start from the immediate "0" request to delayed polling.
     */
    private boolean firstCheck = true;
    /**
     * Guards only the first request, so repeated start calls (for example from onForeground)
     * cannot send a second "0" request while one is still in flight.
     */
    private boolean requesting = false;
    /**
     * Set by the app status listener; start returns early while this is true.
     */
    private boolean inBackground = false;

    public TeenMode(BaseActivity activity, GlobalDialogChain dialogChain) {
        super(activity, dialogChain);
        // The listener must be registered before start so a trip to the background during the
        // first poll can pause it.
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(appStatusListener);
        start();
    }

    /**
     * Background clears every pending poll; foreground calls start again, which schedules a new
     * poll, or repeats the first request if it never succeeded.
     */
    private final Utils.OnAppStatusChangedListener appStatusListener = new Utils.OnAppStatusChangedListener() {
        @Override
        public void onBackground(Activity activity) {
            inBackground = true;
            pause();
        }

        @Override
        public void onForeground(Activity activity) {
            inBackground = false;
            start();
        }
    };

    /**
     * Passing null removes all pending callbacks and messages on this handler, that is, the
     * scheduled poll.
     */
    private void pause() {
        handler.removeCallbacksAndMessages(null);
    }

    private void start() {
        if (!TeenModeUtils.isTeenMode()) return;
        if (requesting || inBackground) {
            return;
        }
        // If the server's answer is not successful or its data is null, firstCheck stays true and
        // nothing is retried until the next start call.
        if (firstCheck) {
            requesting = true;
            activity.addSubscribe(CommunityRepository.getInstance().childModeCheckIsPeriod("0")
                    .subscribe(basicResponse -> {
                        requesting = false;
                        if (basicResponse.isSuccess()) {
                            if (basicResponse.getData() != null) {
                                firstCheck = false;
                                // true: the period is over, so polling stops for good and the teen
                                // detail screen opens. false: start runs again with firstCheck now
                                // false, so the two-minute cycle begins.
                                if (basicResponse.getData()) {
                                    com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(appStatusListener);
                                    pause();
                                    TeenModeUtils.startTeenDetail(activity, true, false);
                                } else {
                                    start();
                                }
                            }
                        }
                    }, throwable -> {
                        // Clearing the flag lets the next foreground event retry; nothing
                        // reschedules the request from here.
                        requesting = false;
                    }));
        } else {
            // Clears any earlier poll first, so at most one poll is pending however often start is
            // called.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                activity.addSubscribe(CommunityRepository.getInstance().childModeCheckIsPeriod(checkPeriodMillis / 1000 + "")
                        .subscribe(basicResponse -> {
                            if (basicResponse.isSuccess()) {
                                if (basicResponse.getData() != null) {
                                    if (basicResponse.getData()) {
                                        com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(appStatusListener);
                                        pause();
                                        TeenModeUtils.startTeenDetail(activity, true, false);
                                    } else {
                                        start();
                                    }
                                }
                            }
                        }, throwable -> {
                            // A network error on a periodic poll schedules the next poll two
                            // minutes later instead of stopping.
                            start();
                        }));
            }, checkPeriodMillis);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the app-wide listener and the pending poll, so neither outlives the activity.
        com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(appStatusListener);
        handler.removeCallbacksAndMessages(null);
    }
}
