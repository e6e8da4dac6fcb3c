package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.ParamsInterceptor;
import com.mivaro.mobile.ebuy.snsdk.net.request.ByteArrayRequest;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 使用这个类发起一个网络请求.
 * 使用者重载该类的需要实现以下需要实现的方法即可, 其它方法均有默认实现, 可以根据需求去覆盖
 * <ol>
 * <li>public abstract int getMethod();
 * <li>public abstract String getUrl();
 * <li>public abstract List<NameValuePair> getRequestBody();
 * </ol>
 */
public abstract class SuningByteArrayTask extends SuningNetTask<byte[]> {

    private static final String TAG = "SuningByteArrayTask";

    /** GET 方法. */
    protected static final int METHOD_GET = 0;
    /** POST 方法. */
    protected static final int METHOD_POST = 1;

    /**
     * 根据需求的协议格式组装Post模式的Request body.
     */
    private static String buildRequestBody(List<NameValuePair> attach) {
        // A null or empty list gives "", so the request always gets a non-null body string.
        if (attach == null || attach.isEmpty()) {
            return "";
        }
        StringBuffer buildedBody = new StringBuffer();
        int size = attach.size();
        for (int i = 0; i < size; ++i) {
            NameValuePair pair = attach.get(i);
            String value = pair.getValue();
            // Empty values become "name="; only values are URL-encoded, never names. Example:
            // [a="1 2", b=null] gives "a=1+2&b=".
            if (TextUtils.isEmpty(value)) {
                value = "";
            } else {
                try {
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // If UTF-8 is reported unsupported, the raw value is sent as is.
                    if (SuningLog.logEnabled) {
                        SuningLog.w("buildRequestBody", e);
                    }
                    // 如果发生异常则不进行编码
                    value = pair.getValue();
                }
            }
            buildedBody.append(pair.getName());
            buildedBody.append('=');
            buildedBody.append(value);
            // '&' goes only between pairs, never after the last one.
            if (i < size - 1) {
                buildedBody.append('&');
            }
        }
        return buildedBody.toString();
    }

    public abstract int getMethod();

    public abstract String getUrl();

    /**
     * 取得Request body中的参数列表, 可以为null。 需要返回Request body中要携带的参数.
     */
    public abstract List<NameValuePair> getRequestBody();

    /**
     * 取得请求body参数内容(拼写成字符串格式)。
     */
    public String getPostBody() {
        List<NameValuePair> parameters = getRequestBody();
        ParamsInterceptor modifier = getHttpModifier();
        // The interceptor may replace the list; whatever it returns, including null, is what gets
        // encoded.
        if (modifier != null) {
            parameters = modifier.modifyParams(this, parameters);
        }

        return SuningByteArrayTask.buildRequestBody(parameters);
    }

    @Override
    public Request<byte[]> getRequest() {
        int requestMethod = getMethod();
        String url = getUrl();
        // An empty URL yields a null request, so callers must handle null.
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) {
                SuningLog.e("getRequest", "url is empty.");
            }
            return null;
        }
        
        // Built once, so the same string is used for the request and for the log line.
        String requestBody = getPostBody();

        getHttpModifier();
        Response.Listener<byte[]> listener = getResponseListener();
        Response.ErrorListener errorListener = getErrorListener();
        ByteArrayRequest request = new ByteArrayRequest(requestMethod, url, requestBody, listener, errorListener);
        request.addParams(getHeaders());
        // 获取针对body的contentType
        String bodyContentType = getBodyContentType();
        request.setContentType(bodyContentType);

        // Any method other than METHOD_GET is logged as "post".
        String requestPrefix = requestMethod == METHOD_GET ? "get" : "post";
        StringBuffer infoBuffer = new StringBuffer(requestPrefix);
        infoBuffer.append(" : ").append(url).append("\n").append("request body : ");
        infoBuffer.append(requestBody);
        if (SuningLog.logEnabled) {
            SuningLog.i(TAG, infoBuffer.toString());
        }
        return request;
    }

    @Override
    protected boolean onRedirect(String url) {
        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "Location: " + url);
        }
        getHttpModifier();
        Response.Listener<byte[]> listener = getResponseListener();
        Response.ErrorListener errorListener = getErrorListener();
        // The redirect target is requested with METHOD_GET and an empty body, then switched by
        // enablePostMode. Headers are added again because this is a fresh request.
        ByteArrayRequest request = new ByteArrayRequest(METHOD_GET, url, "", listener, errorListener);
        request.enablePostMode();
        request.addParams(getHeaders());
        SuningCaller.getInstance().addToRequestQueue(request, this, false);
        return true;

    }

    @Override
    protected void onRetry(int retryCount, Request<byte[]> request) {
        // Keeps the base-class retry handling before logging.
        super.onRetry(retryCount, request);
        if (SuningLog.logEnabled) {
            String info = new StringBuilder("Retry --- ").append(retryCount).append(" , ").append(request.toString())
                    .toString();
            SuningLog.w(TAG, info);
        }
    }

}
