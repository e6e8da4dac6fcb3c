package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <pre>
 *     desc   : 使用Json数组解析返回的结果；
 * </pre>
 */
public class JsonArrayRequest extends BaseSuningRequest {

    public JsonArrayRequest(int method, String url, String requestBody, Response.Listener listener,
                            Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Object parseResponse(String response) throws JSONException {
        // A response that is not a JSON array throws, and the base class turns that into a
        // ParseError.
        return new JSONArray(response);
    }
}
