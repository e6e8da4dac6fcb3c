package com.mivaro.mobile.paysdk.kernel.request.common;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.protocol.HTTP;

/**
 * 封装字符串请求的共性
 */
public class CommonStringRequest extends JsonRequest<String> {

    private boolean formEncoded = false;

    public void setFormEncoded(boolean formEncoded) {
        this.formEncoded = formEncoded;
    }

    public CommonStringRequest(String url, List<NameValuePair> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url + URLEncodedUtils.format(params, HTTP.UTF_8), "", listener, errorListener);
    }

    public CommonStringRequest(int method, String url, String requestBody, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        // 10 second timeout, no retries
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        setRetryPolicy(policy);
    }

    @Override
    public String getBodyContentType() {
        String contentType = super.getBodyContentType();
        if (formEncoded) {
            contentType = "application/x-www-form-urlencoded; charset=utf-8";

        }
        return contentType;
    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtils2.logDebug("CommonBeanRequest", jsonString);
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

}
