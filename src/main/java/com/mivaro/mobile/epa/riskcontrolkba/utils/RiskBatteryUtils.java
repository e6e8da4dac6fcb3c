package com.mivaro.mobile.epa.riskcontrolkba.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;

/**
 * 类描述：电量监听工具类
 */
public class RiskBatteryUtils {

    private static RiskBatteryUtils instance;
    private Boolean isRegister = false;

    private RiskBatteryUtils() {

    }

    public static RiskBatteryUtils getInstance() {
        if (instance == null) {
            synchronized (RiskBatteryUtils.class) {
                if (instance == null) {
                    instance = new RiskBatteryUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Registers for ACTION_BATTERY_CHANGED on the application context. The flag keeps repeated
     * calls from registering the same receiver twice.
     */
    public void startBatteryReceiver() {
        if (!isRegister) {
            synchronized (isRegister) {
                if (!isRegister) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                    RiskControlKbaApplication.getInstance().getContext().registerReceiver(mReceiver, intentFilter);
                    isRegister = true;
                }
            }
        }
    }

    /**
     * Unregisters only while the flag is set, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void stopBatteryReceiver() {
        if (isRegister) {
            synchronized (isRegister) {
                if (isRegister) {
                    RiskControlKbaApplication.getInstance().getContext().unregisterReceiver(mReceiver);
                    isRegister = false;
                }
            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public native void onReceive(Context context, Intent intent);
    };
}
