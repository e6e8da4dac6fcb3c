package com.mivaro.mobile.epa.mpc.view.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.mpc.R;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelChangeListener;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

import java.util.Calendar;

/**
 * Description:时间的PopupWindow
 */
public class DatePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private ViewFlipper viewFlipper;
    private WheelView yearWheel, monthWheel;
    private Button resetButton, confirmButton;
    private String[] dateLabels; // 单位标签

    private NumericWheelAdapter yearAdapter;
    private NumericWheelAdapter monthAdapter;

    /**
     * Holds the number of years after 2019 up to the current year. The year wheel runs from 2019
     * to the current year, so it has baseYear + 1 items, and index baseYear is the current year.
     */
    private static final int baseYear = Calendar.getInstance().get(Calendar.YEAR) - 2019;

    private int yearIndex = baseYear; // 当前年的index
    private int monthIndex = 5; // 当前月的index

    DateSelectListener dateListener;
    private View contentView;
    private String selectedDate;

    public DatePopupWindow(Context context, String selectedDate, DateSelectListener listener) {
        super(context);
        this.context = context;
        this.selectedDate = selectedDate;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.picker_rxd_date, null);
        viewFlipper = new ViewFlipper(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        viewFlipper.setLayoutParams(lp);

        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        resetButton = (Button) contentView.findViewById(R.id.btnPickerReset);
        confirmButton = (Button) contentView.findViewById(R.id.btnPickerConfirm);

        this.dateListener = listener;
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        Calendar c = Calendar.getInstance();
        WheelChangeListener wheelListener = new WheelChangeListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateSelectedDate(yearWheel, monthWheel);
            }
        };

        int curYear = c.get(Calendar.YEAR);

        // Expects "yyyyMM". yearIndex works out to the year minus the wheel's first year, so a
        // year two after the first gives index 2, and "03" as the month gives monthIndex 2.
        // Non-digit text makes parseInt throw NumberFormatException.
        if (this.selectedDate != null && this.selectedDate.length() >= 6) {
            yearIndex = baseYear - (curYear - Integer.parseInt(this.selectedDate.substring(0, 4)));
            monthIndex = Integer.parseInt(this.selectedDate.substring(4)) - 1;
        }
        // Index 0 is the year label and index 1 is the month label.
        dateLabels = this.context.getResources().getStringArray(R.array.date);

        // month
        monthAdapter = new NumericWheelAdapter(context, 1, 12);
        monthAdapter.setLabel(dateLabels[1]);
        monthWheel.setViewAdapter(monthAdapter);
        // The listener is added after the initial item is set, so selectedDate keeps the
        // constructor value until the user moves a wheel.
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.addChangingListener(wheelListener);

        // year
        yearAdapter = new NumericWheelAdapter(context,
                curYear - baseYear, curYear + 0);
        yearAdapter.setLabel(dateLabels[0]);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(wheelListener);


        viewFlipper.addView(contentView);
        // 100 * 60 * 1000 = 6,000,000 ms, i.e. 100 minutes between flips.
        viewFlipper.setFlipInterval(100 * 60 * 1000);
        setContentView(viewFlipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background lets the focusable popup close on outside touches and the back key
        // on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        update();
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();

        if (i == R.id.btnPickerReset) {
            // Reset reports an empty string, not null.
            this.dateListener.onDateSelected("");
            dismiss();

        } else if (i == R.id.btnPickerConfirm) {
            // If no wheel was moved, this is still the value passed in, which may be null.
            this.dateListener.onDateSelected(selectedDate);
            dismiss();

        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Flipping only starts once the popup is shown.
        viewFlipper.startFlipping();
    }

    /**
     * 更新选择的时间
     *
     * @param wheelYear
     * @param wheelMonth
     */
    private void updateSelectedDate(WheelView wheelYear, WheelView wheelMonth) {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        // (curYear + item) - baseYear = 2019 + item, so item 0 gives the wheel's first year.
        c.set(Calendar.YEAR, curYear + wheelYear.getCurrentItem());
        c.set(Calendar.MONTH, wheelMonth.getCurrentItem());
        int year = c.get(Calendar.YEAR) - baseYear;

        // Builds "yyyyMM", the same format the constructor parses. Month item 2 becomes "03", and
        // item 11 becomes "12" with no padding.
        selectedDate = year
                + ((wheelMonth.getCurrentItem() + 1 <= 9 ? "0" : "")
                        + (wheelMonth.getCurrentItem() + 1));

    }

    private class NumericWheelAdapter extends com.mivaro.mobile.epa.ui.datepicker.widget.NumericWheelAdapter {
        public NumericWheelAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
            setTextSize(17);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);

        }

        @Override
        public CharSequence getItemText(int index) {
            return super.getItemText(index);
        }
    }

    public interface DateSelectListener {
        void onDateSelected(String selectedDate);
    }


}
