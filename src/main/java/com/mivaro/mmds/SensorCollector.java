package com.mivaro.mmds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SensorCollector implements SensorEventListener {
    private static final List<Object> records = new ArrayList<Object>();
    private static SensorCollector instance = null;
    private static boolean sensorAvailable = false;
    private SensorManager sensorManager;
    private float lastTimestamp;
    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;
    private final float[] values = new float[3];
    private String uploadUrl = "";
    private int sampleCount;

    @SuppressLint("WrongConstant")
    public SensorCollector(Context context) {
        sensorManager = (SensorManager) context.getSystemService("sensor");
        List<Sensor> sensors = sensorManager.getSensorList(-1);
        for (int i = 0; i < sensors.size(); i++) {
            Sensor sensor = (Sensor) sensors.get(i);
            if (sensor.getType() == 4) {
                MmdsConfig.setLevel(2);
            }
            sensorAvailable = true;
        }
    }

    public static SensorCollector getInstance(Context context) {
        if (instance == null) {
            instance = new SensorCollector(context);
        }
        return instance;
    }

    public void startListening() {
        sampleCount = 0;
        if (sensorAvailable) {
            Sensor orientationSensor = sensorManager.getDefaultSensor(3);
            if (orientationSensor != null) {
                sensorManager.registerListener(this, orientationSensor, 2);
            }
        }
    }

    public void stopListening() {
        records.clear();
        if (sensorAvailable) {
            sensorAvailable = false;
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != 3) {
            return;
        }
        if (lastTimestamp != 0) {
            float[] configValues = event.values;
            if (configValues[1] > 0.15 || configValues[1] < -0.15) {
                float timeDiff = (event.timestamp - lastTimestamp) * 1.0E-09f;
                float xDiff = event.values[0] - lastX;
                float yDiff = event.values[1] - lastY;
                float zDiff = event.values[2] - lastZ;
                if (timeDiff > 0
                        & (Math.abs(xDiff) > 5
                        | Math.abs(yDiff) > 5 | Math.abs(zDiff) > 5)) {
                    lastX = event.values[0];
                    lastY = event.values[1];
                    lastZ = event.values[2];
                    List<Object> entry = new ArrayList<Object>();
                    entry.clear();
                    if (Float.isNaN(event.values[1]) || Float.isInfinite(event.values[1])
                            || Float.isNaN(event.values[2]) || Float.isInfinite(event.values[2])
                            || Float.isNaN(event.values[0]) || Float.isInfinite(event.values[0])) {
                        return;
                    }
                    entry.add(new BigDecimal(event.values[1]).setScale(0, 4));
                    entry.add(new BigDecimal(event.values[2]).setScale(0, 4));
                    entry.add(new BigDecimal(event.values[0]).setScale(0, 4));
                    entry.add(new BigDecimal(timeDiff * 1000.0f).setScale(0, 4));
                    records.add(entry.toString());
                    sampleCount++;
                    if (entry.size() > 1) {
                        MmdsConfig.setLevel(3);
                    }
                }
            }
            String intervalStr = MmdsConfig.getCollectInterval();
            int interval = 20;
            try {
                if (Integer.parseInt(intervalStr) > 0) {
                    interval = Integer.parseInt(intervalStr);
                }
            } catch (Exception e) {
            }
            if (sampleCount >= interval && sensorAvailable) {
                MmdsConfig.setDeviceToken(records.toString());
                stopListening();
                try {
                    if (MmdsConfig.isUploadEnabled()) {
                        MmdsConfig.setUploadEnabled(false);
                        String gstr = Collector.getInstance().getGYRDATA();
                        StringBuffer gbuf = new StringBuffer();
                        gbuf.append("data=" + URLEncoder.encode(gstr, "utf-8"));
                        new UploadTask().execute(gbuf.toString());
                    }
                } catch (Exception e) {
                }
            }
        }
        lastTimestamp = event.timestamp;
    }

    class UploadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                String channel = MmdsConfig.getChannel();
                final String s = "";
                uploadUrl = String.format(s, channel) + "/hmGinfo.gif";
                URL url = new URL(uploadUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setUseCaches(false);
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                connection.connect();
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                dos.writeBytes(params[0]);
                dos.close();
                if (connection.getResponseCode() == 200) {
                    InputStream content = connection.getInputStream();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = content.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                    outputStream.close();
                    content.close();
                    new String(outputStream.toByteArray());
                }
            } catch (Exception e) {
            }
            return null;
        }

    }

}
