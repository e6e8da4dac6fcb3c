package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

public class SensorMonitor {

    private static SensorMonitor instance;
    private Boolean registered;
    private SensorManager sensorManager;
    private SensorEventListener listener;

    /**
     * If the application is unavailable at construction, sensorManager stays null. Since the
     * singleton is never recreated, register and unregister then always do nothing.
     */
    private SensorMonitor() {
        if (EpaKitsApplication.getInstance() != null) {
            sensorManager = (SensorManager) EpaKitsApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        }
        registered = false;
        listener = new SensorListener();
    }

    public static SensorMonitor getInstance() {
        if (instance == null) {
            synchronized (SensorMonitor.class) {
                if (instance == null) {
                    instance = new SensorMonitor();
                }
            }
        }
        return instance;
    }

    public void register() {
        if (sensorManager == null || registered) {
            return;
        }
        synchronized (registered) {
            if (!registered) {
                // Listens to the default gyroscope at SENSOR_DELAY_NORMAL.
                sensorManager.registerListener(listener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                        SensorManager.SENSOR_DELAY_NORMAL);
                registered = true;
            }
        }
    }

    public void unregister() {
        if (sensorManager == null || !registered) {
            return;
        }
        synchronized (registered) {
            if (registered) {
                // This removes the listener from every sensor it was registered for.
                sensorManager.unregisterListener(listener);
                registered = false;
            }
        }
    }
}
