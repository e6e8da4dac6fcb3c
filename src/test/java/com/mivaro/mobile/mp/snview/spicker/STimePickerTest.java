package com.mivaro.mobile.mp.snview.spicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.LinearLayout;

import com.mivaro.mobile.mp.snview.spicker.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The picker's date and time wheels keep to the range the page gives: the months, days and
 * minutes offered shrink at the range's ends, and a value outside it is brought inside.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STimePickerTest {

    @Test
    public void dateWheelsFollowRangeAndMonthLength() {
        LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
        STimePicker picker = new STimePicker(container, new boolean[]{true, true, true, false, false, false});
        picker.setRangDate(date(2020, Calendar.FEBRUARY, 10, 0, 0), date(2021, Calendar.MARCH, 5, 0, 0));
        picker.setPicker(2020, Calendar.FEBRUARY, 28);
        assertEquals(3, container.getChildCount());
        assertEquals("2020-02-28", picker.getDate());

        WheelView month = (WheelView) container.getChildAt(1);
        WheelView day = (WheelView) container.getChildAt(2);
        // February 2020 from the 10th: 10..29, the 28th is row 18.
        assertEquals(18, day.getCurrentItem());
        // The first year offers February to December; a move to December frees the days.
        month.setCurrentItem(10);
        day.setCurrentItem(30);
        assertEquals("2020-12-31", picker.getDate());
        // The last year ends on 5 March: the 31st falls back to the 5th.
        ((WheelView) container.getChildAt(0)).setCurrentItem(1);
        month.setCurrentItem(2);
        assertEquals("2021-03-05", picker.getDate());
    }

    @Test
    public void timeBeforeRangeStartsAtItsFirstMinute() {
        LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
        STimePicker picker = new STimePicker(container, new boolean[]{false, false, false, true, true, false});
        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH), d = today.get(Calendar.DAY_OF_MONTH);
        picker.setRangDate(date(y, m, d, 9, 30), date(y, m, d, 18, 0));
        picker.setPicker(y, m, d, 7, 45, 0);
        assertEquals(2, container.getChildCount());
        assertEquals("09:30", picker.getTime());
    }

    private static Calendar date(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, 0);
        return calendar;
    }
}
