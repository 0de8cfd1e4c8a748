// Stand-in for the android-pickers library (cn.addapp.pickers), which no registry serves: only the members
// this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a date between the range start and end with year, month and day columns. Months and days
 * are given as two digits ("03"). Choosing a year or month narrows the other columns to the range.
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear = -1, selectedMonth = 1, selectedDay = 1;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private WheelColumn yearColumn;
    private WheelColumn monthColumn;
    private WheelColumn dayColumn;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        clampSelection();
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        clampSelection();
        return twoDigits(selectedMonth);
    }

    public String getSelectedDay() {
        clampSelection();
        return twoDigits(selectedDay);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    // ---- the range of each column ----

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    /** Keeps the selected date inside the range and the month's days. */
    private void clampSelection() {
        if (selectedYear < 0) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
        }
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        selectedMonth = Math.max(firstMonth(selectedYear), Math.min(lastMonth(selectedYear), selectedMonth));
        selectedDay = Math.max(firstDay(selectedYear, selectedMonth),
                Math.min(lastDay(selectedYear, selectedMonth), selectedDay));
    }

    private static List<String> numbers(int from, int to, boolean twoDigits) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            rows.add(twoDigits ? twoDigits(i) : String.valueOf(i));
        }
        return rows;
    }

    private void fillMonths() {
        monthColumn.setItems(numbers(firstMonth(selectedYear), lastMonth(selectedYear), true),
                selectedMonth - firstMonth(selectedYear));
    }

    private void fillDays() {
        dayColumn.setItems(numbers(firstDay(selectedYear, selectedMonth), lastDay(selectedYear, selectedMonth), true),
                selectedDay - firstDay(selectedYear, selectedMonth));
    }

    @Override
    protected List<WheelColumn> makeColumns() {
        clampSelection();
        yearColumn = newColumn();
        monthColumn = newColumn();
        dayColumn = newColumn();
        yearColumn.setItems(numbers(startYear, endYear, false), selectedYear - startYear);
        fillMonths();
        fillDays();
        yearColumn.setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedYear = startYear + index;
                clampSelection();
                fillMonths();
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(index, String.valueOf(selectedYear));
                }
            }
        });
        monthColumn.setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = firstMonth(selectedYear) + index;
                clampSelection();
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(index, twoDigits(selectedMonth));
                }
            }
        });
        dayColumn.setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedDay = firstDay(selectedYear, selectedMonth) + index;
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(index, twoDigits(selectedDay));
                }
            }
        });
        return Arrays.asList(yearColumn, monthColumn, dayColumn);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
