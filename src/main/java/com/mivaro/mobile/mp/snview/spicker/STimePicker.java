package com.mivaro.mobile.mp.snview.spicker;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.mp.snview.spicker.wheel.widget.OnWheelChangedListener;
import com.mivaro.mobile.mp.snview.spicker.wheel.widget.WheelView;
import com.mivaro.mobile.mp.snview.spicker.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date and time wheels of SMPPicker. type says which of year, month, day, hour, minute and
 * second get a wheel; the wheels go into the popup's container in that order. The range set by
 * setRangDate bounds every column: at the first year only the months from the start month on are
 * offered, and so on down to the minutes.
 */
public class STimePicker {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private static final int FIELDS = 6;
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final LinearLayout container;
    private final boolean[] type;
    private final WheelView[] wheels = new WheelView[FIELDS];
    /** The value of each column: year, month (1-12), day, hour, minute, second. */
    private final int[] values = new int[FIELDS];
    /** The first value each column offers at the moment, so a wheel index is value - min. */
    private final int[] mins = new int[FIELDS];

    private int[] start = {DEFAULT_START_YEAR, 1, 1, 0, 0, 0};
    private int[] end = {DEFAULT_END_YEAR, 12, 31, 23, 59, 59};

    public STimePicker(LinearLayout container, boolean[] type) {
        this.container = container;
        this.type = type;
    }

    /**
     * A null bound keeps the default: 1900-01-01 00:00:00 to 2100-12-31 23:59:59.
     */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start = fields(startDate);
        }
        if (endDate != null) {
            end = fields(endDate);
        }
    }

    /**
     * month is zero-based as Calendar gives it.
     */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0, 0);
    }

    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        values[YEAR] = year;
        values[MONTH] = month + 1;
        values[DAY] = day;
        values[HOUR] = hour;
        values[MINUTE] = minute;
        values[SECOND] = second;
        for (int i = 0; i < FIELDS; i++) {
            if (type[i]) {
                WheelView wheel = new WheelView(container.getContext());
                wheel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheel.setVisibleItems(7);
                wheels[i] = wheel;
                container.addView(wheel);
            }
        }
        refresh(0);
        for (int i = 0; i < FIELDS; i++) {
            if (wheels[i] != null) {
                final int field = i;
                wheels[i].addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        values[field] = mins[field] + newValue;
                        refresh(field + 1);
                    }
                });
            }
        }
    }

    /**
     * "yyyy-MM-dd", shortened to the columns shown ("yyyy-MM" or "yyyy").
     */
    public String getDate() {
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "%04d", values[YEAR]));
        if (type[MONTH]) {
            sb.append(String.format(Locale.US, "-%02d", values[MONTH]));
        }
        if (type[DAY]) {
            sb.append(String.format(Locale.US, "-%02d", values[DAY]));
        }
        return sb.toString();
    }

    /**
     * "HH:mm", with ":ss" when the seconds column is shown.
     */
    public String getTime() {
        String time = String.format(Locale.US, "%02d:%02d", values[HOUR], values[MINUTE]);
        if (type[SECOND]) {
            time += String.format(Locale.US, ":%02d", values[SECOND]);
        }
        return time;
    }

    /**
     * Recomputes the bounds of the columns from {@code from} on and brings each value into them.
     * A column is bounded by the range only while all columns before it sit on the range's edge.
     */
    private void refresh(int from) {
        boolean atStart = true;
        boolean atEnd = true;
        // Once a column is moved up to the range's start (or down to its end), the columns after
        // it take their first (or last) value, so a time before the range becomes its start.
        boolean raised = false;
        boolean lowered = false;
        for (int i = 0; i < FIELDS; i++) {
            int min = atStart ? start[i] : lowest(i);
            int max = atEnd ? end[i] : highest(i);
            if (i == DAY) {
                max = Math.min(max, daysInMonth(values[YEAR], values[MONTH]));
            }
            if (max < min) {
                max = min;
            }
            if (i >= from) {
                if (raised) {
                    values[i] = min;
                } else if (lowered) {
                    values[i] = max;
                } else if (values[i] < min) {
                    values[i] = min;
                    raised = atStart;
                } else if (values[i] > max) {
                    values[i] = max;
                    lowered = atEnd && max == end[i];
                }
                mins[i] = min;
                if (wheels[i] != null) {
                    String[] items = new String[max - min + 1];
                    for (int v = min; v <= max; v++) {
                        items[v - min] = i == YEAR ? String.valueOf(v) : String.format(Locale.US, "%02d", v);
                    }
                    wheels[i].setViewAdapter(new ArrayWheelAdapter<>(container.getContext(), items));
                    wheels[i].setCurrentItem(values[i] - min);
                }
            }
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
    }

    private static int lowest(int field) {
        return field == MONTH || field == DAY ? 1 : 0;
    }

    private static int highest(int field) {
        switch (field) {
            case MONTH:
                return 12;
            case DAY:
                return 31;
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int[] fields(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }
}
