package unnamed;

import com.blankj.utilcode.util.Utils;

import android.Manifest;
import android.app.Service;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

/**
 * 진동 관련 수트
 *     <uses-permission android:name="android.permission.VIBRATE"/>
 */
public final class VibrateUtils {

    /**
     * Fetched from the application on first use and cached. There is no locking, so concurrent
     * first calls may each do the lookup, but they get the same service.
     */
    private static Vibrator vibrator;

    private VibrateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return the instance of Vibrator.
     *
     * @return the instance of {@link Vibrator}
     */
    private static Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) Utils.getApp()
                    .getSystemService(Service.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    /**
     * Vibrate.
     * <p>Must hold {@code <uses-permission android:name="android.permission.VIBRATE"/>}</p>
     *
     * @param milliseconds The number of milliseconds to vibrate.
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibrate(final long milliseconds) {
        Vibrator vibrator = getVibrator();
        // With no vibrator service, every call here is a silent no-op.
        if (vibrator == null) return;
        vibrator.vibrate(milliseconds);
    }

    /**
     * Vibrate.
     * <p>Must hold {@code <uses-permission android:name="android.permission.VIBRATE"/>}</p>
     *
     * @param pattern An array of longs of times for which to turn the vibrator on or off.
     * @param repeat  The index into pattern at which to repeat, or -1 if you don't want to repeat.
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibrate(final long[] pattern, final int repeat) {
        // repeat is an index into pattern, or -1 to play it once. A repeating pattern keeps going
        // until cancel() is called.
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * Cancel vibrate.
     * <p>Must hold {@code <uses-permission android:name="android.permission.VIBRATE"/>}</p>
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void cancel() {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) return;
        vibrator.cancel();
    }

}
