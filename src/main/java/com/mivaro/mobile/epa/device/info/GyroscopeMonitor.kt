package com.mivaro.mobile.epa.device.info

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.mivaro.mobile.epa.device.DeviceManager

object GyroscopeMonitor {
    /**
     * Initialized on first access to this object, so DeviceManager.instance.context must already
     * be set by then.
     */
    private val sensorManager:SensorManager=DeviceManager.instance.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var registered = false
    private val listener = object : SensorEventListener{
        override fun onSensorChanged(event: SensorEvent?) {
            if(event!=null&&event.sensor!=null)
                if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                    val values = event.values
                    // Index 0, 1 and 2 are the rotation rates around the x, y and z axes in rad/s.
                    // Float.toString turns 0.01f into "0.01".
                    if (values.isNotEmpty() && values.size >= 3) {
                        val x = values[0].toString()
                        val y = values[1].toString()
                        val z = values[2].toString()
                        DeviceInfo2.instance.setSensorX(x)
                        DeviceInfo2.instance.setSensorY(y)
                        DeviceInfo2.instance.setSensorZ(z)
                    }
                }
        }
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }
    /**
     * The lock plus the second check make registration happen at most once, even when several
     * threads call this at the same time.
     */
    fun register() {
        if(!registered){
            synchronized (this){
                if(!registered){
                    sensorManager.registerListener(listener,sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),SensorManager.SENSOR_DELAY_NORMAL);
                    registered = true
                }
            }
        }
    }
}
