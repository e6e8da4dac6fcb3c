package com.mivaro.statistics.device;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * Starts listening to the signal strength (PhoneStateHolder), run on the work thread.
 */
public class TelephonyStarter extends TaskRunnable {

    public final Context context;

    public TelephonyStarter(Context context) {
        this.context = context;
    }

    @Override
    public void doWork() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return;
            }
            PhoneStateHolder.SignalListener listener = new PhoneStateHolder.SignalListener();
            tm.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            PhoneStateHolder.telephonyManager = tm;
            PhoneStateHolder.signalListener = listener;
        } catch (Exception e) {
            Logger.exception("TelephonyStarter", e);
        }
    }
}
