package com.mivaro.mobile.epa.riskcontrolkba.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;

/**
 * 类描述：陀螺仪监听工具类
 */
public class RiskSensorUtils {

    private static RiskSensorUtils instance;
    private SensorManager mSensorManager;
    private Boolean isStart = false;

    /**
     * Looks up the sensor service once. If getSystemService returns null, both start and stop do
     * nothing.
     */
    private RiskSensorUtils() {
        mSensorManager = (SensorManager) RiskControlKbaApplication.getInstance().getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static RiskSensorUtils getInstance() {
        if (instance == null) {
            synchronized (RiskSensorUtils.class) {
                if (instance == null) {
                    instance = new RiskSensorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Registers at SENSOR_DELAY_NORMAL. The flag stops a second registration of the same listener.
     */
    public void startGyroscope() {
        if (mSensorManager != null) {
            if (!isStart) {
                synchronized (isStart) {
                    if (!isStart) {
                        Sensor gyroscopeSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                        mSensorManager.registerListener(mListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
                        isStart = true;
                    }
                }
            }
        }
    }

    /**
     * unregisterListener(listener) removes the listener from every sensor it was registered for.
     */
    public void stopGyroscope() {
        if (mSensorManager != null) {
            if (isStart) {
                synchronized (isStart) {
                    if (isStart) {
                        mSensorManager.unregisterListener(mListener);
                        isStart = false;
                    }
                }
            }
        }
    }

    private SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent == null) {
                return;
            }
            Sensor sensor = sensorEvent.sensor;
            if (sensor == null) {
                return;
            }
            int type = sensor.getType();
            if (type == Sensor.TYPE_GYROSCOPE) { //陀螺仪传感器
                //获取三个轴的原始数据
                float values[] = sensorEvent.values;
                // All three values are needed for x, y and z. A shorter array leaves the previous
                // readings in place.
                if (values != null && values.length > 0 && values.length >= 3) {
                    String sensorXValue = String.valueOf(values[0]);
                    String sensorYValue = String.valueOf(values[1]);
                    String sensorZValue = String.valueOf(values[2]);
                    RiskInfoModuleUtils.setSensorX(sensorXValue);
                    RiskInfoModuleUtils.setSensorY(sensorYValue);
                    RiskInfoModuleUtils.setSensorZ(sensorZValue);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };
}
