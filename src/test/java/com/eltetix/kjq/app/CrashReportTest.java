package com.eltetix.kjq.app;

import static org.junit.Assert.assertTrue;

import com.eltetix.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Crash reporting (J02.6): once the user agrees to the privacy policy the application starts the
 * crash reporter with its strategy; a crash on a worker thread reaches the app's crash callback,
 * which keeps it in the app's log, and then the handler that was there before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashReachesTheAppsCallbackAndLog() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        // the process's own handler, which the reporter hands the crash on to
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        AppApplication.initNeedPolicySdk();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("订单状态未知");
        });
        worker.start();
        worker.join(5_000);

        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream().anyMatch(log ->
                log.msg.startsWith("onCrashHandleStart crashType: 0") && log.msg.contains("errorMsg:订单状态未知")));
        assertTrue(passedOn.size() == 1 && "订单状态未知".equals(passedOn.get(0).getMessage()));
    }
}
