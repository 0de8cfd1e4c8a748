/*
 * Builds a horizontal row once, when constructed: a day label that starts hidden, then three pink
 * boxes for hours, minutes and seconds with colon labels between them. setTime only rewrites the
 * texts and the day label's visibility, so it can be called every second without adding views. The
 * map helpers and box fields are protected so CountDownTimerViewTwo can reuse them with its own
 * setTime.
 */
package com.tellerex.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Shows the time left of a countdown as "[N天] HH : MM : SS". The owner ticks: every second it
 * hands in the remaining time as a map with "Day", "Hour", "Min" and "Sec" (see
 * AppUtils2.timesBetweenString), and the boxes show it. The day part shows only when days are left.
 */
public class CountDownTimerView extends LinearLayout {

    /**
     * Set once by init and never replaced; CountDownTimerViewTwo writes to them and keeps tvDay
     * hidden.
     */
    protected TextView tvDay;
    protected TextView tvHour;
    protected TextView tvMin;
    protected TextView tvSec;

    public CountDownTimerView(Context context) {
        super(context);
        init();
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The order of the addView calls is the left-to-right order on screen, so the day label must
     * be added before the hour box.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvDay = new TextView(getContext());
        tvDay.setTextColor(Color.parseColor("#E40073"));
        tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDay.setPadding(0, 0, dp(3), 0);
        tvDay.setVisibility(View.GONE);
        addView(tvDay);
        tvHour = addBox();
        addColon();
        tvMin = addBox();
        addColon();
        tvSec = addBox();
    }

    /**
     * Missing values read as zero. Days show as "N天" in front of the hours when there are any.
     */
    public void setTime(Map<String, String> map) {
        String day = valueOf(map, "Day");
        // parse turns non-numeric text into 0, so "0", "" or "x" all hide the label; the text
        // itself is shown as handed in, so "03" shows "03天".
        if (parse(day) > 0) {
            tvDay.setText(day + "天");
            tvDay.setVisibility(View.VISIBLE);
        } else {
            tvDay.setVisibility(View.GONE);
        }
        tvHour.setText(twoDigits(valueOf(map, "Hour")));
        tvMin.setText(twoDigits(valueOf(map, "Min")));
        tvSec.setText(twoDigits(valueOf(map, "Sec")));
    }

    protected static String valueOf(Map<String, String> map, String key) {
        // A null map and a missing key both read as "0"; trimming lets " 5" parse as 5.
        Object value = map == null ? null : map.get(key);
        return value == null ? "0" : String.valueOf(value).trim();
    }

    protected static int parse(String number) {
        try {
            // Never given null here, since valueOf returns "0" instead; "1.5" or "" give 0.
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected static String twoDigits(String number) {
        int n = parse(number);
        // Pads to two places only below 10: "7" gives "07", "53" stays "53" and 120 stays three
        // digits.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private TextView addBox() {
        TextView box = new TextView(getContext());
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        box.setTypeface(Typeface.DEFAULT_BOLD);
        box.setMinWidth(dp(20));
        box.setPadding(dp(2), dp(1), dp(2), dp(1));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E40073"));
        bg.setCornerRadius(dp(3));
        box.setBackground(bg);
        box.setText("00");
        addView(box);
        return box;
    }

    private void addColon() {
        TextView colon = new TextView(getContext());
        colon.setText(":");
        colon.setTextColor(Color.parseColor("#E40073"));
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        colon.setPadding(dp(2), 0, dp(2), 0);
        addView(colon);
    }

    private int dp(float value) {
        // Adds 0.5 before truncating to round to the nearest pixel: 3dp at density 2.75 gives 8.25
        // + 0.5, which becomes 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
