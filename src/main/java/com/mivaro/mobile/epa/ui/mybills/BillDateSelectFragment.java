package com.mivaro.mobile.epa.ui.mybills;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.datepicker.widget.NumericWheelAdapter;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelAdapter;
import com.mivaro.mobile.epa.ui.datepicker.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Filter page for bills: the user picks either a day range or a single month. Call openRangePicker
 * or openMonthPicker before the view is created, because onCreateView reads selection.
 */
public class BillDateSelectFragment extends BaseFragment implements View.OnClickListener {


    private TextView changeDateTypeTv;// 日期筛选类型切换按钮

    private TextView switchTypeTv;// 变换时间类型显示

    private TextView dayStartTv;// 开始日期切换按钮
    private TextView dayEndTv;// 结束日期切换按钮
    private View startEndLine;  // 连接开始和结束的横线
    private TextView monthTv;// 按月切换按钮

    private LinearLayout datePickerContainer;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    private TextView submitTv;// 提交按钮
    private TextView resetTv;// 重置按钮


    private DateSelectCallback callback;// 选择的回调，外部设置

    /**
     * Any other value, including the initial 0, means no field is being edited, and
     * applyWheelSelection then does nothing.
     */
    int pickerMode;// 滚轮当前编辑的日期,1:开始日期,2:结束日期,3:月份

    DateSelection selection;// 已选择筛选条件记录实体

    /**
     * A null Calendar means that field has not been chosen. pickerType decides which fields submit
     * reads; the fields of the other mode are kept but ignored.
     */
    private class DateSelection {
        public Calendar startDay;//开始时间
        public Calendar endDay;//结束时间
        public Calendar monthDay; // 月时间
        public int pickerType = 1;// 1:按天,2:按月
    }


