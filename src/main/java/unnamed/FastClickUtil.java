/*
 * Filters repeated clicks by comparing the current time with one static last-click timestamp. Both
 * checks read and overwrite that timestamp, so a call to either method moves the window for the
 * other.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 过滤连点操作
 */
public class FastClickUtil {
    private static final String TAG = "ev4";
    private static final int ACTIVITY_CLICK_INTERVAL_MS = 800;
    private static final int FAST_CLICK_INTERVAL_MS = 500;
    private static long lastClickTime;
    private static String lastActivityName;


    public static boolean isFastClick() {

        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= FAST_CLICK_INTERVAL_MS) {
            flag = true;
        }
        Log.e(TAG, "log_common_FastClickUtil : " + (curClickTime - lastClickTime));
        lastClickTime = curClickTime;

        return flag;
    }

    public static boolean isFastClickActivity(@NonNull String activityName) {

        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= ACTIVITY_CLICK_INTERVAL_MS) {
            flag = true;
        }
        lastClickTime = curClickTime;
        // A name that differs from the last one always yields false and becomes the remembered
        // name. The first call compares against null, so it also returns false.
        if (!activityName.equals(lastActivityName)) {
            flag = false;
            lastActivityName = activityName;
        }
        return flag;
    }

}
