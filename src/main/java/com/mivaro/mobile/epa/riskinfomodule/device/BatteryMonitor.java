package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Holds one receiver for ACTION_BATTERY_CHANGED. The registered flag makes register and unregister
 * idempotent.
 */
public class BatteryMonitor {

    private Boolean registered = false;
    private BroadcastReceiver receiver;
    private static BatteryMonitor instance;

    private BatteryMonitor() {
        receiver = new BatteryReceiver();
    }

    public static BatteryMonitor getInstance() {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor();
                }
            }
        }
        return instance;
    }

    public void register() {
        // This does nothing while the application instance is not available.
        if (EpaKitsApplication.getInstance() == null || registered) {
            return;
        }
        synchronized (registered) {
            if (!registered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                EpaKitsApplication.getInstance().registerReceiver(receiver, filter);
                registered = true;
            }
        }
    }

    public void unregister() {
        if (EpaKitsApplication.getInstance() == null || !registered) {
            return;
        }
        synchronized (registered) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so it is called only when registered is true.
            if (registered) {
                EpaKitsApplication.getInstance().unregisterReceiver(receiver);
                registered = false;
            }
        }
    }
}
