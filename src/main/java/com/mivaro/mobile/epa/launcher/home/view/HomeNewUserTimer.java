package com.mivaro.mobile.epa.launcher.home.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.moreinfo.AppConfigBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Countdown of the new-user period, which runs seven days from first login. With more than a day
 * left it shows whole days; within the last day it shows hours, minutes and seconds, updated every
 * second.
 */
public class HomeNewUserTimer {

    private final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    private String TestTime = "2016-08-14 14:00:00";

    //跟新小时、分钟
    private final int MSG_UPDATE_HOUR_VIEW = 1;

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms. This still fits in int arithmetic before widening
     * to long.
     */
    private final long NEW_USER_MAX_TIME = 7 * 24 * 60 * 60 * 1000;
    private final long NEW_USER_SHOW_HOUR = 24 * 60 * 60 * 1000;

    private Calendar mLoginTime;
    private TextView mTipsView;
    private TextView mCountWarningView;
    private LinearLayout mTimerContainer;

    private View mDayView;
    private View mHourView;

    private boolean mShowHourCount = false;
    private boolean mShowDay = true;

    //自定义字体
    private String[] SUNING_FONT = {"e6a2", "e69a", "e69b", "e69c", "e69d", "e69e", "e6a3", "e69f", "e6a0", "e6a1"};
    /**
     * Indexed by digit value 0 to 9, so mSuningChar[d] is the character shown for digit d.
     */
    private char[] mSuningChar = new char[SUNING_FONT.length];

    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_HOUR_VIEW) {
                // The handler stops rescheduling once the time left falls outside the range of 0
                // to 24 hours, so the ticker ends itself at zero.
                long showTime = mLoginTime.getTimeInMillis() + NEW_USER_MAX_TIME;
                long currentTime = System.currentTimeMillis();
                long leftTime = showTime - currentTime;
                if (leftTime <= 0 || leftTime >= NEW_USER_SHOW_HOUR) {
                    return;
                }

                if (mHourView != null) {
                    updateHourView(leftTime);
                }
                // Reschedules only while started. stopTimeCount clears the flag and removes any
                // pending tick.
                if (mShowHourCount && mTimerHandler != null) {
                    mTimerHandler.sendEmptyMessageDelayed(MSG_UPDATE_HOUR_VIEW, 1000);
                }
            }
        }
    };

    public HomeNewUserTimer(String loginTime) {
        parseFirstLogonTime(loginTime);

        //获取字体
        try {
            for (int i = 0; i < SUNING_FONT.length; i++) {
                // If any string fails to parse, the whole table falls back to the plain characters
                // '0' to '9'.
                mSuningChar[i] = (char) Integer.parseInt(SUNING_FONT[i], 16);
            }
        } catch (NumberFormatException e) {
            //退回普通数字字符
            for (int i = 0; i < SUNING_FONT.length; i++) {
                mSuningChar[i] = (char) ('0' + i);
            }
        }
    }

    //服务器新用户开关状态
    public static boolean getServerNewUserSwitch() {
        // True only when moduleMap holds a "newUser" entry whose status is "open".
        return AppConfigBean.moduleMap.get("newUser") != null && "open".equals(AppConfigBean.moduleMap.get("newUser").moduleStatus);
    }

    private void parseFirstLogonTime(String loginTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATEFORMAT);
        try {
            mLoginTime = Calendar.getInstance();
            mLoginTime.setTime(dateFormat.parse(loginTime));
        } catch (ParseException e) {
            // A null login time makes updateView show the prepare texts with a full 7 days, and
            // getNewUserAvalible still treats the user as new.
            mLoginTime = null;
        }
    }

    private void updateHourView(long leftTime) {

        // 5,025,000 ms splits into 1 h, 23 min and 45 s. Each part must stay below 100 to fit two
        // digits, and under 24 h the hours are at most 23.
        long totalHour = leftTime / 3600000;
        long totalMinute = leftTime % 3600000 / 60000;
        long totalSecond = leftTime % 3600000 % 60000 / 1000;

        //小时
        TextView hourCount0 = (TextView) mHourView.findViewById(R.id.new_user_hour_count_0);
        hourCount0.setText(String.valueOf(mSuningChar[(int) totalHour / 10]));
        TextView hourCount1 = (TextView) mHourView.findViewById(R.id.new_user_hour_count_1);
        hourCount1.setText(String.valueOf(mSuningChar[(int) totalHour % 10]));

        //分钟
        TextView minuteCount0 = (TextView) mHourView.findViewById(R.id.new_user_minute_count_0);
        minuteCount0.setText(String.valueOf(mSuningChar[(int) totalMinute / 10]));
        TextView minuteCount1 = (TextView) mHourView.findViewById(R.id.new_user_minute_count_1);
        minuteCount1.setText(String.valueOf(mSuningChar[(int) totalMinute % 10]));

        //秒
        TextView secondCount0 = (TextView) mHourView.findViewById(R.id.new_user_second_count_0);
        secondCount0.setText(String.valueOf(mSuningChar[(int) totalSecond / 10]));
        TextView secondCount1 = (TextView) mHourView.findViewById(R.id.new_user_second_count_1);
        secondCount1.setText(String.valueOf(mSuningChar[(int) totalSecond % 10]));
    }


    private void updateView() {
        if (mTimerContainer == null || mTipsView == null || mCountWarningView == null) {
            return;
        }

        if (mLoginTime == null) {
            if (mDayView != null) {
                mTimerContainer.removeAllViews();

                mTipsView.setText(CommonUtils2.getAppStringById(R.string.home_new_user_tips_prepare));
                mCountWarningView.setText(CommonUtils2.getAppStringById(R.string.home_new_user_warning_prepare));

                TextView dayCount = (TextView) mDayView.findViewById(R.id.days_left);
                // Index 7 shows the full seven days, since the period has not started yet.
                dayCount.setText(String.valueOf(mSuningChar[7]));

                mTimerContainer.addView(mDayView);
                mShowDay = true;
            }
            return;
        }

        mTimerContainer.removeAllViews();

        mTipsView.setText(CommonUtils2.getAppStringById(R.string.home_new_user_tips_start));
        mCountWarningView.setText(CommonUtils2.getAppStringById(R.string.home_new_user_warning_start));

        long showTime = mLoginTime.getTimeInMillis() + NEW_USER_MAX_TIME;
        long currentTime = System.currentTimeMillis();
        long leftTime = showTime - currentTime;

        if (leftTime > NEW_USER_SHOW_HOUR) {

            if (mDayView != null) {
                // With more than one and up to seven days left, days is 1 to 7 and indexes the
                // digit table directly.
                long days = leftTime / (24 * 60 * 60 * 1000);
                TextView dayCount = (TextView) mDayView.findViewById(R.id.days_left);
                dayCount.setText(String.valueOf(mSuningChar[(int) days]));

                mTimerContainer.addView(mDayView);
                mShowDay = true;
            }
        } else if (leftTime > 0) {

            // A zero or negative time left adds nothing, so the container stays empty.
            if (mHourView != null) {
                updateHourView(leftTime);
                mTimerContainer.addView(mHourView);
                mShowDay = false;
            }
        }
    }

    //刷新视图时间
    public void updateShowTime() {
        updateView();
    }

    //开始计时
    public void startTimeCount() {
        //天数不计时
        if (mShowDay) {
            return;
        }

        // mShowDay comes from the last updateView call, so the ticker starts only after a refresh
        // has placed the hour view.
        mShowHourCount = true;
        if (mTimerHandler != null) {
            mTimerHandler.sendEmptyMessage(MSG_UPDATE_HOUR_VIEW);
        }
    }

    //停止计时
    public void stopTimeCount() {
        //天数不计时
        if (mShowDay) {
            return;
        }

        mShowHourCount = false;
        if (mTimerHandler != null) {
            mTimerHandler.removeMessages(MSG_UPDATE_HOUR_VIEW);
        }
    }

    public void updateLogonTime(String loginTime) {
        parseFirstLogonTime(loginTime);
    }

    /**
     * Must run before updateShowTime, because updateView returns early until the container and
     * both text views are set.
     */
    public void init(Activity context, LinearLayout container, TextView tips, TextView warning) {

        mTimerContainer = container;
        mTipsView = tips;
        mCountWarningView = warning;

        //倒计时天数视图
        mDayView = context.getLayoutInflater().inflate(R.layout.home_new_user_day, null);
        //倒计时小时视图
        mHourView = context.getLayoutInflater().inflate(R.layout.home_new_user_hour, null);

        updateView();
    }

    //是否显示新用户
    public boolean getNewUserAvalible() {

        if (!getServerNewUserSwitch()) {
            return false;
        }
        if (mLoginTime == null) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long leftTime = currentTime - mLoginTime.getTimeInMillis();

        // At exactly seven days after login the user still counts as new.
        return leftTime <= NEW_USER_MAX_TIME;
    }
}
