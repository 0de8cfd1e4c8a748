/*
 * Builds the day, hour, minute and second maps the countdown screens pass in and checks the text
 * the two countdown views render from them. CountDownTimerViewTwo folds whole days into the hour
 * field. CountDownTimerView keeps the hours as given, shows the days in a separate field, and
 * hides that field when there are no days.
 */
package com.tellerex.shop.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** What the countdowns show from the time-left maps their screens hand in every second. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTimerViewTwoTest {

    /**
     * Keys are the exact strings "Day", "Hour", "Min" and "Sec", and the values stay text. The
     * callers pass them already zero-padded, because the expected output keeps the padding.
     */
    private static Map<String, String> left(String day, String hour, String min, String sec) {
        Map<String, String> map = new HashMap<>();
        map.put("Day", day);
        map.put("Hour", hour);
        map.put("Min", min);
        map.put("Sec", sec);
        return map;
    }

    /**
     * Takes the base type, so one reader works for both views because CountDownTimerViewTwo is
     * passed in here. It joins the hour, minute and second fields with colons and leaves the day
     * field out.
     */
    private static String shown(CountDownTimerView view) {
        return view.tvHour.getText() + ":" + view.tvMin.getText() + ":" + view.tvSec.getText();
    }

    @Test
    public void snapUpCountdownFoldsDaysIntoHours() {
        CountDownTimerViewTwo view = new CountDownTimerViewTwo(RuntimeEnvironment.getApplication());
        view.setTime(left("2", "05", "03", "09"));
        // 2 days and 05 hours become 2 × 24 + 5 = 53 hours; the minutes and seconds pass through
        // unchanged.
        assertEquals("53:03:09", shown(view));
        view.setTime(left("0", "00", "00", "01"));
        assertEquals("00:00:01", shown(view));
    }

    @Test
    public void detailCountdownShowsDaysApart() {
        CountDownTimerView view = new CountDownTimerView(RuntimeEnvironment.getApplication());
        view.setTime(left("2", "05", "03", "09"));
        // The same map keeps 05 in the hour field, and the 2 days go to the day field as "2天".
        assertEquals("05:03:09", shown(view));
        assertEquals("2天", view.tvDay.getText().toString());
        view.setTime(left("0", "23", "59", "59"));
        assertEquals(android.view.View.GONE, view.tvDay.getVisibility());
    }
}
