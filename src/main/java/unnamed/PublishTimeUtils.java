package unnamed;

import android.text.TextUtils;

import java.util.Date;

/**
 * Timed publishing: a post may be scheduled from MIN_DELAY_MILLIS after now up to
 * MAX_RANGE_MILLIS after now (both ends included, to the minute). The server's
 * forum/post/extra may give another minimum and its own tip text.
 */
public class PublishTimeUtils {
    public static final long MIN_DELAY_MILLIS = 10 * 60 * 1000L;
    public static final long MAX_RANGE_MILLIS = 7 * 24 * 60 * 60 * 1000L;
    /* The same minimum, under the names its callers read it by. */
    public static final long DEFAULT_DELAY = MIN_DELAY_MILLIS;
    public static final long DEFAULT_MIN_DELAY_MS = MIN_DELAY_MILLIS;
    public static final long DEFAULT_MIN_MILLIS = MIN_DELAY_MILLIS;
    public static final long defaultDelay = MIN_DELAY_MILLIS;
    public static final long timeOffset = MIN_DELAY_MILLIS;

    /** The server's text when it sent one, else the default range. */
    public static String publishTimeTip(String scheduleText) {
        return TextUtils.isEmpty(scheduleText) ? "定时发布时间需在10分钟后至7天内" : scheduleText;
    }

    /** True when the time lies between now + minDelayMillis and now + MAX_RANGE_MILLIS. */
    public static boolean isInPublishDelayTime(Date date, long minDelayMillis, String scheduleText) {
        long now = System.currentTimeMillis();
        Date min = new Date(now + minDelayMillis);
        Date max = new Date(now + MAX_RANGE_MILLIS);
        if (isTimeMinuteEqual(date, min) || isTimeMinuteEqual(date, max)) {
            return true;
        }
        return date.after(min) && date.before(max);
    }

    /** True when both times fall in the same minute. */
    public static boolean isTimeMinuteEqual(Date a, Date b) {
        return a != null && b != null && a.getTime() / 60000 == b.getTime() / 60000;
    }
}
