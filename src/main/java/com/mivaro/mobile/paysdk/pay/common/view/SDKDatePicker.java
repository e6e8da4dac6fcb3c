package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.LayoutIds;
import com.mivaro.mobile.paysdk.pay.ResourceIds;

import java.util.Calendar;

/**
 * A date picker that uses EditText fields and prev/next buttons
 * so that the month, day, and year can be read as numbers.
 */

public class SDKDatePicker extends LinearLayout {

    Calendar calendar;
    EditText dayEdit;
    EditText monthEdit;
    EditText yearEdit;

    private View rootView;

    private Button monthPrevButton;
    private Button monthNextButton;
    private Button dayPrevButton;
    private Button dayNextButton;
    private Button yearPrevButton;
    private Button yearNextButton;

    /**
     * Bounds for the year fields; the length filter below also limits input to 4 digits.
     */
    int minYear = 1900;
    int maxYear = 9999;// 4位年上限

    DateChangeListener dateListener;


    public SDKDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView binds the views and sets the date to today.
        this.initView(context);
        dateListener = null;
    }

    /**
     * These listener fields are set up before the constructor body runs, so bindViews can attach
     * them.
     */
    View.OnClickListener monthPrevListener = new MonthPrevListener(this); // 减小月份

    View.OnClickListener monthNextListener = new MonthNextListener(this); // 增大月份

    View.OnClickListener dayPrevListener = new DayPrevListener(this); // 减小天数

    View.OnClickListener dayNextListener = new DayNextListener(this); // 增加天数

    View.OnClickListener yearPrevListener = new YearPrevListener(this); // 减少年份

    View.OnClickListener yearNextListener = new YearNextListener(this); // 增加年份

    View.OnFocusChangeListener focusListener = new FocusChangeListener(this);// 控制获取焦点以及移除焦点

    private void bindViews() {
        monthPrevButton = (Button) this.rootView.findViewById(ResourceIds.monthPrev);
        monthPrevButton.setOnClickListener(monthPrevListener);

        monthEdit = (EditText) this.rootView.findViewById(ResourceIds.monthEdit);

        monthNextButton = (Button) this.rootView.findViewById(ResourceIds.monthNext);
        monthNextButton.setOnClickListener(monthNextListener);

        dayPrevButton = (Button) this.rootView.findViewById(ResourceIds.dayPrev);
        dayPrevButton.setOnClickListener(dayPrevListener);

        dayEdit = (EditText) this.rootView.findViewById(ResourceIds.dayEdit);
        dayEdit.addTextChangedListener(dayWatcher);

        dayNextButton = (Button) this.rootView.findViewById(ResourceIds.dayNext);
        dayNextButton.setOnClickListener(dayNextListener);

        yearPrevButton = (Button) this.rootView.findViewById(ResourceIds.yearPrev);
        yearPrevButton.setOnClickListener(yearPrevListener);

        yearEdit = (EditText) this.rootView.findViewById(ResourceIds.yearEdit);
        yearEdit.setOnFocusChangeListener(focusListener);
        yearEdit.addTextChangedListener(yearWatcher);

        yearNextButton = (Button) this.rootView.findViewById(ResourceIds.yearNext);
        yearNextButton.setOnClickListener(yearNextListener);

        // The calendar must be set before setInputFilters, because the day filter reads the
        // current month's maximum.
        resetToToday();
        this.setInputFilters();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added, so the root's own layout params from the XML are
        // not applied.
        this.rootView = inflater.inflate(LayoutIds.datePicker, null);
        this.addView(this.rootView);
        bindViews();
    }

    private void resetToToday() {
        this.calendar = Calendar.getInstance();
        // Calendar months run 0 to 11; shown as 1 to 12, so January is 1.
        this.monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1)); // Java月份从0开始算
        this.dayEdit.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        this.yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    private void setInputFilters() {
        try {
            // Days are limited to 1 through the current month's length, for example 1 to 29 for
            // February in a leap year.
            dayEdit.setFilters(new InputFilter[]{new DayRangeFilter(this, 1,
                    this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH))});
            InputFilter[] fourFilter = {new InputFilter.LengthFilter(4)};// 4位年
            yearEdit.setFilters(fourFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Changes the filter for the Day EditText based on the calendar's current month.
     */
    final void updateDayFilter() {
        try {
            int actualMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayEdit.setFilters(new InputFilter[]{new DayRangeFilter(this, 1,
                    actualMax)});
        } catch (Exception e) {
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            dayEdit.setText("" + nowDay);
            e.printStackTrace();
        }
    }

    final void notifyDateChanged() {
        if (dateListener != null) {
            dateListener.onDateChanged(calendar);
        }
    }

    public void setDateListener(DateChangeListener listener) {
        dateListener = listener;
    }

    /**
     * These watchers are field initializers, so they already exist when bindViews attaches them
     * during the constructor.
     */
    TextWatcher dayWatcher = new DayTextWatcher(this);

    TextWatcher yearWatcher = new YearTextWatcher(this);

}
