package com.mivaro.sastatistics.sanet.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request method to use
     * @param url           URL to fetch the string at
     * @param listener      Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    /**
     * Creates a new request with method 0.
     *
     * @param url           URL to fetch the string at
     * @param listener      Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 0 is passed unchanged to Request, which gives that value its meaning.
        this(0, url, listener, errorListener);
    }

    /**
     * 过程如下：先获取响应字符集，将所有响应数据正文部分转换为string；然后进行缓存参数解析；
     * 最后生成Response数据结构进行返回
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes the body with the charset that HttpHeaderParser.parseCharset takes from the
            // response headers.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset instead of
            // failing the request.
            parsed = new String(response.data);
        }
        // Cache metadata comes from the same response headers and travels with the parsed string.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Delivery goes straight to the listener given at construction.
        mListener.onResponse(response);
    }
}
