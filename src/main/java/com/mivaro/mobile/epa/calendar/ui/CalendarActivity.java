package com.mivaro.mobile.epa.calendar.ui;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.calendar.util.NoScrollGridView;
import com.mivaro.mobile.epa.calendar.util.NoScrollListView;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.schedule.CalendarGridAdapter;
import com.mivaro.mobile.epa.schedule.ScheduleAdapter;
import com.mivaro.mobile.epa.calendar.data.CalendarResponse;
import com.mivaro.mobile.epa.calendar.request.CalendarRequest;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Month grid with swipe and tap navigation, plus a list of schedules for the chosen day.
 */
public class CalendarActivity extends FragmentActivity implements GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector = null;

    private CalendarRequest calendarRequest = null;
    private CalendarGridAdapter gridAdapter = null;
    private ScheduleAdapter scheduleAdapter = null;
    private CalendarResponse.CalendarDay selectedItem = null;
    private int[] scheduleDays = null;
    private ArrayList<CalendarResponse.CalendarDay> scheduleDayList = null;

    private NoScrollGridView gridView = null;
    private TextView monthText = null;
    private TextView todayButton = null;
    private NoScrollListView scheduleListView = null;

    /**
     * These offsets are static and onCreate never resets them. A new instance therefore opens at
     * the offset the previous one left, measured from today's date.
     */
    private static int monthOffset = 0;
    private static int yearOffset = 0;

    /**
     * Today's date. Month offsets are applied relative to it.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;

    private String todayString = "";

    private View.OnClickListener todayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_goback_to_today:
                    // Both offsets are cleared so the rebuilt grid shows today's month.
                    monthOffset = 0;
                    yearOffset = 0;
                    currentYear = Integer.parseInt(todayString.split("-")[0]);
                    currentMonth = Integer.parseInt(todayString.split("-")[1]);
                    currentDay = Integer.parseInt(todayString.split("-")[2]);
                    // The new adapter receives the loaded schedule days but not the selection given
                    // to the previous adapter.
                    gridAdapter = new CalendarGridAdapter(CalendarActivity.this, getResources(), monthOffset, yearOffset, currentYear, currentMonth, currentDay);
                    applySchedules();
                    gridView.setAdapter(gridAdapter);
                    updateMonthTitle(monthText);
                    break;
            }
        }
    };

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // onDown returns false, so the down event still reaches the grid and item clicks keep
            // working. A handled fling returns true and consumes the gesture.
            return gestureDetector.onTouchEvent(event);
        }
    };

    AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int firstDayOfThisMonth = gridAdapter.getStartPosition();
            int lastDayOfThisMonth = gridAdapter.getEndPosition();
            String uuu_message = "startPosition = " + firstDayOfThisMonth + "\n" + "endPosition = " + lastDayOfThisMonth;
            // Taps outside the current month's range switch to the neighbouring month
            if (firstDayOfThisMonth > position + 7 || position > lastDayOfThisMonth - 7) {
                if (firstDayOfThisMonth > position + 7) {
                    showPreviousMonth();
                } else {
                    showNextMonth();
                }
                return;
            }
            gridAdapter.getDateByPosition(position);
            gridAdapter.getDisplayYear();
            gridAdapter.getDisplayMonth();
            // The result may be null for a day without schedules. The schedule list is still
            // rebuilt, and item taps then do nothing.
            selectedItem = gridAdapter.getScheduleDay(position);
            scheduleAdapter = new ScheduleAdapter(CalendarActivity.this, selectedItem);
            scheduleListView.setAdapter(scheduleAdapter);
            scheduleAdapter.setItemClickListener(scheduleItemListener);
            if (selectedItem != null) {
                uuu_message = selectedItem.toString();
            }
            // The highlight only changes after the adapter is told to redraw.
            gridAdapter.setSelectedPosition(position);
            gridAdapter.notifyDataSetChanged();
        }
    };

    private UpdateCallback<ApiResponse> scheduleCallback = new UpdateCallback() {

        @Override
        public void onUpdate(Object message) {
            ApiResponse result = (ApiResponse) message;
            // The progress dialog is dismissed before the finishing check, so it closes even when
            // the result is dropped.
            ProgressDialogManager.getInstance().dismissProgress();
            if (isFinishing()) return;
            if (null != result && null != result.getData()) {
                // "0000" is the only response code that fills the grid with schedules.
                if ("0000".equals(result.getResponseCode())) {
                    CalendarResponse response = (CalendarResponse) result.getData();
                    if (response != null) {
                        showSchedules(response);
                    }
                    response.toString();
                } else {
                    if (!TextUtils.isEmpty(result.getResponseMsg())) {
                        CommonUtils2.discardConcat(result.getResponseMsg(), "");
                    }
                }
            }
        }
    };

    private UpdateCallback<ApiResponse> eventCallback = new UpdateCallback() {

        @Override
        public void onUpdate(Object message) {
            ApiResponse result = (ApiResponse) message;
            ProgressDialogManager.getInstance().dismissProgress();
            if (isFinishing()) return;
            if (null != result && null != result.getData()) {
                JSONObject resultJsonObject = result.getJSONObjectData();
                // This request signals success with "code" equal to "1" in the JSON body, not with
                // the response code.
                if ("1".equals(com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly(resultJsonObject, "code"))) {
                    JSONObject jsonobj = (JSONObject) result.getData();
                    resultJsonObject.toString();
                } else {
                    if (!TextUtils.isEmpty(result.getResponseMsg())) {
                        CommonUtils2.discardConcat(result.getResponseMsg(), "");
                    }
                }
            }
        }
    };

    ScheduleAdapter.ItemClickListener scheduleItemListener = new ScheduleAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (null != selectedItem) {
                // Every schedule item opens the same routed page whatever its position.
                String url = "app.example://?key=sjcz&type=llcz";
                PageRouterUtil.getInstance().gotoPageWithFlag(CalendarActivity.this, url, true);
                Uri testUri = Uri.parse(url);
                String key = testUri.getQueryParameter("key");
            }
        }
    };

    /**
     * Only monthOffset moves here; yearOffset stays as it is.
     */
    private void showPreviousMonth() {
        monthOffset--;
        gridAdapter = new CalendarGridAdapter(CalendarActivity.this, getResources(), monthOffset, yearOffset, currentYear, currentMonth, currentDay);
        applySchedules();
        gridView.setAdapter(gridAdapter);
        updateMonthTitle(monthText);
    }

    private void showNextMonth() {
        monthOffset++;
        gridAdapter = new CalendarGridAdapter(CalendarActivity.this, getResources(), monthOffset, yearOffset, currentYear, currentMonth, currentDay);
        applySchedules();
        gridView.setAdapter(gridAdapter);
        updateMonthTitle(monthText);
    }

    private void applySchedules() {
        if (scheduleDayList != null) {
            gridAdapter.setScheduleDays(scheduleDays);
            gridAdapter.setScheduleDayList(scheduleDayList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);

        monthText = (TextView) findViewById(R.id.tv_month);
        todayButton = (TextView) findViewById(R.id.btn_goback_to_today);
        todayButton.setClickable(true);
        todayButton.setOnClickListener(todayClickListener);
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        scheduleListView = (NoScrollListView) findViewById(R.id.schedule_listview);
        Date date = new Date();
        // The unpadded "yyyy-M-d" pattern splits on "-" into year, month and day fields.
        todayString = CommonUtils2.formatDate("yyyy-M-d", date);
        currentYear = Integer.parseInt(todayString.split("-")[0]);
        currentMonth = Integer.parseInt(todayString.split("-")[1]);
        currentDay = Integer.parseInt(todayString.split("-")[2]);
        gestureDetector = new GestureDetector(this);
        gridAdapter = new CalendarGridAdapter(CalendarActivity.this, getResources(), monthOffset, yearOffset, currentYear, currentMonth, currentDay);
        gridView.setAdapter(gridAdapter);
        updateMonthTitle(monthText);

        calendarRequest = new CalendarRequest();
        // Each listener is set before its load call, so the handler is in place when loading
        // starts.
        calendarRequest.setCallbackListener(scheduleCallback);
        calendarRequest.loadMyCalendar();
        calendarRequest.setLegacyCallbackListener(eventCallback);
        calendarRequest.loadCalendar();
        gridView.setOnTouchListener(touchListener);
        gridView.setOnItemClickListener(gridItemClickListener);

    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float arg2, float arg3) {
        // A horizontal fling of more than 120 px leftwards shows the next month, and rightwards
        // the previous one. Shorter flings are not handled.
        if (e1.getX() - e2.getX() > 120) {
            showNextMonth();
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            showPreviousMonth();
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Reads the year and month from the current adapter, so it must run after the adapter is
     * replaced. The output is year, "年", month, "月", then a tab.
     */
    public void updateMonthTitle(TextView monthText) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(gridAdapter.getDisplayYear()).append("年").append(gridAdapter.getDisplayMonth()).append("月").append("\t");
        monthText.setText(textDate);
        monthText.setTextColor(android.graphics.Color.WHITE);
        monthText.setTypeface(Typeface.DEFAULT_BOLD);

    }

    /**
     * Each day's date must be numeric text, since Integer.parseInt throws otherwise. An empty list
     * leaves the grid and selection untouched.
     */
    private void showSchedules(CalendarResponse response) {
        ArrayList<CalendarResponse.CalendarDay> dayList = response.getDays();
        int dateLength = dayList.size();
        int[] daysWithSchedule = new int[dateLength];
        if (dateLength > 0) {
            for (int i = 0; i < dateLength; i++) {
                daysWithSchedule[i] = Integer.parseInt(dayList.get(i).date);
            }
            scheduleDays = daysWithSchedule;
            scheduleDayList = dayList;
            gridAdapter.setScheduleDays(daysWithSchedule);
            gridAdapter.setScheduleDayList(dayList);
            gridAdapter.notifyDataSetChanged();
            for (int i = 0; i < dateLength; i++) {
                // The day is matched only on its number against today's day, whatever month is
                // shown. If several entries match, the last one wins.
                if (currentDay == daysWithSchedule[i]) {
                    selectedItem = dayList.get(i);
                    scheduleAdapter = new ScheduleAdapter(CalendarActivity.this, selectedItem);
                    scheduleListView.setAdapter(scheduleAdapter);
                    scheduleAdapter.setItemClickListener(scheduleItemListener);
                }
            }
        }
    }
}
