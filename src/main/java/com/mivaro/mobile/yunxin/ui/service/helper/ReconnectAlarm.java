package com.mivaro.mobile.yunxin.ui.service.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.im.manager.IManager;

import text.CommonUtils2;

/**
 * Singleton that schedules reconnect broadcasts with a doubling delay: 4 s, 8 s, 16 s, 32 s, then
 * 60 s for every attempt after that.
 */
public class ReconnectAlarm extends IManager {

    private static final String TAG = "ReconnectAlarm";

    public static final String INTENT_ACTION_RECONNECT = "intent.action.reconnect";//触发重连的广播intent

    private static final int RECONNECT_MAX_STEP_TIMES = 1 * 60 * 1000;//每次重连时间差的上限

    private static final int RECONNECT_DEFAULT_STEP_TIMES = 4 * 1000;

    private AlarmManager mAlarmManager;
    private PendingIntent mReconnectIntent;
    /**
     * Delay for the next alarm. It is doubled after each scheduling and reset only by
     * stopReconnect.
     */
    private int mReconnectStepTime = RECONNECT_DEFAULT_STEP_TIMES;
    private static final ReconnectAlarm INSTANCE = new ReconnectAlarm();

    private ReconnectAlarm() {
    }

    private AlarmManager getAlarmManager(Context context) {
        if (context == null) {
            return null;
        }

        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        return mAlarmManager;
    }

    public static ReconnectAlarm getInstance() {
        return INSTANCE;
    }

    private synchronized void newReconnectTimes() {
        // Example: 32,000 * 2 = 64,000 exceeds 60,000, so the delay is clamped to 60,000 and stays
        // there.
        if (mReconnectStepTime * 2 > RECONNECT_MAX_STEP_TIMES) {
            mReconnectStepTime = RECONNECT_MAX_STEP_TIMES;
        } else {
            mReconnectStepTime = mReconnectStepTime * 2;
        }
    }

    private synchronized void resetReconnectTimes() {
        mReconnectStepTime = RECONNECT_DEFAULT_STEP_TIMES;
    }

    /**
     * 启动重连
     */
    public void startReconnect() {
        SuningLog.i(TAG, CommonUtils2.newBuilderString("_fun#startReconnect: start reconnect after ").append(mReconnectStepTime)
                .append("ms").toString());
        try {
            // Built once and reused, so cancel() matches the alarm set by the previous call.
            if (mReconnectIntent == null) {
                Intent intent = new Intent(INTENT_ACTION_RECONNECT);
                // addressed to this app, so that its manifest receiver (NetworkBroadCast) gets it
                intent.setPackage(context.getPackageName());
                mReconnectIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            }

            // Ensures that at most one reconnect alarm is pending at a time.
            if (mAlarmManager != null) {
                //先取消闹钟
                mAlarmManager.cancel(mReconnectIntent);
            }

            if (getAlarmManager(context) != null) {
                // Wall-clock time that also wakes the device, so the reconnect fires while it is
                // asleep.
                getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + mReconnectStepTime, mReconnectIntent);
            }
            // Doubling comes after scheduling, so this alarm uses the delay from before the
            // increase.
            newReconnectTimes();
        } catch (Exception e) {
        }
    }


    public void stopReconnect() {
        SuningLog.i(TAG, "_fun#stopReconnect: stop reconnect ");
        // The delay is reset only if startReconnect has already created the alarm manager and
        // intent.
        if (mAlarmManager != null && mReconnectIntent != null) {
            try {
                mAlarmManager.cancel(mReconnectIntent);
            } catch (Exception e) {
            }
            resetReconnectTimes();
        }
    }

}
