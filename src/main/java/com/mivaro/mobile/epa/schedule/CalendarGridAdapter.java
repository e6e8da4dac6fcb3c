package com.mivaro.mobile.epa.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.calendar.data.CalendarResponse;
import com.mivaro.mobile.epa.calendar.util.CalendarHelper;

import java.util.ArrayList;

/**
 * One month of the calendar screen as 42 cells, six weeks from Sunday: the end of the month
 * before, the month shown, the start of the month after. The month shown is today's month moved
 * by monthOffset months and yearOffset years. Start and end positions count seven more than the
 * cell of the month's first and last day (the screen compares them with position + 7 and
 * position - 7). Days with schedules are marked, today and the chosen day stand out.
 */
public class CalendarGridAdapter extends BaseAdapter {
    private static final int CELLS = 42;

    private final LayoutInflater inflater;
    private final Resources resources;
    private final int[] cellDays = new int[CELLS];
    private final int firstCell;
    private final int daysInMonth;
    private final int displayYear;
    private final int displayMonth;
    /** Today's day when the month shown is today's month, else 0. */
    private final int today;
    private int selectedPosition = -1;
    private int[] scheduleDays = new int[0];
    private ArrayList<CalendarResponse.CalendarDay> scheduleDayList;

    public CalendarGridAdapter(Context context, Resources resources, int monthOffset, int yearOffset,
                               int currentYear, int currentMonth, int currentDay) {
        this.inflater = LayoutInflater.from(context);
        this.resources = resources;
        int months = (currentYear + yearOffset) * 12 + (currentMonth - 1) + monthOffset;
        displayYear = months / 12;
        displayMonth = months % 12 + 1;
        today = monthOffset == 0 && yearOffset == 0 ? currentDay : 0;

        CalendarHelper helper = new CalendarHelper();
        daysInMonth = helper.getDaysInMonth(helper.isLeapYear(displayYear), displayMonth);
        firstCell = helper.getFirstDayOfWeek(displayYear, displayMonth);
        int previousYear = displayMonth == 1 ? displayYear - 1 : displayYear;
        int previousMonth = displayMonth == 1 ? 12 : displayMonth - 1;
        int daysInPrevious = helper.getDaysInMonth(helper.isLeapYear(previousYear), previousMonth);
        for (int i = 0; i < CELLS; i++) {
            if (i < firstCell) {
                cellDays[i] = daysInPrevious - firstCell + 1 + i;
            } else if (i < firstCell + daysInMonth) {
                cellDays[i] = i - firstCell + 1;
            } else {
                cellDays[i] = i - firstCell - daysInMonth + 1;
            }
        }
    }

    private boolean inMonth(int position) {
        return position >= firstCell && position < firstCell + daysInMonth;
    }

    public int getStartPosition() {
        return firstCell + 7;
    }

    public int getEndPosition() {
        return firstCell + daysInMonth + 7 - 1;
    }

    /** The day of the month in the cell, as text. */
    public String getDateByPosition(int position) {
        return String.valueOf(cellDays[position]);
    }

    public int getDisplayYear() {
        return displayYear;
    }

    public int getDisplayMonth() {
        return displayMonth;
    }

    /** The schedules of the month's day in the cell; null for a day without any, or outside the month. */
    public CalendarResponse.CalendarDay getScheduleDay(int position) {
        if (scheduleDayList == null || !inMonth(position)) {
            return null;
        }
        CalendarResponse.CalendarDay found = null;
        for (CalendarResponse.CalendarDay day : scheduleDayList) {
            if (String.valueOf(cellDays[position]).equals(day.date)) {
                found = day;
            }
        }
        return found;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setScheduleDays(int[] days) {
        scheduleDays = days == null ? new int[0] : days;
    }

    public void setScheduleDayList(ArrayList<CalendarResponse.CalendarDay> list) {
        scheduleDayList = list;
    }

    private boolean hasSchedule(int day) {
        for (int d : scheduleDays) {
            if (d == day) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return cellDays[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calendar_grid_item, parent, false);
        }
        TextView dayText = (TextView) convertView.findViewById(R.id.calendar_day_text);
        int day = cellDays[position];
        dayText.setText(String.valueOf(day));
        boolean shown = inMonth(position);
        dayText.setTextColor(resources.getColor(shown ? R.color.calendar_day_text : R.color.calendar_other_month_text));
        int background = 0;
        if (shown && position == selectedPosition) {
            background = R.drawable.calendar_day_selected_bg;
        } else if (shown && day == today) {
            background = R.drawable.calendar_day_today_bg;
        } else if (shown && hasSchedule(day)) {
            background = R.drawable.calendar_day_schedule_bg;
        }
        dayText.setBackgroundResource(background);
        return convertView;
    }
}
