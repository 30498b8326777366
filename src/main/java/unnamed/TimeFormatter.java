/*
 * Turns millisecond timestamps into display strings. Its range and single-date formatters leave
 * the year out for dates in the current year, and its other formatters pick CalendarUtils getters
 * based on the API level. A caller-supplied SimpleDateFormat overrides the year logic entirely.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import androidx.annotation.Nullable;

public class TimeFormatter {

    private TimeFormatter() {  }

    public static Pair<String, String> formatRange(@Nullable Long startMills, @Nullable Long endMills) {
        return formatRange(startMills, endMills, null);
    }

    /**
     * @param startMills    从date选择器拿到的开始时间
     * @param endMills      从date选择器拿到的结束时间
     * @param sdf           如果sdf不为null，则直接使用sdf格式化即可并返回结果.
     * @return              格式化好的开始和结束时间。如果输入都是null，则返回的两项都是null
     */
    public static Pair<String, String> formatRange(@Nullable Long startMills, @Nullable Long endMills, @Nullable SimpleDateFormat sdf) {

        // When only one side is present, it goes through formatDate, so the year shows only if
        // that date is outside the current year.
        if (startMills == null && endMills == null) {
            return Pair.create(null, null);
        }
        if (startMills == null) {
            return Pair.create(null, formatDate(endMills, sdf));
        }
        if (endMills == null) {
            return Pair.create(formatDate(startMills, sdf), null);
        }

        // These calendars are built even when sdf is set, but are only read by the year comparison
        // below.
        Calendar now = CalendarUtils.getTodayCalendar();
        Calendar start = CalendarUtils.createCalendar();
        start.setTimeInMillis(startMills);
        Calendar end = CalendarUtils.createCalendar();
        end.setTimeInMillis(endMills);

        // sdf不为null，则直接返回sdf格式化好的内容
        if (null != sdf) {
            // The sdf path ignores years entirely and formats both ends the same way.
            Date s = new Date(startMills);
            Date e = new Date(endMills);
            return Pair.create(sdf.format(s), sdf.format(e));
        }
        // sdf为null，则按年份是否相同生成日期文本
        if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
            // If both dates fall in the current year, both are month-day. If both fall in another
            // shared year, the year appears once, on the end. If the years differ, both ends show
            // the full date (below).
            if (start.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return Pair.create(formatMonthDay(startMills, Locale.getDefault()), formatMonthDay(endMills, Locale.getDefault()));
            } else {
                return Pair.create(formatMonthDay(startMills, Locale.getDefault()), formatFullDate(endMills, Locale.getDefault()));
            }
        } else {
            return Pair.create(formatFullDate(startMills, Locale.getDefault()), formatFullDate(endMills, Locale.getDefault()));
        }
    }

    /**
     * 生成可用的日期文本
     */
    public static String formatDate(long dateMills) {
        return formatDate(dateMills, null);
    }

    /**
     * 生成可用的日期文本，今年的日期不带年份。
     * @param sdf  如果sdf不为null，则直接使用sdf格式化并返回结果.
     */
    public static String formatDate(long dateMills, @Nullable SimpleDateFormat sdf) {
        // A non-null sdf takes precedence over the current-year check.
        Calendar now = CalendarUtils.getTodayCalendar();
        Calendar date = CalendarUtils.createCalendar();
        date.setTimeInMillis(dateMills);
        if (null != sdf) {
            return sdf.format(new Date(dateMills));
        }

        if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
            return formatMonthDay(dateMills);
        } else {
            return formatFullDate(dateMills);
        }
    }

    public static String formatMonthDay(long dateMills) {
        return formatMonthDay(dateMills, Locale.getDefault());
    }
    public static String formatMonthDay(long dateMills, Locale locale) {
        // API 24 (N) and above use one CalendarUtils getter and older releases use the legacy one;
        // the same split repeats in the formatters below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getMonthDayFormat(locale).format(new Date(dateMills));
        } else {
            return CalendarUtils.getLegacyMonthDayFormat(locale).format(new Date(dateMills));
        }
    }

    public static String formatTime(long dateMills) {
        return formatTime(dateMills, Locale.getDefault());
    }
    public static String formatTime(long dateMills, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getTimeFormat(locale).format(new Date(dateMills));
        } else {
            return CalendarUtils.getLegacyTimeFormat(locale).format(new Date(dateMills));
        }
    }

    public static String formatDateTimeUtc (Context context, long dateMills){
        TimeZone timeZone = TimeZone.getDefault();
        // The offset is in milliseconds for that instant, for example 28,800,000 in a UTC+8 zone.
        int i = timeZone.getOffset(dateMills);

        // Subtracting the offset makes the default-zone formatting below show the UTC wall time of
        // the original instant.
        long sTime = dateMills - i;
        // The flags show the year and omit the day of the month, so the output is a month and
        // year.
        return DateUtils.formatDateTime(context,
                sTime,
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    public static String formatFullDate(long dateMills) {
        return formatFullDate(dateMills, Locale.getDefault());
    }
    public static String formatFullDate(long dateMills, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getFullDateFormat(locale).format(new Date(dateMills));
        } else {
            return CalendarUtils.getLegacyFullDateFormat(locale).format(new Date(dateMills));
        }
    }

    public static String formatDateTime(long dateMills) {
        return formatDateTime(dateMills, Locale.getDefault());
    }
    public static String formatDateTime(long dateMills, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CalendarUtils.getDateTimeFormat(locale).format(new Date(dateMills));
        } else {
            return CalendarUtils.getLegacyDateTimeFormat(locale).format(new Date(dateMills));
        }
    }
}
