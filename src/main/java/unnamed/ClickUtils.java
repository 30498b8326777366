package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click gates against double taps: isFastClick()/isSmallFastClick() answer true when the click
 * may go ahead (enough time since the last allowed one) and false for a repeat.
 */
public class ClickUtils {

    private static final long CLICK_INTERVAL_MS = 500;
    private static final long SMALL_CLICK_INTERVAL_MS = 300;

    private static long lastClickTime;
    private static long lastSmallClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * The same gate with a shorter interval, for actions typed in quick succession (search).
     */
    public static synchronized boolean isSmallFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastSmallClickTime != 0 && now - lastSmallClickTime < SMALL_CLICK_INTERVAL_MS) {
            return false;
        }
        lastSmallClickTime = now;
        return true;
    }

    private long mLastClickTime;

    /**
     * The isFastClick() gate for one holder's own clicks: its interval is not shared with others.
     */
    public synchronized boolean isMFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    /**
     * Clicks on the view run the action when isFastClick() lets them.
     */
    public static void viewClick(View view, Runnable action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            if (isFastClick() && action != null) {
                action.run();
            }
        });
    }
}
