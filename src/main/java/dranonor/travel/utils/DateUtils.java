/*
 * Formats times and dates with SimpleDateFormat in the Chinese locale, so month and weekday names
 * come out in Chinese. formatTime also treats values of up to one day as a duration from midnight.
 */
package dranonor.travel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * 86,400,000 ms; the bound for formatTime's duration case.
     */
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        // Builds a new formatter per call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * 年月日时分, 如 2020-05-01 08:30
     */
    public static String format(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * 月日, 如 5月1日
     */
    public static String formatDate(long time) {
        return format(time, "M月d日");
    }

    /**
     * 月日和星期, 如 5月1日 星期五
     */
    public static String formatDay(long time) {
        return format(time, "M月d日 EEEE");
    }

    /**
     * 时分。不到一天的值是从零点起的时长 (营业时间等, 24 小时为 24:00), 其余的值是时刻
     */
    public static String formatTime(long time) {
        // 0 to one day inclusive counts as a duration, e.g. 30,600,000 ms is 510 minutes, giving
        // "08:30", and exactly one day gives "24:00".
        if (time >= 0 && time <= MILLIS_PER_DAY) {
            long minutes = time / 60000;
            return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
        }
        // Anything else is formatted as a clock time in the device's time zone.
        return format(time, "HH:mm");
    }
}
