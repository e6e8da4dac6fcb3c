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
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import text.CommonUtils2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Bridges the accelerometer to JS. Sensor callbacks only store the latest reading; a scheduled
 * task emits "accelerationEvent" at a fixed period and skips ticks where the reading has not
 * changed.
 */
public class AccelerationModule extends SBaseModule implements SensorEventListener, LifecycleEventListener {

    private SensorManager mSensorManager;

    private ReactApplicationContext reactContext;
    private ScheduledExecutorService mScheduledExecutorService;
    private float x;
    private float y;
    private float z;
    private float lastX;
    private float lastY;
    private float lastZ;

    public AccelerationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "SAccelerationModule";
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // This matches stopAccelerometer, so the timer and the listener end with the host even if
        // JS never stops them.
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

    private Runnable eventRunnable = new Runnable() {
        @Override
        public void run() {
            if (SMPLog.logEnabled)
                SMPLog.i(getName(), CommonUtils2.newBuilderString("x:").append(x).append(" y:").append(y).append(" z:").append(z).toString());
            // This is an exact float comparison with the last emitted reading, so an identical
            // sample produces no event and JS only receives changes.
            if (x == lastX && y == lastY && z == lastZ) {
                if (SMPLog.logEnabled)
                    SMPLog.i(getName(), "x,y,z 没有变化");
                return;
            }
            lastX = x;
            lastY = y;
            lastZ = z;
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("x", x);
            writableMap.putDouble("y", y);
            writableMap.putDouble("z", z);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("accelerationEvent", writableMap);
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings that arrive before a sensor manager has been obtained are ignored.
        if (this.mSensorManager != null) {
            float[] values = event.values;
            // 传感器信息改变时执行该方法
            x = -values[0] / 10;
            y = -values[1] / 10;
            z = -values[2] / 10;
        }
    }

    @ReactMethod
    public void startAccelerometer(ReadableMap readableMap, Callback successCallback, Callback failCallback) {
        int sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;
        // rate is the emit period in milliseconds: 200 by default, 20 for "game" and 60 for "ui".
        // Any other interval string keeps the defaults.
        int rate = 200;
        if (readableMap.hasKey("interval")) {
            String interval = readableMap.getString("interval");
            if (interval.equals("game")) {
                sensorDelay = SensorManager.SENSOR_DELAY_GAME;
                rate = 20;
            } else if (interval.equals("ui")) {
                sensorDelay = SensorManager.SENSOR_DELAY_UI;
                rate = 60;
            }
        }
        if (this.mSensorManager == null) {
            this.mSensorManager = (SensorManager) this.reactContext.getSystemService(Context.SENSOR_SERVICE);
        }
        // If no sensor service is available, failCallback is invoked with no arguments.
        if (this.mSensorManager == null) {
            failCallback.invoke();
        } else {
            this.mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sensorDelay);
            if (this.mScheduledExecutorService == null) {
                this.mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            }
            // The first emit happens after one period, for example 200 ms with the default
            // interval.
            this.mScheduledExecutorService.scheduleAtFixedRate(eventRunnable, rate, rate, TimeUnit.MILLISECONDS);
            successCallback.invoke("success startAccelerometer");
        }
    }

    @ReactMethod
    public void stopAccelerometer(Callback successCallback, Callback failCallback) {
        if (this.mScheduledExecutorService != null) {
            this.mScheduledExecutorService.shutdown();
            this.mScheduledExecutorService = null;
        }
        // 取消监听器
        if (this.mSensorManager != null) {
            this.mSensorManager.unregisterListener(this);
            successCallback.invoke("success stopAccelerometer");
        } else {
            failCallback.invoke("failed stopAccelerometer");
        }
    }
}
