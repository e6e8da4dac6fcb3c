package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private static ShakeDetector mShakeDetector;
    private ShakeListener listener;
    private long lastTime;
    private float lastX, lastY, lastZ;
    private Context context;

    /**
     * The first context is kept for the singleton's lifetime, and later contexts are ignored.
     */
    public static synchronized ShakeDetector getInstance(Context context){
        if(mShakeDetector == null){
            mShakeDetector = new ShakeDetector(context);
        }
        return mShakeDetector;
    }

    /**
     * 取消监听
     */
    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long curTime = System.currentTimeMillis();
        long diffTime = curTime - lastTime;
        // Events less than 50 ms apart are dropped, so diffTime is at least 50 and never zero.
        if(diffTime < 50){
            //设定的时间间隔
            return;
        } else {
            lastTime = curTime;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        //通过x,y,z的加速度变化量结合当前的时间差值计算加速度以判别当前的运动幅度
        double speed = Math.sqrt(deltaX*deltaX + deltaY*deltaY + deltaZ*deltaZ)/diffTime * 10000;
        // speed >= 5000 means the change is at least 0.5 × diffTime, which is 25 m/s² at 50 ms.
        // The first event after register has lastTime 0, so its huge diffTime keeps it below the
        // threshold and it only sets the baseline.
        if(speed >= 5000.0){
            // setListener must be called before a shake arrives, or this throws.
            listener.onStart();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    private ShakeDetector(Context context){
        this.context = context;
    }

    /**
     * 注册监听
     */
    public void register(){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE); //获取sensor服务
        if(sensorManager != null){
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if(accelerometer != null) {
            //TYPE_ACCELEROMETER  加速度传感器
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);//注册监听器
        }
        // Baselines are reset so each registration starts fresh.
        lastX = 0;
        lastY = 0;
        lastZ = 0;
        lastTime = 0;
    }

    public interface ShakeListener{
        void onStart();
    }

    /**
     * 开放外部设置监听的方法
     */
    public void setListener(ShakeListener listener){
        this.listener = listener;
    }
}
