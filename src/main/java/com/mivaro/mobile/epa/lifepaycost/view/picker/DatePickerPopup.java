package com.mivaro.mobile.epa.lifepaycost.view.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.view.datepicker.widget.AbstractWheelAdapter;
import com.mivaro.mobile.epa.lifepaycost.view.datepicker.widget.OnWheelChangedListener2;
import com.mivaro.mobile.epa.lifepaycost.view.datepicker.widget.WheelView;

import java.util.Calendar;

import text.CommonUtils2;

/**
 * Description:日期PopWin
 */
public class DatePickerPopup extends PopupWindow implements OnClickListener {

    /**
     * The year wheel lists only two entries, from last year to this year. Index 0 is last year and
     * index 1 is this year.
     */
    private WheelView yearWheel;
    private WheelView monthWheel;
    private Button submitButton;
    private Button cancelButton;

    private ViewFlipper viewFlipper;
    private String selectedDate;
    private String[] dateArray;
    private Context context;

    private WheelTextAdapter yearAdapter;
    private WheelTextAdapter monthAdapter;

    private View contentView;

    /**
     * These defaults stay in use when selectedDate is null or shorter than six characters.
     */
    private int yearIndex = 80;
    private int monthIndex = 5;

    DateSelectListener listener;

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    /**
     * selectedDate is read as four year digits followed by the month digits. The listener is
     * called on submit, so it must not be null.
     */
    public DatePickerPopup(Context context, String selectedDate,
                           DateSelectListener listener) {
        super(context);
        this.context = context;
        this.selectedDate = selectedDate;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.lifepaycost_dialog_datepicker,
                null);
        // 创建flipper
        viewFlipper = new ViewFlipper(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        viewFlipper.setLayoutParams(lp);

        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);

        this.listener = listener;

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // Both wheels share one listener, so turning either wheel rebuilds selectedDate from the
        // positions of both.
        OnWheelChangedListener2 wheelListener = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateSelectedDate(yearWheel, monthWheel);
            }
        };

        int cYear = c.get(Calendar.YEAR);

        // 截取YYYYMM格式日期字符串
        if (this.selectedDate != null && this.selectedDate.length() >= 6) {
            // Maps the year to a wheel index. The current year gives (0 * -1) + 1 = 1, and last
            // year gives (1 * -1) + 1 = 0. Any non-digit in the first four characters throws
            // NumberFormatException.
            yearIndex = (cYear - Integer.parseInt(this.selectedDate.substring(
                    0, 4))) * (-1) + 1;

            // Takes everything after the fourth character as the month. A month part of "03" gives
            // index 2.
            monthIndex = Integer.parseInt(this.selectedDate.substring(4)) - 1;
        }

        // The array needs at least two entries: index 0 is the year label and index 1 is the month
        // label.
        dateArray = context
                .getResources().getStringArray(R.array.date);

        monthAdapter = new WheelTextAdapter(context, 1, 12);
        monthAdapter.setLabel(dateArray[1]);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.addChangingListener(wheelListener);

        // The range must stay cYear - 1 to cYear, because both the index maths above and
        // updateSelectedDate assume it.
        yearAdapter = new WheelTextAdapter(context, cYear - 1, cYear + 0);
        yearAdapter.setLabel(dateArray[0]);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(wheelListener);

        viewFlipper.addView(contentView);
        // 每隔100分钟启动
        viewFlipper.setFlipInterval(1000 * 60 * 100);
        setContentView(viewFlipper);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Colour 0 is fully transparent, so the popup has a background drawable but draws nothing
        // behind the layout.
        ColorDrawable cd = new ColorDrawable(0);
        setBackgroundDrawable(cd);

        setAnimationStyle(R.style.lifepaycost_picker_dialog_animation);
        // Applies the size, focus, background and animation settings made above.
        update();
    }

    /**
     * 年，月适配器
     */
    private class WheelTextAdapter extends AbstractWheelAdapter {

        public WheelTextAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
            setTextSize(24);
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

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.submit) {
            // Sends selectedDate as it stands. If no wheel was turned, this is still the string
            // passed to the constructor, which may be null.
            listener.onDateSelected(selectedDate);
            dismiss();
        } else if (viewId == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        viewFlipper.startFlipping();
    }

    /**
     * Item 0 gives currentYear + 0 - 1 = last year, and item 1 gives this year, matching the year
     * adapter. Months below 10 are padded to two digits, so month item 2 becomes "03" and the
     * result is the year followed by "03".
     */
    private void updateSelectedDate(WheelView year, WheelView month) {
        Calendar selectedCalendar = Calendar.getInstance();
        int currentYear = selectedCalendar.get(Calendar.YEAR);
        selectedCalendar.set(Calendar.YEAR, currentYear + year.getCurrentItem());
        selectedCalendar.set(Calendar.MONTH, month.getCurrentItem());

        int j = selectedCalendar.get(Calendar.YEAR) - 1;
        String m;
        if ((month.getCurrentItem() + 1) <= 9) {
            m = CommonUtils2.newBuilder("0").append(month.getCurrentItem() + 1).toString();
        } else {
            m = month.getCurrentItem() + 1 + "";
        }
        selectedDate = CommonUtils2.concat(j, m);

    }
}
