package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the analytics code: number and time formatting for event properties, the current
 * process name and random ids.
 */
public class NumberUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The number with at most {@code scale} decimals and no trailing zeros (90.0 gives "90", 1.5
     * gives "1.5"), always with '.' as the separator.
     */
    public static String formatNumberWithSpace(double value, int scale) {
        StringBuilder pattern = new StringBuilder("0");
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append('#');
            }
        }
        return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** The date as "yyyy-MM-dd HH:mm:ss.SSS" in the zone, with ASCII digits whatever the locale. */
    public static String formatTime(Date date, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /** The zone's offset from UTC at the given instant, in hours (8.0 for Beijing). */
    public static Double getTimezoneOffset(long time, TimeZone timeZone) {
        return timeZone.getOffset(time) / (1000.0 * 60 * 60);
    }

    /** The name of the process this code runs in, or "" when the system does not tell. */
    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return "";
    }

    /** A random string of {@code length} hex digits. */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return builder.toString();
    }
}
