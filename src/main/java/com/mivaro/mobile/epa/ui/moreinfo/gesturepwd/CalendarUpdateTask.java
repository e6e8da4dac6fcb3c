package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * Fills the gesture page's calendar header on the UI thread with day, month, holiday and blessing.
 */
class CalendarUpdateTask implements Runnable {
    final GestureLogonListener activity;
    final String day;
    final String month;
    final String solarDate;
    final String sentence;

    CalendarUpdateTask(GestureLogonListener activity, String day, String month, String solarDate, String sentence) {
        this.activity = activity;
        this.day = day;
        this.month = month;
        this.solarDate = solarDate;
        this.sentence = sentence;
    }

    @Override
    public void run() {
        // Posted from the worker thread, so the activity may already be destroyed.
        if (ActivityLifeCycleUtil.isActivityDestory(activity.gestureActivity)) {
            return;
        }
        TextView textDay = (TextView) activity.gestureActivity.findViewById(R.id.gesture_calendar_day);
        TextView textMonth = (TextView) activity.gestureActivity.findViewById(R.id.gesture_calendar_month);
        TextView textSolar = (TextView) activity.gestureActivity.findViewById(R.id.gesture_calendar_solar);
        TextView textSentence = (TextView) activity.gestureActivity.findViewById(R.id.gesture_sentence);

        textDay.setText(day);
        textMonth.setText(month);
        // The holiday and the sentence are only ever made visible here, never hidden. An empty
        // value leaves the view as it was.
        if (!TextUtils.isEmpty(solarDate)) {
            textSolar.setText(new StringBuilder("· ").append(solarDate).toString());
            textSolar.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(sentence)) {
            textSentence.setText(sentence);
            textSentence.setVisibility(View.VISIBLE);
        }

    }
}
