package com.mivaro.statistics.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.threadpool.TaskRunnable;

/**
 * The network and signal listeners the statistics service keeps while the app is in the
 * foreground.
 */
public class PhoneStateHolder {

    public static BroadcastReceiver connectReceiver;

    /**
     * False until ConnectionStarter runs, so the broadcast delivered on registering is ignored.
     */
    public static volatile boolean networkListening;

    public static PhoneStateListener signalListener;
    public static TelephonyManager telephonyManager;

    /**
     * The last signal level (0-4) the listener heard, -1 before any.
     */
    public static volatile int signalLevel = -1;

    /**
     * When the network changes and is up again, the data saved while it was down is sent.
     */
    public static class ConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!networkListening) {
                return;
            }
            final StatisticsService service = StatisticsService.getInstance();
            service.getHandler().post(new TaskRunnable() {
                @Override
                public void doWork() {
                    if (DeviceUtils2.isNetworkConnected(StatisticsService.appContext)) {
                        service.sendRemainData();
                    }
                }
            });
        }
    }

    public static class SignalListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            signalLevel = signalStrength.getLevel();
        }
    }
}
