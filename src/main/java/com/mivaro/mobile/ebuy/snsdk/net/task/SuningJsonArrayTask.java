package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.text.TextUtils;

import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.ParamsInterceptor;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.request.BaseSuningRequest;
import com.mivaro.mobile.ebuy.snsdk.net.request.JsonArrayRequest;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;

/**
 * JSON array request: like SuningJsonTask, for replies that are a JSON array.
 */
public abstract class SuningJsonArrayTask extends SuningNetTask<JSONArray> {

    private static final String TAG = "SuningJsonArrayTask";

    protected static final int METHOD_GET = Request.Method.GET;

    protected static final int METHOD_POST = Request.Method.POST;

    public abstract int getMethod();

    public abstract String getUrl();

    public abstract List<NameValuePair> getRequestBody();

    /**
     * The form-encoded body after the params interceptor: values URL-encoded as UTF-8, empty
     * values sent as "name=".
     */
    public String getPostBody() {
        List<NameValuePair> params = getRequestBody();
        ParamsInterceptor modifier = getHttpModifier();
        if (modifier != null) {
            params = modifier.modifyParams(this, params);
        }
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return sb.toString();
        }
        for (int i = 0; i < params.size(); i++) {
            NameValuePair param = params.get(i);
            String value = param.getValue();
            if (TextUtils.isEmpty(value)) {
                value = "";
            } else {
                try {
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    value = param.getValue();
                }
            }
            if (i > 0) {
                sb.append('&');
            }
            sb.append(param.getName()).append('=').append(value);
        }
        return sb.toString();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Request<JSONArray> getRequest() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "url is empty.");
            }
            return null;
        }
        BaseSuningRequest<JSONArray> request = new JsonArrayRequest(getMethod(), url, getPostBody(),
                getResponseListener(), getErrorListener());
        request.addParams(getHeaders());
        request.setContentType(getBodyContentType());
        return request;
    }
}