    /**
     * Numeric wheel adapter with a fixed text size of 20 and a sans-serif face.
     */
    private class TypefaceWheelAdapter
            extends NumericWheelAdapter {


        public TypefaceWheelAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
            setTextSize(20);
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

    /**
     * 将滚轮当前的值写入正在编辑的日期
     */
    static void applyWheelSelection(BillDateSelectFragment fragment) {
        // The month wheel shows 1-12, but Calendar months are 0-based, so wheel 3 is stored as
        // month 2 (March). The field for the active mode must be non-null; onClick creates it
        // before it sets pickerMode. In month mode the hidden day wheel still supplies the day.
        switch (fragment.pickerMode) {
            case 1:
                fragment.selection.startDay.set(fragment.getWheelValue(fragment.yearWheel),
                        fragment.getWheelValue(fragment.monthWheel) - 1,
                        fragment.getWheelValue(fragment.dayWheel));
                break;
            case 2:
                fragment.selection.endDay.set(fragment.getWheelValue(fragment.yearWheel),
                        fragment.getWheelValue(fragment.monthWheel) - 1,
                        fragment.getWheelValue(fragment.dayWheel));
                break;
            case 3:
                fragment.selection.monthDay.set(fragment.getWheelValue(fragment.yearWheel),
                        fragment.getWheelValue(fragment.monthWheel) - 1,
                        fragment.getWheelValue(fragment.dayWheel));
                break;
        }
    }

    /**
     * 解析时间转化结果
     */
    private Calendar parseDate(String source) {
        // Empty input gives null (not chosen). If parsing fails, this returns the current time
        // rather than null, so the field still counts as chosen.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Calendar calendar = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(source));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 显示范围选择滤镜
     */
    private void showRangeMode() {
        // The wheels are hidden until a date button is tapped. The day wheel is shown again here
        // because month mode hides it.
        changeDateTypeTv.setText(R.string.date_switch_type_month);
        switchTypeTv.setText(R.string.date_switch_type_day);

        if (selection.startDay == null) {
            dayStartTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
            dayStartTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_999999));
            dayStartTv.setText(CommonUtils2.getAppStringById(R.string.date_switch_start_day_default));
        } else {
            dayStartTv.setBackgroundResource(R.drawable.bg_text_blueborder_rectangle);
            dayStartTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
            dayStartTv.setText(formatDay(selection.startDay));
        }

        if (selection.endDay == null) {
            dayEndTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
            dayEndTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_999999));
            dayEndTv.setText(CommonUtils2.getAppStringById(R.string.date_switch_end_day_default));
        } else {
            dayEndTv.setBackgroundResource(R.drawable.bg_text_blueborder_rectangle);
            dayEndTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
            dayEndTv.setText(formatDay(selection.endDay));
        }
        dayStartTv.setVisibility(View.VISIBLE);
        startEndLine.setVisibility(View.VISIBLE);
        dayEndTv.setVisibility(View.VISIBLE);
        monthTv.setVisibility(View.GONE);
        dayWheel.setVisibility(View.VISIBLE);
        datePickerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示月份选择滤镜
     */
    private void showMonthMode() {
        // With a month set, this behaves like a tap on the month button: the wheels open and
        // pickerMode becomes 3. The mode switch always sets monthDay first, so switching to month
        // mode always opens the wheels. After a reset they stay hidden.
        changeDateTypeTv.setText(R.string.date_switch_type_day);
        switchTypeTv.setText(R.string.date_switch_type_month);
        dayStartTv.setVisibility(View.GONE);
        startEndLine.setVisibility(View.GONE);
        dayEndTv.setVisibility(View.GONE);
        if (selection.monthDay == null) {
            monthTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
            monthTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_999999));
            monthTv.setText(CommonUtils2.getAppStringById(R.string.date_switch_month_default));
            datePickerContainer.setVisibility(View.INVISIBLE);// 隐藏弹出的滚轴
        } else {
            monthTv.setBackgroundResource(R.drawable.bg_text_blueborder_rectangle);
            monthTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
            monthTv.setText(formatMonth(selection.monthDay));
            // 弹出滚轴
            onClick(monthTv);
        }
        monthTv.setVisibility(View.VISIBLE);
        dayWheel.setVisibility(View.GONE);// 按月选择不需要显示天份滚轮
    }

    /**
     * 刷新已选的日期按钮显示
     */
    final void refreshDateButtons() {
        // The button being edited turns blue. The other range button, if it has a value, drops to
        // a gray border with dark text so that only one looks active. Month mode only updates the
        // month button.
        switch (pickerMode) {
            case 1:
                if (selection.startDay == null) {
                    dayStartTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
                    dayStartTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_999999));
                    dayStartTv.setText(CommonUtils2.getAppStringById(R.string.date_switch_start_day_default));
                } else {
                    dayStartTv.setBackgroundResource(R.drawable.bg_text_blueborder_rectangle);
                    dayStartTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
                    dayStartTv.setText(formatDay(selection.startDay));
                }
                if (selection.endDay != null) {
                    dayEndTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
                    dayEndTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
                }
                break;
            case 2:
                if (selection.endDay == null) {
                    dayEndTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
                    dayEndTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_999999));
                    dayEndTv.setText(CommonUtils2.getAppStringById(R.string.date_switch_end_day_default));
                } else {
                    dayEndTv.setBackgroundResource(R.drawable.bg_text_blueborder_rectangle);
                    dayEndTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
                    dayEndTv.setText(formatDay(selection.endDay));
                }
                if (selection.startDay != null) {
                    dayStartTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
                    dayStartTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_333333));
                }
                break;
            case 3:
                if (selection.monthDay == null) {
                    monthTv.setBackgroundResource(R.drawable.bg_text_grayborder_rectangle);
                    monthTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_999999));
                    monthTv.setText(CommonUtils2.getAppStringById(R.string.date_switch_month_default));
                } else {
                    monthTv.setBackgroundResource(R.drawable.bg_text_blueborder_rectangle);
                    monthTv.setTextColor(CommonUtils2.getAppColorById(R.color.color_247cf0));
                    monthTv.setText(formatMonth(selection.monthDay));
                }
                break;
        }
    }

    /**
     * 同步时间滚轴的选择状态
     */
    final void syncWheelDates() {
        // Keeps the wheels from showing a date after today and fits each wheel's maximum to the
        // chosen year and month.
        Calendar temp = Calendar.getInstance();
        // Calendar is lenient here: day 31 with a 30-day month becomes the 1st of the next month,
        // and the comparison below uses that shifted date.
        temp.set(getWheelValue(yearWheel),
                getWheelValue(monthWheel) - 1,
                getWheelValue(dayWheel));
        Calendar now = Calendar.getInstance();

        // 修改选择时间为大于当前时间，修改为当前时间
        if (temp.getTimeInMillis() >= now.getTimeInMillis()) {
            // A future date snaps to today. Each wheel's maximum is lowered before its value is
            // set, so today's index exists in the adapter.
            setWheelValue(yearWheel, now.get(Calendar.YEAR));

            ((NumericWheelAdapter) monthWheel.getAdapter()).setMaxValue(now.get(Calendar.MONTH) + 1);
            setWheelValue(monthWheel, now.get(Calendar.MONTH) + 1);

            ((NumericWheelAdapter) dayWheel.getAdapter()).setMaxValue(now.get(Calendar.DAY_OF_MONTH));
            setWheelValue(dayWheel, now.get(Calendar.DAY_OF_MONTH));
            monthWheel.invalidateWheel(true);
            dayWheel.invalidateWheel(true);
        } else {
            int year = getWheelValue(yearWheel);
            int month = getWheelValue(monthWheel);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Going back one day from the 1st wraps to the last day of the same month, and the
            // month does not change. February of a non-leap year gives 28.
            calendar.roll(Calendar.DAY_OF_MONTH, -1);
            int maxDays = calendar.get(Calendar.DAY_OF_MONTH);
            // Clamp the day before shrinking the adapter, so the current day never points past the
            // new range.
            if (maxDays < getWheelValue(dayWheel)) {
                setWheelValue(dayWheel, maxDays);
            }
            ((NumericWheelAdapter) dayWheel.getAdapter()).setMaxValue(maxDays);

            // 选中当前年份时，月份和日期不能超过今天
            if (getWheelValue(yearWheel) == now.get(Calendar.YEAR)) {
                ((NumericWheelAdapter) monthWheel.getAdapter()).setMaxValue(now.get(Calendar.MONTH) + 1);

                if (getWheelValue(monthWheel) == now.get(Calendar.MONTH) + 1) {
                    ((NumericWheelAdapter) dayWheel.getAdapter()).setMaxValue(now.get(Calendar.DAY_OF_MONTH));
                }
            } else {
                ((NumericWheelAdapter) monthWheel.getAdapter()).setMaxValue(12);
            }
            dayWheel.invalidateWheel(true);
            monthWheel.invalidateWheel(true);

        }

    }


    /**
     * Handles every click on the page, including the calls that showMonthMode makes itself.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.date_switch_view) {//点击筛选条件类型切换
            // Switching to day mode leaves monthDay as it is, so switching back restores the old
            // month.
            if (selection.pickerType == 1) {//当前为按天
                CommonUtils2.trackCommonClick("jw1", "DXZT", "month", null, null, null, null);
                selection.pickerType = 2;
                if (selection.monthDay == null) {
                    selection.monthDay = Calendar.getInstance();
                }
                showMonthMode();
            } else { //当前为按月
                CommonUtils2.trackCommonClick("jw1", "DXZT", "day", null, null, null, null);
                selection.pickerType = 1;
                showRangeMode();
            }
        } else if (id == R.id.day_start_tv) {
            datePickerContainer.setVisibility(View.VISIBLE);
            // Tapping the button marks the field as chosen (today by default), even if the wheels
            // are never moved.
            if (selection.startDay == null) {
                selection.startDay = Calendar.getInstance();
            }
            selection.pickerType = 1;
            pickerMode = 1;
            // Each wheel set writes the wheels' date into the field, so the date is read first.
            Calendar shown = (Calendar) selection.startDay.clone();
            setWheelValue(yearWheel, shown.get(Calendar.YEAR));
            setWheelValue(monthWheel, shown.get(Calendar.MONTH) + 1);
            setWheelValue(dayWheel, shown.get(Calendar.DATE));
            // The stored date may lie beyond today's limits, so the wheels are clamped after they
            // are set.
            syncWheelDates();
            refreshDateButtons();
        } else if (id == R.id.day_end_tv) {
            datePickerContainer.setVisibility(View.VISIBLE);
            if (selection.endDay == null) {
                selection.endDay = Calendar.getInstance();
            }
            selection.pickerType = 1;
            pickerMode = 2;
            Calendar shown = (Calendar) selection.endDay.clone();
            setWheelValue(yearWheel, shown.get(Calendar.YEAR));
            setWheelValue(monthWheel, shown.get(Calendar.MONTH) + 1);
            setWheelValue(dayWheel, shown.get(Calendar.DATE));
            syncWheelDates();
            refreshDateButtons();
        } else if (id == R.id.month_tv) {
            datePickerContainer.setVisibility(View.VISIBLE);
            if (selection.monthDay == null) {
                selection.monthDay = Calendar.getInstance();
            }
            selection.pickerType = 2;
            pickerMode = 3;
            Calendar shown = (Calendar) selection.monthDay.clone();
            setWheelValue(yearWheel, shown.get(Calendar.YEAR));
            setWheelValue(monthWheel, shown.get(Calendar.MONTH) + 1);
            setWheelValue(dayWheel, shown.get(Calendar.DATE));
            syncWheelDates();
            refreshDateButtons();
        } else if (id == R.id.submit) {//点击确定按钮
            if (callback != null) {
                if (selection.pickerType == 1) {//当前为按天
                    // Day mode: nothing set reports "nothing"; one date set reports it as the
                    // start with an empty end.
                    if (selection.startDay == null && selection.endDay == null) {//开始-结束都未选择
                        callback.onNothingSelected();
                    } else if (selection.startDay != null && selection.endDay != null) {//开始-结束都有值
                        // The earlier date is always sent first, so a reversed pick is swapped.
                        // Equal dates give the same result either way.
                        if (selection.startDay.getTimeInMillis() < selection.endDay
                                .getTimeInMillis()) {
                            callback.onDayRangeSelected(formatDay(selection.startDay),
                                    formatDay(selection.endDay));
                        } else {
                            callback.onDayRangeSelected(formatDay(selection.endDay),
                                    formatDay(selection.startDay));
                        }
                    } else if (selection.startDay == null) {
                        callback.onDayRangeSelected(formatDay(selection.endDay), "");
                    } else {
                        callback.onDayRangeSelected(formatDay(selection.startDay), "");
                    }
                } else if (selection.pickerType == 2) {//当前为按月
                    if (selection.monthDay == null) {
                        callback.onNothingSelected();
                    } else {
                        callback.onMonthSelected(formatMonth(selection.monthDay));
                    }
                }
            }
            // Cleared before closing so the result is delivered only once. With no callback the
            // page just closes.
            callback = null;
            getActivity().onBackPressed();
        } else if (id == R.id.reset) {//点击重置按钮
            // Reset clears only the fields of the current mode.
            if (selection.pickerType == 1) {
                selection.startDay = null;
                selection.endDay = null;
                showRangeMode();
            } else {
                selection.monthDay = null;
                showMonthMode();
            }
        } else if (id == R.id.close_img) {
            CommonUtils2.trackCommonClick("jw1", "DXZT", "close", null, null, null, null);//点击关闭按钮上报
            getActivity().onBackPressed();//收起
        } else if (id == R.id.empty_view) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bill_date_select_window,
                null, true);
        setHeadTitle(R.string.my_bills);
        changeDateTypeTv = (TextView) contentView.findViewById(R.id.change_date_type_tv);
        switchTypeTv = (TextView) contentView.findViewById(R.id.switch_type_tv);
        dayStartTv = (TextView) contentView.findViewById(R.id.day_start_tv);
        dayEndTv = (TextView) contentView.findViewById(R.id.day_end_tv);
        startEndLine = contentView.findViewById(R.id.start_to_end_line);
        monthTv = (TextView) contentView.findViewById(R.id.month_tv);
        datePickerContainer = (LinearLayout) contentView.findViewById(R.id.date_picker_container);
        yearWheel = (WheelView) contentView.findViewById(R.id.year_wheel_view);
        monthWheel = (WheelView) contentView.findViewById(R.id.month_wheel_view);
        dayWheel = (WheelView) contentView.findViewById(R.id.day_wheel_view);
        submitTv = (TextView) contentView.findViewById(R.id.submit);
        resetTv = (TextView) contentView.findViewById(R.id.reset);
        dayStartTv.setOnClickListener(this);
        dayEndTv.setOnClickListener(this);
        monthTv.setOnClickListener(this);
        contentView.findViewById(R.id.date_switch_view).setOnClickListener(this);
        contentView.findViewById(R.id.close_img).setOnClickListener(this);
        submitTv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        contentView.findViewById(R.id.empty_view).setOnClickListener(this);
        String[] units = getResources().getStringArray(R.array.date);

        // Years run from 2011 to the current year. Months and days start at the full 1-12 and 1-31
        // ranges, and syncWheelDates narrows them.
        WheelAdapter yearAdapter = new TypefaceWheelAdapter(
                getActivity(), 2011, Calendar.getInstance().get(Calendar.YEAR));

        WheelAdapter monthAdapter = new TypefaceWheelAdapter(
                getActivity(), 1, 12);

        WheelAdapter dayAdapter = new TypefaceWheelAdapter(
                getActivity(), 1, 31);

        DateWheelListener listener = new DateWheelListener(this);
        yearAdapter.setLabel(units[0]);// 年
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangingListener(listener);

        monthAdapter.setLabel(units[1]);// 月
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.addChangingListener(listener);

        dayAdapter.setLabel(units[2]);// 日
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.addChangingListener(listener);
        interceptViewClickListener(contentView);
        // With no selection this falls through to month mode.
        if (null == selection) {
            selection = new DateSelection();
            selection.pickerType = 2;
        }
        if (null != selection && selection.pickerType == 1) {
            showRangeMode();
        } else {
            showMonthMode();
        }
        return contentView;
    }

    /**
     * Turns the wheel position into its number through the adapter. Every wheel here must use a
     * NumericWheelAdapter.
     */
    private int getWheelValue(WheelView wheelView) {
        NumericWheelAdapter adapter = (NumericWheelAdapter) wheelView.getAdapter();
        return adapter.getItemValue(wheelView.getCurrentItem());
    }

    /**
     * Inverse of getWheelValue: finds the index for the value in the adapter's current range.
     */
    private void setWheelValue(WheelView wheelView, int value) {
        wheelView.setCurrentItem(((NumericWheelAdapter) wheelView.getAdapter()).getItemIndex(value));
    }

    public interface DateSelectCallback {

        /**
         * 选择月份时间完成回调
         */
        void onMonthSelected(String month);

        /**
         * 选择日期时间完成回调
         */
        void onDayRangeSelected(String startDate, String endDate);

        /**
         * 未选择任何日期时的回调
         */
        void onNothingSelected();


    }

    /**
     * Replaces any earlier selection. Only year and month are parsed, so the day becomes 1. An
     * empty or unparsable value leaves the current month, which is then sent on submit even if
     * untouched.
     */
    public void openMonthPicker(String monthDate, DateSelectCallback monthCallback) {
        selection = new DateSelection();
        selection.pickerType = 2;
        if (!TextUtils.isEmpty(monthDate)) {
            Calendar calendar = null;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            calendar = Calendar.getInstance();
            try {
                calendar.setTime(formatter.parse(monthDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selection.monthDay = calendar;

        } else {
            selection.monthDay = Calendar.getInstance();
        }
        this.callback = monthCallback;
    }

    /**
     * Null gives "" rather than a formatted value.
     */
    private String formatMonth(Calendar monthDate) {
        String returnStr = "";
        if (null != monthDate) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            returnStr = sdf.format(monthDate.getTime());
        }
        return returnStr;
    }

    /**
     * An empty string leaves that end of the range unset (null).
     */
    public void openRangePicker(String startDate, String endDate, DateSelectCallback rangeCallback) {
        this.selection = new DateSelection();
        if (!TextUtils.isEmpty(startDate)) {
            selection.startDay = parseDate(startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            selection.endDay = parseDate(endDate);
        }
        selection.pickerType = 1;
        this.callback = rangeCallback;
    }

    /**
     * Null gives "", which submit sends as the missing end of a range.
     */
    private String formatDay(Calendar startDay) {
        String returnStr = "";
        if (null != startDay) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            returnStr = sdf.format(startDay.getTime());
        }
        return returnStr;

    }
}
