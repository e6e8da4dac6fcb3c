package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.ebuy.snsdk.net.model.ResponseHeadersError;

import java.util.Map;

import org.json.JSONException;

/**
 * <pre>
 *     desc   : 处理请求的数据、响应结果为byte数组的时候，使用该类，数据返回需要交由请求者后期自行处理；
 * </pre>
 */
public class ByteArrayRequest extends BaseSuningRequest<byte[]> {

    public ByteArrayRequest(int method, String url, String requestBody, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    /**
     * Not used; the raw data is delivered by {@link #parseNetworkResponse(NetworkResponse)}.
     */
    @Override
    @Deprecated
    protected byte[] parseResponse(String response) throws JSONException {
        return new byte[0];
    }

    /**
     * Parse network response.
     *
     * @param response Response from the network.
     * @return {@link Response}, never null.
     */
    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // This replaces the base parsing: no text decoding and no task recording. The login-header
        // check still runs first.
        final Map<String, String> headers = response.headers;

        // Parse login error firstly.
        final ResponseHeadersError loginError = parseLoginError(headers);
        if (null != loginError) {
            return Response.error(loginError);
        }

        // The raw bytes are delivered untouched for the caller to handle.
        return Response
                .success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
