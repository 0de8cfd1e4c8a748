package com.tellerex.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

/**
 * The snap-up pages' countdown: "HH : MM : SS" with the days folded into the hours, so two days
 * and five hours show as 53 hours. The owner hands in the remaining time every second, as a map
 * from AppUtils2.timesBetweenStringTwo.
 */
public class CountDownTimerViewTwo extends CountDownTimerView {

    public CountDownTimerViewTwo(Context context) {
        super(context);
    }

    public CountDownTimerViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTime(Map<String, String> map) {
        int hours = parse(valueOf(map, "Day")) * 24 + parse(valueOf(map, "Hour"));
        tvDay.setVisibility(View.GONE);
        tvHour.setText(twoDigits(String.valueOf(hours)));
        tvMin.setText(twoDigits(valueOf(map, "Min")));
        tvSec.setText(twoDigits(valueOf(map, "Sec")));
    }
}
