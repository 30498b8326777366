/*
 * Static helpers that parse and format dates with SimpleDateFormat in the default time zone and
 * locale, and split durations into days, hours, minutes and seconds.
 */
package unnamed;

import com.eltetix.basiclib.utils.CrashUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Returns seconds since the epoch for a "yyyy-MM-dd HH:mm:ss" string, or null when parsing
     * fails.
     */
    public static Long getStringTimestamp(String time) {
        Long timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            Date date = sdf.parse(time);
            long l = date.getTime();
            timeStamp = l / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Pads single digits only: 7 gives "07", 12 gives "12".
     */
    public static String getTwoTimeText(int time) {

        return (time < 10 ? "0" : "") + time;
    }

    /**
     * 获取今天的日期
     *
     * @return 格式为 yyyy年MM月dd日 的日期
     */
    public static String getTodayTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sdf.format(new Date(System.currentTimeMillis()));

        return date;
    }

    /**
     * 毫秒转日期
     *
     * @param timeStamp 毫秒时间戳
     * @return 格式为 yyyy-MM-dd HH:mm:ss 的日期
     */
    public static String timeStamp2Date(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(timeStamp));

        return date;
    }

    /**
     * 获取当前日期是本月的第几天
     */
    public static int getDay() {
        // Falls back to 0 if reading the calendar throws.
        int day;
        try {
            Calendar now = Calendar.getInstance();
            day = now.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            day = 0;
            CrashUtil.normalCrash(e);
        }
        return day;
    }

    /**
     * 将毫秒时长换算为小时数，不足一小时的部分舍去
     *
     * @param time 毫秒时长
     * @return 小时数
     */
    public static long timeConversion2(long time) {
        // Works in seconds from here; e.g. 90,061,000 ms becomes 90061 s, one day plus 3661 s, so
        // hour is 1 and the result 1 + 24 = 25.
        time = time / 1000;
        long day = 0; //天

        long hour = 0; //小时
        long hourR = time % (24 * 3600);//不足一天的秒数

        if (time >= 24 * 3600) {
            day = time / (24 * 3600);
            if (hourR != 0) {
                //天数之后  剩余时间
                long temp = time - day * 24 * 60 * 60;
                if (temp >= 60 * 60 && temp < 24 * 60 * 60) {
                    //小时整数
                    hour = temp / (60 * 60);
                }
            }
        } else if (time >= 60 * 60 && time < 24 * 60 * 60) {
            //小时整数
            hour = time / (60 * 60);
        }

        if (day >= 1) {
            hour = hour + day * 24;
        }

        return hour;
    }

    /**
     * Expects seconds, unlike timeConversion2; e.g. 90061 gives one day, 3661 s left, hour 1, and
     * 90061 % 3600 = 61 gives 1 minute 1 second, so "01天01时01分01秒".
     */
    public static String timeConversion(long time) {

        long day = 0; //天
        long seg = 0; //秒
        long min = 0; //分钟
        long hour = 0; //小时
        long hourR = time % (24 * 3600);//不足一天的秒数
        // Taken from the whole time, so after whole days it still equals the remainder within the
        // hour.
        long minR = time % (60 * 60);//不足一小时的秒数

        if (time >= 24 * 3600) {
            day = time / (24 * 3600);
            if (hourR != 0) {
                //天数之后  剩余时间
                long temp = time - day * 24 * 60 * 60;
                if (temp >= 60 * 60 && temp < 24 * 60 * 60) {
                    //小时整数
                    hour = temp / (60 * 60);
                    if (minR != 0) {
                        if (minR >= 60) {
                            //分钟的数量
                            min = minR / 60;
                            seg = minR % 60; //秒的数量
                            if (seg == 0) {
                                //刚好分钟，没有秒钟,
                                //没有余数
                                seg = 0;
                            }
                        } else if (minR < 60) {
                            min = 0;
                            seg = minR;
                        }
                    } else {
                        //刚好整小时，没有余数
                        min = 0;
                        seg = 0;
                    }
                } else if (temp < 60 * 60) {
                    min = temp / 60;
                    seg = temp % 60; //分钟剩下的秒数

                    if (seg != 0) {
                        hour = 0;
                    } else {
                        seg = 0;
                        hour = 0;
                    }
                } else {
                    hour = 0;
                    min = 0;
                    seg = 0;
                }
            } else {
                //刚好整天，没有余数
                hour = 0;
                min = 0;
                seg = 0;
            }
        } else if (time >= 60 * 60 && time < 24 * 60 * 60) {
            //小时整数
            hour = time / (60 * 60);
            if (minR != 0) {
                if (minR >= 60) {
                    //分钟的数量
                    min = minR / 60;
                    seg = minR % 60; //秒的数量
                    if (seg == 0) {
                        //刚好分钟，没有秒钟,
                        //没有余数
                        seg = 0;
                    }
                } else if (minR < 60) {
                    min = 0;
                    seg = minR;
                }
            } else {
                //刚好整小时，没有余数
                min = 0;
                seg = 0;
            }
        } else if (time < 60 * 60) {
            min = time / 60;
            seg = time % 60; //秒的数量

            if (seg != 0) {
                hour = 0;
            } else {
                seg = 0;
                hour = 0;
            }
        }

        // Each field below 10 gets a leading zero; larger values print as they are, so 120 days
        // shows "120天".
        return new StringBuilder().append(day < 10 ? "0" + day : day)
                .append("天")
                .append(hour < 10 ? "0" + hour : hour)
                .append("时")
                .append(min < 10 ? "0" + min : min)
                .append("分")
                .append(seg < 10 ? "0" + seg : seg)
                .append("秒").toString();
    }
}
