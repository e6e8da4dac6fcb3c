package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class BatteryReceiver extends BroadcastReceiver {

    BatteryReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int level = extras.getInt("level");
                int scale = extras.getInt("scale");
                // The scale check avoids division by zero, and a missing extra reads as 0.
                // Example: level 45, scale 50 gives 90.
                if (scale > 0) {
                    int batteryLevel = (level * 100) / scale;
                    // The percentage is stored as a string through setCachedNetworkType.
                    DeviceInfo2.setCachedNetworkType(String.valueOf(batteryLevel));
                }
            }
        }
    }
}
