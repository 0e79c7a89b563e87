/*
 * Time helpers that keep a server-clock offset in preferences and compare dates in the default
 * time zone.
 */
package app.util;

import com.dradenor.lib.LibPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 公共时间工具类
 *
 */
public abstract class TimeUtil {

    /**
     * SimpleDateFormat is not synchronized, so concurrent callers need their own locking.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * 修正后时间
     *
     * @return millis
     */
    public static long getCorrectedTime() {
        long offset = PreferenceHelper.getLong(LibPreference.KEY_LOCAL_TIME_OFFSET);
        // The offset is local minus server time, e.g. stored at local 10000 with server 9000 it is
        // 1000, and a later local 15000 yields 14000.
        return System.currentTimeMillis() - offset;
    }

    /**
     * 判断第一个与第二个时间是否在同一天
     *
     * @param src 第一个时间
     * @param tar 第二个时间
     * @return 是否同一天
     */
    public static boolean isSameDay(long src, long tar) {
        Calendar srcCalendar = Calendar.getInstance();
        srcCalendar.setTimeInMillis(src);
        int srcDayOfYear = srcCalendar.get(Calendar.DAY_OF_YEAR);
        int srcYear = srcCalendar.get(Calendar.YEAR);

        Calendar tarCalendar = Calendar.getInstance();
        tarCalendar.setTimeInMillis(tar);
        int tarDayOfYear = tarCalendar.get(Calendar.DAY_OF_YEAR);
        int tarYear = tarCalendar.get(Calendar.YEAR);

        // Compares year and day of year in the default zone, so 23:59 and 00:01 on the next day
        // differ.
        return (tarDayOfYear == srcDayOfYear && tarYear == srcYear);
    }

    /**
     * 跟随服务器时间
     *
     * @param serverTime 服务器时间值
     */
    public static void setTimeOffset(long serverTime) {
        long time = System.currentTimeMillis();
        PreferenceHelper.putLong(LibPreference.KEY_LOCAL_TIME_OFFSET, time - serverTime);
    }

}
