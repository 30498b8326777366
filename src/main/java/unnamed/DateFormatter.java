/*
 * Formats dates by pattern and optional time zone. It caches one ThreadLocal per pattern and zone
 * pair, so each thread reuses its own SimpleDateFormat. An empty pattern falls back to a
 * millisecond timestamp layout. Any failure to build or apply a formatter yields an empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DateFormatter {

    /**
     * Keyed by pattern plus "_" plus zone ID. Reads and writes happen only inside the synchronized
     * getDateFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> dateFormatCache = new HashMap<>();

    public static String formatDate(Date date, String pattern, TimeZone timeZone) {
        String dateString = "";
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        }
        SimpleDateFormat simpleDateFormat = getDateFormat(pattern, timeZone);

        // A null result means the pattern could not be compiled, and that case was not cached.
        if (simpleDateFormat == null) {
            return dateString;
        }
        try {
            dateString = simpleDateFormat.format(date);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 获取对应时区的一个SimpleDateFormat
     *
     * @param pattern  时间格式
     * @param timeZone 时区类型
     */
    private synchronized static SimpleDateFormat getDateFormat(final String pattern, final TimeZone timeZone) {
        // A pattern "yyyy-MM-dd" with zone "UTC" gives the key "yyyy-MM-dd_UTC". A null zone gives
        // "yyyy-MM-dd_".
        String key = pattern + "_" + (timeZone == null ? "" : timeZone.getID());
        ThreadLocal<SimpleDateFormat> dateFormat = dateFormatCache.get(key);
        if (dateFormat == null) {
            dateFormat = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    SimpleDateFormat dateFormat = null;
                    try {
                        // The locale is fixed, which affects month and weekday names.
                        dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
                        //判断是否有时区
                        if (timeZone != null) {
                            dateFormat.setTimeZone(timeZone);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return dateFormat;
                }
            };
            //缓存起来
            if (dateFormat.get() != null) {
                dateFormatCache.put(key, dateFormat);
            }
        }
        return dateFormat.get();
    }
}
