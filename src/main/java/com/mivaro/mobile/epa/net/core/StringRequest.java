package com.mivaro.mobile.epa.net.core;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.model.NetResponse;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose parameters go as a form (POST) or in the URL (GET, params null) and whose JSON
 * reply is delivered as a NetResponse.
 */
public class StringRequest extends Request<NetResponse> {

    private static final String CHARSET = "UTF-8";

    private final List<NameValuePair> params;
    private final Response.Listener<NetResponse> listener;

    /** A POST of params. */
    public StringRequest(String url, List<NameValuePair> params, Response.Listener<NetResponse> listener,
                         Response.ErrorListener errorListener) {
        this(Method.POST, url, params, listener, errorListener);
    }

    public StringRequest(int method, String url, List<NameValuePair> params, Response.Listener<NetResponse> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() {
        if (params == null || params.isEmpty()) {
            return null;
        }
        try {
            return URLEncodedUtils.format(params, CHARSET).getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<NetResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            return Response.success(new NetResponse(new JSONObject(text)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
