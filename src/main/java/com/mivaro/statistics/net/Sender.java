package com.mivaro.statistics.net;

import com.mivaro.statistics.data.DeviceInfo2;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.log.DataWriter;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Talks to the statistics server (LogFileUtils.buildApmUrl): fetches the sampling settings, sends
 * queue data and uploads log zips.
 */
public class Sender {

    public final String appKey;

    public Sender(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    /**
     * False, with a log line naming the caller, when there is no network, or only a mobile one
     * while the server asks for Wi-Fi only.
     */
    public static boolean allowSend(String tag) {
        String type = DeviceUtils2.getNetworkType(StatisticsService.appContext);
        if ("".equals(type)) {
            Logger.warn(tag, "no network, nothing sent");
            return false;
        }
        if (StatisticsService.getInstance().getConfig().sendOnlyWifi && !"WIFI".equals(type)) {
            Logger.warn(tag, "sending on Wi-Fi only");
            return false;
        }
        return true;
    }

    /**
     * Asks for this app's sampling settings and applies (and stores) what the server gives.
     */
    public boolean requestSettings() {
        try {
            String url = LogFileUtils.buildApmUrl("cloudytrace/getSetting.do") + "?appKey=" + URLEncoder.encode(appKey, "UTF-8")
                    + "&deviceToken=" + URLEncoder.encode(String.valueOf(DeviceInfo2.getInstance().deviceToken), "UTF-8");
            String body = request(url, null, null);
            return body != null && StatisticsService.getInstance().getConfig().parseSetting(body, true);
        } catch (Exception e) {
            Logger.exception("Sender.requestSettings", e);
            return false;
        }
    }

    /**
     * Posts one queue's data; key is its encrypted key ("" when plain). When it fails and keepOnFail
     * is set, the data is kept for a later send.
     */
    public boolean send(String queueName, String key, Map<String, Object> data, boolean keepOnFail) {
        boolean sent = false;
        if (allowSend(queueName)) {
            try {
                JSONObject json = new JSONObject();
                json.put("appKey", appKey);
                json.put("queue", queueName);
                json.put("key", key == null ? "" : key);
                json.put("data", new JSONObject(data));
                sent = request(LogFileUtils.buildApmUrl("cloudytrace/upload.do"), json.toString().getBytes("UTF-8"), "application/json") != null;
            } catch (Exception e) {
                Logger.exception("Sender.send", e);
            }
        }
        if (!sent && keepOnFail) {
            DataWriter.write(queueName, key, data);
        }
        return sent;
    }

    /**
     * Uploads a log zip; true when the server took it.
     */
    public boolean upload(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String url = LogFileUtils.buildApmUrl("cloudytrace/uploadFile.do") + "?appKey=" + URLEncoder.encode(appKey, "UTF-8")
                    + "&fileName=" + URLEncoder.encode(file.getName(), "UTF-8");
            return request(url, out.toByteArray(), "application/zip") != null;
        } catch (Exception e) {
            Logger.exception("Sender.upload", e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * GET (body null) or POST; the reply's text for a 2xx answer, else null.
     */
    public static String request(String url, byte[] body, String contentType) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                Logger.warn("Sender", url + " answered " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
