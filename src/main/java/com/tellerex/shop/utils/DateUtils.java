package com.tellerex.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing for the server's "yyyy-MM-dd HH:mm:ss" times, in the device's time
 * zone. Parsing failures give 0 rather than an exception, so a missing time reads as the epoch.
 */
public class DateUtils {

    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String YMD = "yyyy-MM-dd";

    /**
     * "2024-05-01 10:00:00" → its milliseconds. Without seconds ("2024-05-01 10:00") the minute is
     * used, and a date alone ("2024-05-01") is read as midnight. Null, empty or unparsable text
     * gives 0.
     */
    public static long getLongTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        String text = time.trim();
        // Longest pattern first: parse() accepts a matching prefix and ignores the rest.
        for (String pattern : new String[]{YMD_HMS, YMD_HM}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return getLongTime2(text);
    }

    /**
     * A date picked as year-month-day, "2024-5-1" or "2024-05-01", → milliseconds of its midnight.
     */
    public static long getLongTime2(String date) {
        if (date == null || date.trim().isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(YMD, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Clock time of a millisecond timestamp, e.g. "20:00".
     */
    public static String getHMTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A millisecond timestamp as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateTimeFromMillisecond(long millis) {
        return new SimpleDateFormat(YMD_HMS, Locale.CHINA).format(new Date(millis));
    }

    public static String getCurentDayYMD() {
        return new SimpleDateFormat(YMD, Locale.CHINA).format(new Date());
    }

    public static String getCurentTime() {
        return new SimpleDateFormat(YMD_HMS, Locale.CHINA).format(new Date());
    }

    /**
     * True when the first time is not earlier than the second, e.g. the server time has reached a
     * start time. Both are "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean timeCompare(String first, String second) {
        return getLongTime(first) >= getLongTime(second);
    }

    /**
     * Whole units from startTime to endTime (both "yyyy-MM-dd HH:mm:ss"), truncated: type 1 days,
     * 2 hours, 3 minutes, anything else seconds. An end before the start gives a negative count.
     */
    public static String getTimeDifference(String startTime, String endTime, int type) {
        long diff = getLongTime(endTime) - getLongTime(startTime);
        long seconds = diff / 1000;
        long result;
        switch (type) {
            case 1:
                result = seconds / (24 * 60 * 60);
                break;
            case 2:
                result = seconds / (60 * 60);
                break;
            case 3:
                result = seconds / 60;
                break;
            default:
                result = seconds;
                break;
        }
        return String.valueOf(result);
    }
}
