package com.brivirel.accountbook.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Conversions between a record's time string ("yyyy-MM-dd HH:mm:ss"), timestamps and the forms
 * shown on screen.
 */
public class DateUtils {
    private static final String RECORD_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time and formats it with the given pattern.
     */
    public static String string2string(String time, String pattern) {
        // A new SimpleDateFormat is made on each call, because the class holds state while working
        // and one shared instance would break under concurrent use.
        return new SimpleDateFormat(pattern).format(parse(time));
    }

    public static String timeStamp2Date(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * The weekday of a record time, e.g. 星期三; null for no time.
     */
    public static String getWeek(String time) {
        if (time == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(time));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKS starting at 星期日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The date of a record time as shown in a row, e.g. 05月03日; null for no time.
     */
    public static String dateFormat(String time) {
        return time == null ? null : string2string(time, "MM月dd日");
    }

    private static Date parse(String time) {
        try {
            // A time that does not fit the form throws IllegalArgumentException. Parsing is
            // lenient by default, so out-of-range fields roll over instead of failing.
            return new SimpleDateFormat(RECORD_TIME).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
