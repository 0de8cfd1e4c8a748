package com.tellerex.shop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

/** The time rules the snap-up, goods-detail, share and invoice screens rest on. */
public class DateUtilsTest {

    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void serverTimesParseAndFormatBothWays() {
        long t = DateUtils.getLongTime("2024-05-01 20:00:30");
        assertEquals(1714564830000L, t);
        assertEquals("2024-05-01 20:00:30", DateUtils.getDateTimeFromMillisecond(t));
        // the home snap-up row shows the start clock time
        assertEquals("20:00", DateUtils.getHMTime(t));
        // shorter forms: without seconds, a date alone (midnight), a picker date without zeros
        assertEquals(1714564800000L, DateUtils.getLongTime("2024-05-01 20:00"));
        assertEquals(1714492800000L, DateUtils.getLongTime("2024-05-01"));
        assertEquals(1714492800000L, DateUtils.getLongTime2("2024-5-1"));
        // missing or broken times read as 0 instead of throwing
        assertEquals(0L, DateUtils.getLongTime(null));
        assertEquals(0L, DateUtils.getLongTime(""));
        assertEquals(0L, DateUtils.getLongTime("soon"));
        assertEquals(0L, DateUtils.getLongTime2("x"));
    }

    @Test
    public void countdownsMeasureFromTheServerClock() {
        // GrabGoodsFragment: server time in seconds, start and end as text
        long serverSeconds = DateUtils.getLongTime("2024-05-01 19:58:30") / 1000;
        long toStart = DateUtils.getLongTime("2024-05-01 20:00:00") - serverSeconds * 1000;
        long toEnd = DateUtils.getLongTime("2024-05-02 21:00:00") - serverSeconds * 1000;
        assertEquals(90_000L, toStart);
        assertEquals((25 * 3600 + 90) * 1000L, toEnd);

        // goods detail: the preheat window is preheat start <= server < start, the selling window
        // start <= server < end
        String server = DateUtils.getDateTimeFromMillisecond(serverSeconds * 1000);
        String preheat = "2024-05-01 19:00:00";
        String start = "2024-05-01 20:00:00";
        String end = "2024-05-01 22:00:00";
        assertTrue(DateUtils.timeCompare(server, preheat) && DateUtils.timeCompare(start, server));
        assertFalse(DateUtils.timeCompare(server, start) && DateUtils.timeCompare(end, server));
        assertTrue(DateUtils.timeCompare(start, start));

        // ShareGoodsFragment counts down to the end of today
        long left = DateUtils.getLongTime(DateUtils.getCurentDayYMD() + " 23:59:59") - System.currentTimeMillis();
        assertTrue(left > -1000 && left < 24 * 3600 * 1000L);
    }

    @Test
    public void differencesAndDateRangesCompare() {
        // the "me" page shows its dot again after more than 24 hours (mode 2 is hours)
        assertEquals("25", DateUtils.getTimeDifference("2024-05-01 08:00:00", "2024-05-02 09:59:59", 2));
        assertEquals("1", DateUtils.getTimeDifference("2024-05-01 08:00:00", "2024-05-02 09:59:59", 1));
        assertEquals("119", DateUtils.getTimeDifference("2024-05-01 08:00:00", "2024-05-01 09:59:59", 3));
        assertEquals("-60", DateUtils.getTimeDifference("2024-05-01 08:01:00", "2024-05-01 08:00:00", 0));
        // the invoice list refuses a start date after the end date
        assertTrue(DateUtils.getLongTime2("2024-3-10") > DateUtils.getLongTime2("2024-3-9"));
        // today's date and time come out in the server's formats
        assertTrue(DateUtils.getCurentDayYMD().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(DateUtils.getCurentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
