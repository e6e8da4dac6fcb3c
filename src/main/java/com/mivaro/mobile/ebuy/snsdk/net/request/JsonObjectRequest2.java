package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 使用Json对象来解析返回的结果；
 *     note   : 区别于{@link com.android.volley.toolbox.JsonObjectRequest}的地方在于，此处返回{@code JSONObject}；
 * </pre>
 */
public class JsonObjectRequest2 extends BaseSuningRequest {
    public JsonObjectRequest2(int method, String url, String requestBody, Response.Listener listener,
                            Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Object parseResponse(String response) throws JSONException {
        // The top level must be a JSON object. An array or plain text throws, and the base class
        // reports a ParseError.
        return new JSONObject(response);
    }
}
