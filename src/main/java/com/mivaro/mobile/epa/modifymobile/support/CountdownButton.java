/*
 * Runs a one-second countdown on a TextView used as a send-code button. startCountdown disables
 * the view and runs tickTask at once. Each tick shows the remaining seconds and reposts itself on
 * the Handler until the count is used up; then resetButton re-enables the view with pendingAction
 * or a default label and restores 60. setCountdownView must be called before startCountdown, and
 * stopCountdown drops pending ticks.
 */
package com.mivaro.mobile.epa.modifymobile.support;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.modifymobile.R;

public class CountdownButton {
    /**
     * Handler() binds to the Looper of the constructing thread, so the object must be created on a
     * thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private TextView countdownView;
    private int enabledColor = Color.parseColor("#1F86ED");
    private int disabledColor = Color.parseColor("#FF5A00");
    private String pendingAction;
    private int secondsLeft = 60;
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                if (!TextUtils.isEmpty(pendingAction)) {
                    resetButton(pendingAction);
                } else {
                    showDefaultLabel();
                }
            } else {
                secondsLeft--;
                // The label runs one ahead of the counter: starting from 60, the first tick shows
                // 60s and the last shows 1s with secondsLeft at 0, and the following tick resets.
                countdownView.setText((secondsLeft + 1) + "s");
                // schedule the next tick on the next whole second
                long currentTime = SystemClock.uptimeMillis();
                // Example: at uptime 12345 ms the next tick is at 13000; at exactly 13000 it is at
                // 14000, so the first interval may be shorter than a second.
                long nextTime = currentTime + (1000L - currentTime % 1000L);
                // After stopCountdown the handler is null, so a running tick ends without
                // rescheduling.
                if (handler != null) {
                    handler.postAtTime(tickTask, nextTime);
                }
            }
        }
    };

    private void resetButton(String pendingAction) {
        countdownView.setEnabled(true);
        countdownView.setTextColor(enabledColor);
        countdownView.setText(pendingAction);
        // Restoring 60 lets a later startCountdown count the full minute again.
        secondsLeft = 60;
    }

    private void showDefaultLabel() {
        resetButton(RechargeUtil.getStringRes(R.string.mm_sdk_card_sms_get_verify));
    }

    public void startCountdown() {
        countdownView.setEnabled(false);
        countdownView.setTextColor(disabledColor);
        tickTask.run();
    }

    public void setCountdownView(TextView countdownView) {
        this.countdownView = countdownView;
    }

    public void setPendingAction(String pendingAction) {
        this.pendingAction = pendingAction;
    }

    public int getSecondsLeft() {
        return secondsLeft;
    }

    public void stopCountdown() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
