package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request that decodes the response into an EPABean. The body is sent as form-urlencoded
 * text even though it extends JsonRequest.
 */
@Deprecated
public class EpaBeanRequest extends JsonRequest<EPABean> {

    private HashMap<String, String> headersMap;

    public EpaBeanRequest(int method, String url, Response.Listener<EPABean> listener, Response.ErrorListener errorListener, String json) {
        super(method, url, json,listener, errorListener);
        // 15-second timeout with zero retries, so a request that times out is not sent again.
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));
    }

    public EpaBeanRequest(String url, Response.Listener<EPABean> listener, Response.ErrorListener errorListener) {
         // The null matches the Map constructor, so this GET has no body and still logs the URL.
         this(Method.GET, url, null, listener, errorListener);
    }

    public EpaBeanRequest(String url, List<NameValuePair> paramsFromHttpUrlClient, Response.Listener<EPABean> listener, Response.ErrorListener errorListener) {
        // The query is always appended after a new "?", so the URL must not already carry a query
        // string.
        this(Method.GET, urlBuilder(url, paramsFromHttpUrlClient), null, listener, errorListener);
    }

    public EpaBeanRequest(int method, String url, Map<String, String> params, Response.Listener<EPABean> listener, Response.ErrorListener errorListener) {
        super(method, url,paramstoString(params), listener, errorListener);
        LogUtils.d("url",url);
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));
    }

    /**
     * Null or empty map gives a null body. Entries with a null key or value are dropped. Every
     * pair ends with '&', so {a: "x y"} becomes "a=x+y&".
     */
    private static String paramstoString(Map<String, String> params) {
        String paramsW = null;
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null){
                        continue;
                    }
                    encodedParams.append(URLEncoder.encode(entry.getKey(), PROTOCOL_CHARSET));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), PROTOCOL_CHARSET));
                    encodedParams.append('&');
                    LogUtils.d("url",entry.getKey()+" = "+entry.getValue());
                }
                paramsW = encodedParams.toString();
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + "UTF-8", uee);
            }
        }
        return paramsW;
    }

    private static String urlBuilder(String url, List<NameValuePair> queryParams) {
        StringBuilder builder = new StringBuilder().append(url).append("?");
        String paramStr = URLEncodedUtils.format(queryParams, "UTF-8");
        builder.append(paramStr);
        return builder.toString();
    }

    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Replaces JsonRequest's JSON content type, so the server reads the body as form fields.
     */
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Once setHeaders has been called, only the stored map is sent and super's headers are not
        // merged in.
        if (this.headersMap == null) {
            return super.getHeaders();
        }
        return this.headersMap;
    }

    @Override
    protected Response<EPABean> parseNetworkResponse(NetworkResponse response) {
        try {
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                // The header name is matched exactly and case-sensitively. When it is present, the
                // body is ignored and a failure bean with code 5015 is delivered to the success
                // listener, not the error listener.
                if (entry.getKey().equals("passport.login.flag")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("responseCode", "5015");
                    map.put("responseMsg", "passport.login.flag");
                    JSONObject json = new JSONObject(map);
                    EPABean epaBean = new EPABean(json);
                    epaBean.setIsSuccess("0");
                    epaBean.setErrorCode("5015");
                    return Response.success(epaBean, HttpHeaderParser.parseCacheHeaders(response));
                }
            }
            // With no charset in Content-Type, Volley falls back to ISO-8859-1.
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtils.d("volley network result", parsed);
            // A body that is not a JSON object raises JSONException, which reaches the error
            // listener as a ParseError.
            JSONObject json = new JSONObject(parsed);
            EPABean epaBean = new EPABean(json);
            return Response.success(epaBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    public void setHeaders(Map<String, String> headers) {
        // Headers accumulate across calls, and a later value for the same name replaces the
        // earlier one. A null map makes putAll throw.
        if(this.headersMap==null) {
            this.headersMap = new HashMap<>();
        }

        this.headersMap.putAll(headers);
    }
}
