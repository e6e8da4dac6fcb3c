package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.ParamsInterceptor;
import com.mivaro.mobile.ebuy.snsdk.net.request.JsonObjectRequest2;
import com.mivaro.mobile.ebuy.snsdk.net.request.BaseSuningRequest;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/** 
 * JSON数据请求
 */
public abstract class SuningJsonTask extends SuningNetTask<JSONObject> {

	private static final String TAG = "SuningJsonTask";

    protected static final int METHOD_GET = Request.Method.GET;

    protected static final int METHOD_POST = Request.Method.POST;

    /**
     * 创建POST请求的请求体
     */
    private static String buildRequestBody(List<NameValuePair> params) {

        // Builds a form-encoded body: values are URL-encoded as UTF-8, names are appended as
        // given, and pairs are joined by '&'. For example, a="x y" and b=null give "a=x+y&b=".
        String charset = "utf-8";

        StringBuilder sb = new StringBuilder();

        // A null or empty list yields an empty string, not null.
        if (params == null || params.isEmpty())
            return sb.toString();

        final int size = params.size();

        NameValuePair param;

        String _value;
        for (int i = 0; i < size; i++) {
            param = params.get(i);
            _value = param.getValue();
            // A null or empty value becomes an empty value, so the pair is still sent as "name=".
            if (TextUtils.isEmpty(_value)) {
                _value = "";
            } else {
                try {
                    _value = URLEncoder.encode(_value, charset);
                } catch (UnsupportedEncodingException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.w("buildRequestBody", e);
                    }
                    // If encoding fails, the raw value is sent unencoded.
                    _value = param.getValue();
                }
            }
            //set name
            sb.append(param.getName());
            sb.append('=');
            sb.append(_value);
            if (i < size - 1) {
                sb.append('&');
            }
        }

        return sb.toString();
    }

    /**
     * 设置请求方式
     */
    public abstract int getMethod();

    /**
     * 设置请求链接
     */
    public abstract String getUrl();

    /**
     * 设置请求Body
     */
    public abstract List<NameValuePair> getRequestBody();

    public String getPostBody() {
        List<NameValuePair> body = getRequestBody();

        ParamsInterceptor modifier = getHttpModifier();

        if (modifier != null) {
            // The interceptor may replace the list, and its result is what gets encoded.
            body = modifier.modifyParams(this, body);
        }
        return buildRequestBody(body);
    }

    @Override
    public Request<JSONObject> getRequest() {

        int method = getMethod();

        String url = getUrl();

        // An empty URL returns null. execute then stops before onStart, and a retry that gets null
        // finishes the task with the error.
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) {
                SuningLog.e("getRequest", "url is empty.");
            }
            return null;
        }

        // The body is built and passed for GET requests too.
        String postBody = getPostBody();

        getHttpModifier();

        Response.Listener<JSONObject> responseListener = getResponseListener();

        Response.ErrorListener errorListener = getErrorListener();

        BaseSuningRequest<JSONObject> request = new JsonObjectRequest2(
                method,
                url,
                postBody,
                responseListener,
                errorListener);

        request.addParams(getHeaders());

        request.setContentType(getBodyContentType());

        String mn = (method == SuningJsonTask.METHOD_GET ? "get" : "post");

        StringBuilder logSb = new StringBuilder(mn).append(" : ").append(url).append("\n")
                .append("request body : ").append(postBody);

        if (SuningLog.logEnabled) {
            SuningLog.i(TAG, logSb.toString());
        }

        return request;
    }


    @Override
    protected boolean onRedirect(String redirectUrl) {

        if (SuningLog.logEnabled) {
            SuningLog.d(TAG, "Location: " + redirectUrl);
        }

        getHttpModifier();

        Response.Listener<JSONObject> responseListener = getResponseListener();

        Response.ErrorListener errorListener = getErrorListener();

        // The redirect is always a GET with an empty body and the same listeners, so its response
        // or error ends this task. The original content type is not set again.
        BaseSuningRequest<JSONObject> request = new JsonObjectRequest2(
                SuningJsonTask.METHOD_GET,
                redirectUrl,
                "",
                responseListener,
                errorListener);

        request.enablePostMode();

        request.addParams(getHeaders());

        SuningCaller.getInstance().addToRequestQueue(request, this, false);
        // Returning true stops the error listener from finishing the task.
        return true;
    }

    @Override
    protected void onRetry(int retryCount, Request<JSONObject> request) {
        super.onRetry(retryCount, request);
        if (SuningLog.logEnabled) {
            SuningLog.w(TAG, "Retry --- " + retryCount + " , " + request.toString());
        }
    }
}
