package com.mivaro.sastatistics.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.mivaro.sastatistics.sanet.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mivaro.sastatistics.tools.JSONUtil;
import com.mivaro.sastatistics.tools.SdkLogger;
import com.mivaro.sastatistics.tools.encrypt.CryptoProvider;
import com.mivaro.sastatistics.tools.entity.AbsBizData;
import com.mivaro.sastatistics.tools.entity.UploadData;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VolleyService implements HttpService {
    private static final String TAG = "VolleyService";
    /**
     * Upper bound, in seconds, for each blocking wait on a request future.
     */
    private static final long REQUEST_TIMEOUT = 10L;

    private static VolleyService instance = null;
    private RequestQueue requestQueue;
    private HurlStack hurlStack = new HurlStack();

    private VolleyService(Context context) {
        this.requestQueue = Volley.newRequestQueue(context, hurlStack);
    }

    /**
     * The instance is created on the first call only. Later calls return that instance and ignore
     * their context.
     */
    public static VolleyService getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyService(context);
        }
        return instance;
    }

    /**
     * Sets TLS handling on the stack the queue was built with, so it applies to requests sent
     * after this call.
     */
    public void configureSsl(SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier) {
        hurlStack.setSslSocketFactory(sslSocketFactory);
        hurlStack.setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return HttpUtils.isOnline(context);
    }

    /**
     * Blocks for up to REQUEST_TIMEOUT. Returns true when the request succeeded, when the data
     * cannot be turned into parameters, or on HTTP 400; these are the cases logged as "clear
     * data". Returns false on timeout, on no response, or on any other status code.
     */
    @Override
    public boolean upload(String url, UploadData data, CryptoProvider cp) {
        boolean success;
        try {
            final Map<String, String> param = buildParams(data, cp);
            if (null == param) {
                if (SdkLogger.isVerbose()) {
                    SdkLogger.warn(TAG, "phone sdk param exception ,so clear data");
                }
                return true;
            }

            // The type goes into the query string, so url must not already contain "?".
            url += "?t=" + data.getType();
            if (SdkLogger.isVerbose()) {
                SdkLogger.debug(TAG, "phone sdk url : " + url);
            }

            // 同步受限 Future 接收结果
            RequestFuture<String> future = RequestFuture.newFuture();

            Request<String> request = new StringRequest(Request.Method.POST, url,
                    future, future) {
                // The built map is sent as the POST form parameters.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return param;
                }
            };
            // Uploads are never served from the cache.
            request.setShouldCache(false);
            requestQueue.add(request);
            // A timeout throws TimeoutException with no cause, so getErrorCode gives -1 and the
            // upload is reported as failed.
            String result = future.get(REQUEST_TIMEOUT, TimeUnit.SECONDS);
            if (SdkLogger.isVerbose()) {
                SdkLogger.debug(TAG, "response sdk result : " + result);
            }

            success = true;
        } catch (Throwable x) {
            int code = getErrorCode(x);
            if (-1 == code) {
                if (SdkLogger.isVerbose()) {
                    SdkLogger.debugWithThrowable(TAG, "has't response sdk code;" + x.toString(), x);
                }
                success = false;
            } else if (HttpURLConnection.HTTP_BAD_REQUEST == code) {
                if (SdkLogger.isVerbose()) {
                    SdkLogger.error(TAG, "response sdk error code=400,so clear data");
                }
                success = true;
            } else {
                if (SdkLogger.isVerbose()) {
                    SdkLogger.error(TAG, "response sdk error code:" + code);
                }
                success = false;
            }
        }
        return success;
    }

    /**
     * Returns null when data is null, when the biz list yields no JSON, when sys data yields no
     * JSON, or when the body cannot be built. upload then returns true, so the data is dropped.
     */
    private static Map<String, String> buildParams(UploadData data, CryptoProvider cp) {
        if (null == data) {
            if (SdkLogger.isVerbose()) {
                SdkLogger.warn(TAG, "phone sdk param has null ");
            }
            return null;
        }
        Map<String, String> param = null;
        int type = data.getType();
        List<AbsBizData.Info> bizList = data.getAllBiz();
        if (SdkLogger.isVerbose()) {
            SdkLogger.debug(TAG, "phone sdk biz t=" + type + ",size=" + bizList.size());
        }
        // bizJSON is parsed as a JSONArray below, so every type handled by buildBizJson must
        // produce an array.
        String bizJSON = HttpUtils.buildBizJson(type, bizList);
        if (TextUtils.isEmpty(bizJSON)) {
            if (SdkLogger.isVerbose()) {
                SdkLogger.error(TAG, "after transform to Json, biz value is empty ");
            }
            return null;
        }
        String sysJSON = JSONUtil.toJson(data.getSysData());
        if (TextUtils.isEmpty(sysJSON)) {
            if (SdkLogger.isVerbose()) {
                SdkLogger.warn(TAG, "after transform to Json, sys value is empty ");
            }
            return null;
        }

        if (SdkLogger.isVerbose()) {
            SdkLogger.debug(TAG, "phone sdk sys data >" + sysJSON);
            SdkLogger.debug(TAG, "phone sdk biz data >" + bizJSON);
        }

        try {
            param = new HashMap<>();

            // clt and logType are always sent in plain text, even when the body is encrypted.
            param.put("clt", "android");//非null
            param.put("logType", String.valueOf(type));//非null

            // 组装 body
            JSONObject bodyJSONObject = new JSONObject();
            // sysData 组装
            bodyJSONObject.put("sysdata", new JSONObject(sysJSON));
            // bizData 组装
            bodyJSONObject.put("bizdata", new JSONArray(bizJSON));

            // body 加密
            if (cp.isEnabled()) {
                // x carries the encrypted key and y its version, sent alongside the encrypted body
                // in saData.
                String saKey = cp.getEncryptedKey();
                String keyVersion = cp.getKeyVersion();
                if (SdkLogger.isVerbose()) {
                    SdkLogger.debug(TAG, "encrypt saKey:" + saKey + ",version:" + keyVersion);
                }

                param.put("x", saKey);
                param.put("y", keyVersion);
                param.put("saData", cp.encryptValue(bodyJSONObject.toString()));
            } else {
                if (SdkLogger.isVerbose()) {
                    SdkLogger.debug(TAG, "phone sdk needn't to encrypt ");
                }
                param.put("saData", bodyJSONObject.toString());//非null
            }
        } catch (Throwable x) {
            // Any failure, including one from the crypto provider, discards the partly filled map.
            param = null;
            if (SdkLogger.isVerbose()) {
                SdkLogger.debugWithThrowable(TAG, "build upload params exception :" + x.toString(), x);
            }
        }
        return param;
    }

    /**
     * The future reports the Volley error as the cause of its exception. -1 means no HTTP status
     * was received, as on a timeout or a connection failure.
     */
    private static int getErrorCode(Throwable x) {
        int code = -1;

        Throwable err = x.getCause();
        if (err instanceof VolleyError) {
            NetworkResponse response = ((VolleyError) err).networkResponse;
            if (null != response) {
                code = response.statusCode;
            }
        }
        return code;
    }

    @Override
    public JSONObject fetchConfig(String url) {
        JSONObject result = null;
        try {
            if (SdkLogger.isVerbose()) {
                SdkLogger.debug(TAG, "config url : " + url);
            }

            // 同步受限 Future 接收结果
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            Request<JSONObject> request = new JsonObjectRequest(url, null, future, future);
            request.setShouldCache(false);
            requestQueue.add(request);
            result = future.get(REQUEST_TIMEOUT, TimeUnit.SECONDS);
            if (SdkLogger.isVerbose()) {
                SdkLogger.debug(TAG, "response config result : " + result);
            }
        } catch (Throwable x) {
            int code = getErrorCode(x);
            if (-1 == code) {
                if (SdkLogger.isVerbose()) {
                    SdkLogger.debugWithThrowable(TAG, "has't response config code;" + x.toString(), x);
                }
            } else {
                if (SdkLogger.isVerbose()) {
                    SdkLogger.error(TAG, "response config error code : " + code);
                }
            }
        }
        return result;
    }
}
