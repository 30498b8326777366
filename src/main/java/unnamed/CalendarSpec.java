/*
 * Holds an optional instant and an optional time zone and builds a fresh Calendar from them on
 * each request. A missing instant means the current time at conversion, and a missing zone means
 * the default zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import androidx.annotation.Nullable;

public class CalendarSpec {


    @Nullable
    private final Long millis;
    @Nullable
    private final TimeZone timeZone;

    private CalendarSpec(@Nullable Long millis, @Nullable TimeZone timeZone) {
        this.millis = millis;
        this.timeZone = timeZone;
    }

    /**
     * One shared instance serves every empty() call, so no allocation happens there.
     */
    private static final CalendarSpec EMPTY = new CalendarSpec(null, null);

    public static CalendarSpec ofMillis(long millis) {
        return new CalendarSpec(millis, null);
    }

    public static CalendarSpec ofMillisInZone(long millis, @Nullable TimeZone timeZone) {
        return new CalendarSpec(millis, timeZone);
    }

    public static CalendarSpec empty() {
        return EMPTY;
    }

    public Calendar toCalendar() {
        return toCalendarInZone(timeZone);
    }

    /**
     * The argument replaces the stored zone entirely, even when null, in which case the default
     * zone is used.
     */
    public Calendar toCalendarInZone(@Nullable TimeZone timeZone) {
        Calendar calendar = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);
        if (this.millis != null) {
            calendar.setTimeInMillis(this.millis);
        }
        return calendar;
    }
}
