package com.mivaro.mobile.epa.account.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * EpaBeanRequest2 variant that declares a form-urlencoded UTF-8 body and defaults to HIGH
 * priority.
 */
public class EpaBeanLogonRequest extends EpaBeanRequest2 {

    private static final String PROTOCOL_CHARSET = "utf-8";

    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

    /**
     * Volley orders queued requests by this priority. Change it with setPriority before the
     * request is added to the queue.
     */
    private Request.Priority mPriority = Request.Priority.HIGH;


    public EpaBeanLogonRequest(int method, String url, Map<String, String> params, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Request.Priority getPriority() {
        return mPriority;
    }

    public void setPriority(Request.Priority priority) {
        this.mPriority = priority ;
    }

    public EpaBeanLogonRequest(int method, String url, Response.Listener<ApiResponse> listener,
                               Response.ErrorListener errorListener, String requestBody) {
        super(method, url, listener, errorListener, requestBody);
    }

    /**
     * Builds the request URL from the given name-value pairs.
     *
     * @param url               URL
     * @param listener          succeed response
     * @param errorListener     error response
     * @param mNameValuePairs   NameValuePair List
     */
    public EpaBeanLogonRequest(int method, String url, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener, List<NameValuePair> mNameValuePairs) {
        // The pairs are encoded into the URL, and no body params are passed.
        super(method, EpaBeanRequest2.urlBuilder(url, mNameValuePairs), null, listener, errorListener);
    }
}
