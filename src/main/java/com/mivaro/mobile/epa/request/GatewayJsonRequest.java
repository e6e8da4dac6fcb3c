package com.mivaro.mobile.epa.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayJsonRequest extends JsonRequest<BaseBean2> {
    private HashMap<String, String> headers;

    public GatewayJsonRequest(
            String url,
            Map<String, String> params,
            Response.Listener<BaseBean2> listener,
            Response.ErrorListener errorListener) {
        // Sent as GET, but the form-encoded parameters are still supplied as the request body.
        super(Method.GET, url, buildBody(params), listener, errorListener);
        // 15 s timeout, no retries, backoff multiplier 1.0: a slow call fails once instead of
        // being re-sent.
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));
    }

    /**
     * Form-encodes params as UTF-8 and keeps the map's iteration order. {a=1, b="x y"} gives
     * "a=1&b=x+y&", with a trailing '&'. Entries whose key or value is null are skipped. A null or
     * empty map gives a null body.
     */
    private static String buildBody(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            String paramsEncoding = "utf-8";
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                        encodedParams.append('=');
                        encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                        encodedParams.append('&');
                    }
                }
                return encodedParams.toString();
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException(CommonUtils2.concatTwo("Encoding not supported: ", paramsEncoding), uee);
            }
        }
        return null;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is created once and refilled on every call, so each request reads the current
        // token and values.
        if (headers == null) {
            headers = new HashMap();
        }
        headers.put("eppVersion", AppConfig.getUserToken());
        headers.put("terminalType", AppConfig.getSourceResult());
        headers.put("appToken", RiskTokenUtil.getInstance().getToken());
        return headers;

    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // A session header short-circuits parsing. Any response carrying one of these keys
            // becomes a bean with code 5015, whatever the body is. This check runs before JSON
            // parsing, so a non-JSON body with such a header does not produce a ParseError.
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    BaseBean2 baseBean2 = new BaseBean2();
                    baseBean2.setResponseCode("5015");//未登陆或登陆过期
                    return Response.success(baseBean2, HttpHeaderParser.parseCacheHeaders(response));
                }
            }

            // Reached only without a session header. A body that is not a JSON object becomes a
            // ParseError.
            JSONObject jsonObject = new JSONObject(jsonString);
            return Response.success(new BaseBean2(jsonObject),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + "utf-8";
    }
}
