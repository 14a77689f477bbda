// Stand-in for the maker's library com.handongkeji: DateUtil, formats epoch milliseconds (and durations) for display.
package com.handongkeji.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    // 2019-05-01 08:30:00
    public static String getTimeDetail(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    // 2019-05-01 08:30，列表中的时间
    public static String getTimeStr(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    // 2019-05-01
    public static String getYmd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    // 2019年05月01日
    public static String get_year_month_day(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    // 音乐时长（毫秒）-> 03:25
    public static String getMusic(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
