package com.mivaro.mobile.epa.riskinfomodule.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorListener implements SensorEventListener {

    SensorListener() {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent != null) {
            Sensor sensor = sensorEvent.sensor;
            if (sensor != null && sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                float[] values = sensorEvent.values;
                if (values != null && values.length > 0) {
                    // Only events with at least three values are stored, and shorter arrays are
                    // ignored. X, Y and Z go to setCachedUserId, setCachedCarrierName and
                    // setCachedUuid in that order.
                    if (values.length >= 3) {
                        String x = String.valueOf(values[0]);
                        String y = String.valueOf(values[1]);
                        String z = String.valueOf(values[2]);
                        DeviceInfo2.setCachedUserId(x);
                        DeviceInfo2.setCachedCarrierName(y);
                        DeviceInfo2.setCachedUuid(z);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
