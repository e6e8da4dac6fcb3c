package com.galvedor.lib.utils;

import com.galvedor.lib.constants.YxConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 推送库的 HTTP POST：在调用线程上同步发送，结果交给回调
 */
public class YxHttpUtils {
    private static final String TAG = "YxHttpUtils";

    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure(int errorCode, String message);
    }

    private final String url;
    private Map<String, String> headers;
    private String body = "";

    public YxHttpUtils(String url) {
        this.url = url;
    }

    public YxHttpUtils setHead(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public YxHttpUtils setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * 发送后不关心结果
     */
    public void postRequest() {
        postRequest(null);
    }

    public void postRequest(HttpCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(YxConstants.UrlConstants.TIMEOUT_IN_MILLIONS);
            connection.setReadTimeout(YxConstants.UrlConstants.TIMEOUT_IN_MILLIONS);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
            out.flush();
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[1024];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                in.close();
            }
            String response = buffer.toString("UTF-8");
            YxLogUtils.i(TAG, "[postRequest] url = " + url + " code = " + code + " response = " + response);
            if (callback == null) {
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(code, response);
            }
        } catch (Exception e) {
            YxLogUtils.e(TAG, "[postRequest] 网络请求失败：" + e);
            if (callback != null) {
                callback.onFailure(-1, e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
