/*
 * Implements Clock over one fixed instant. The DateFactory is asked once, lazily, for the Date
 * that matches the elapsedRealtime value captured at construction. The formatted time and the zone
 * offset both come from that cached Date in the given time zone.
 */
package unnamed;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class ElapsedClock implements Clock {
    private final DateFactory timeSource;
    private final TimeZone timeZone;
    private final long bootTimeMillis;

    private Date cachedDate;

    public ElapsedClock(DateFactory timeSource, TimeZone timeZone) {
        this.timeSource = timeSource;
        this.timeZone = timeZone;
        this.bootTimeMillis = SystemClock.elapsedRealtime();
    }

    // 使用内部缓存，避免重复获取
    private synchronized Date getDate() {
        if (cachedDate == null) {
            cachedDate = timeSource.get(bootTimeMillis);
        }
        return cachedDate;
    }

    @Override
    public String getTime() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            sdf.setTimeZone(timeZone);
            String time = sdf.format(getDate());
            // Java's \d matches only ASCII digits, so text of any other shape falls back to
            // NumberUtils.formatTime; any exception returns null.
            if (Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}").matcher(time).find()) {
                return time;
            }
            return NumberUtils.formatTime(getDate(), timeZone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Double getZoneOffset() {
        return NumberUtils.getTimezoneOffset(getDate().getTime(), timeZone);
    }
}
