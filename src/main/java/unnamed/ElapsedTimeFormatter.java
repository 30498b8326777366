/*
 * Turns a millisecond duration into a number string in the configured unit. The duration comes
 * either from a stored elapsed value or from a timestamp measured against a base time plus an
 * offset. Durations are clamped to the range from zero to one day before conversion, and any
 * exception yields "0".
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class ElapsedTimeFormatter {
    public static final long MILLIS_PER_DAY = 86400000;

    /**
     * This value is only read by formatElapsed; it changes only through setElapsed.
     */
    private long elapsed;
    private long baseTime;
    private long offset;
    private final TimeUnit unit;
    public ElapsedTimeFormatter(TimeUnit unit, long baseTime) {
        this.baseTime = baseTime;
        this.unit = unit;
        this.offset = 0;
    }

    public String formatElapsed() {
        return formatDuration(elapsed);
    }

    public String formatAt(long currentTime) {
        // Example: with baseTime 1000, currentTime 6000 and offset 500, the duration is 5500 ms,
        // which becomes 5.5 in SECONDS.
        return formatDuration(currentTime - baseTime + offset);
    }

    public String formatDuration(long duration) {
        try {
            String result;
            if (duration < 0) {
                return String.valueOf(0);
            }
            // Anything longer than a day is formatted as exactly one day, for example 24 in HOURS.
            if (duration > MILLIS_PER_DAY) {
                return formatDuration(MILLIS_PER_DAY);
            }
            // Units other than the four checked below, such as DAYS, keep the raw millisecond
            // value.
            float ret = duration;
            if(unit == TimeUnit.MILLISECONDS) {
                ret = duration;
            } else if (unit == TimeUnit.SECONDS) {
                ret = duration / 1000.f;
            } else if(unit == TimeUnit.MINUTES) {
                ret = ((duration / 1000.f) / 60.0f);
            } else if(unit == TimeUnit.HOURS) {
                ret = (((duration / 1000.f) / 60.0f) / 60.0f);
            }
            if (ret < 0) {
                result = String.valueOf(0);
            } else {
                result = String.valueOf(NumberUtils.formatNumberWithSpace(ret, 3));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(0);
        }
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getOffset() {
        return offset;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }
}
