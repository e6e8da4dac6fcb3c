package com.mivaro.mobile.epa.calendar.util;

import java.util.Calendar;

public class CalendarHelper {
    private int days = 0;
    private int weekOffset = 0;

    /**
     * Century years must divide by 400, other years by 4: 2000 and 2024 are leap years, 1900 is
     * not.
     */
    public boolean isLeapYear(int year) {
        return year % 100 == 0 && (year % 400 == 0) || (year % 100) != 0 && year % 4 == 0;
    }

    /**
     * Month is 1-based. A value outside 1..12 returns whatever days last held, which is 0 on a
     * fresh instance.
     */
    public int getDaysInMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                if (isLeapyear) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }
        return days;
    }

    /**
     * Month is 1-based and converted to Calendar's 0-based month. The result runs from 0 for
     * Sunday to 6 for Saturday, which is the number of blank cells before day 1.
     */
    public int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        weekOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekOffset;
    }
}
