package com.mivaro.mobile.epa.riskinfomodule.deviceinfo;

import android.content.Context;
import android.os.Build;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 采集设备基本信息并提交到给定地址。
 */
public class DeviceInfoCollector {

    /**
     * 把设备信息（及 extra 中的附加项）以 JSON 提交到 url。
     *
     * @return 服务端以 2xx 应答时为 true，其余（地址无效、网络失败）为 false
     */
    public static boolean collect(Context context, String url, Map<String, String> extra) {
        HttpURLConnection connection = null;
        try {
            JSONObject info = new JSONObject();
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("release", Build.VERSION.RELEASE);
            info.put("fingerprint", Build.FINGERPRINT);
            if (context != null) {
                info.put("packageName", context.getPackageName());
            }
            if (extra != null) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    info.put(entry.getKey(), entry.getValue());
                }
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(info.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
