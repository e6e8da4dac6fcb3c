package com.mivaro.mobile.mp.snmodule.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every 200 ms, emits "compassEvent" with the heading in degrees, computed from the latest
 * accelerometer and magnetic-field readings.
 */
public class CompassModule extends SBaseModule implements SensorEventListener, LifecycleEventListener {

    private SensorManager mSensorManager;

    private ReactApplicationContext reactContext;
    private ScheduledExecutorService mScheduledExecutorService;
    // 定义加速度传感器和地磁场传感器的矩阵
    private float[] accelerometerValues = new float[3];
    /**
     * Both arrays start as zeros. onSensorChanged replaces each one with the latest event array of
     * its sensor type.
     */
    private float[] magneticFieldValues = new float[3];

    public CompassModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    private Runnable eventRunnable = new Runnable() {
        @Override
        public void run() {
            // r[]这个矩阵是一个参数，用于返回一个旋转矩阵
            float[] r = new float[9];
            // values[]这个数组是返回的方向数据
            float[] values = new float[3];

            // 通过调用SensorManager的此方法来获取一个旋转矩阵并且保存到r[]数组内
            SensorManager.getRotationMatrix(r, null, accelerometerValues, magneticFieldValues);

            // 获取方向
            SensorManager.getOrientation(r, values);

            // 弧度转化成角度
            values[0] = (float) Math.toDegrees(values[0]);
            // Only the azimuth is converted and sent; pitch and roll are dropped. For example,
            // 1.5708 rad becomes 90 degrees. The result lies between -180 and 180.
            if (SMPLog.logEnabled)
                SMPLog.i(getName(), CommonUtils2.newBuilderString("direction:").append(values[0]).toString());
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("direction", values[0]);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("compassEvent", writableMap);
        }
    };

    @Override
    public String getName() {
        return "SCompassModule";
    }

    @Override
    public void onHostResume() {
    }
    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // This matches stopCompass, so the timer and both listeners end with the host even if JS
        // never stops them.
        if (this.mScheduledExecutorService != null) {
            this.mScheduledExecutorService.shutdown();
            this.mScheduledExecutorService = null;
        }
        // 取消监听器
        if (this.mSensorManager != null) {
            this.mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Both sensors report to this one listener, so the sensor type decides which array is
        // replaced.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.accelerometerValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magneticFieldValues = event.values;
        }
    }

    @ReactMethod
    public void startCompass(Callback successCallback, Callback failCallback) {
        // The sensor manager is obtained once and reused. If it is still null, failCallback is
        // invoked with no arguments.
        if (this.mSensorManager == null) {
            this.mSensorManager = (SensorManager) this.reactContext.getSystemService(Context.SENSOR_SERVICE);
        }

        if (this.mSensorManager == null) {
            failCallback.invoke();
        } else {
            this.mSensorManager.registerListener(this, this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            this.mSensorManager.registerListener(this, this.mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
            if (this.mScheduledExecutorService == null) {
                this.mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            }
            // The fixed 200 ms period is independent of how often the sensors report. The first
            // heading is sent after 200 ms.
            this.mScheduledExecutorService.scheduleAtFixedRate(eventRunnable, 200, 200, TimeUnit.MILLISECONDS);
            successCallback.invoke("success startCompass");
        }
    }

    @ReactMethod
    public void stopCompass(Callback successCallback, Callback failCallback) {
        if (this.mScheduledExecutorService != null) {
            this.mScheduledExecutorService.shutdown();
            this.mScheduledExecutorService = null;
        }
        // 取消监听器
        if (this.mSensorManager != null) {
            this.mSensorManager.unregisterListener(this);
            successCallback.invoke("success stopCompass");
        } else {
            failCallback.invoke("failed stopCompass");
        }
    }
}
