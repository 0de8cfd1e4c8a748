/*
 * A countdown display that inflates a layout of day, hour, minute and second text views into this
 * LinearLayout, which callers then fill with already-split string values through setTime.
 */
package com.tellerex.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellerex.shop.R;

import java.util.Map;

/**
 * 一个集天、时、分、秒于一体的自定义倒计时View
 * 
 *
 */
public class CountDownTimerShare extends LinearLayout {
	private Context context;
	private TextView tv_day;
	private TextView tv_hour;
	private TextView tv_min;
	private TextView tv_sec;

	public CountDownTimerShare(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Because this view is passed as root, the views are attached here and the returned view
		// is this layout itself, so the lookups below search its children.
		View layout = mInflater.inflate(R.layout.view_countdown_time_share,
				this);
		tv_day = layout.findViewById(R.id.tv_day);
		tv_hour = layout.findViewById(R.id.tv_hour);
		tv_min = layout.findViewById(R.id.tv_min);
		tv_sec = layout.findViewById(R.id.tv_sec);
	}

	/**
	 * A missing "Day" key makes day.equals throw a NullPointerException.
	 */
	public void setTime(Map<String, String> map) {
		String day = map.get("Day");
		String hour = map.get("Hour");
		String min = map.get("Min");
		String sec = map.get("Sec");
		if (day.equals("0")) {
			tv_day.setVisibility(View.GONE);
			tv_hour.setText(hour);
			tv_min.setText(min);
			tv_sec.setText(sec);
		} else {
			tv_day.setVisibility(View.GONE);
			tv_day.setText(day + "天");
			// Days are folded into the hour count, e.g. Day "2" and Hour "5" show 53; non-numeric
			// values throw NumberFormatException.
			int h = Integer.valueOf(day) * 24 + Integer.valueOf(hour);
			tv_hour.setText(String.valueOf(h));
			tv_min.setText(min);
			tv_sec.setText(sec);
		}
	}
}
