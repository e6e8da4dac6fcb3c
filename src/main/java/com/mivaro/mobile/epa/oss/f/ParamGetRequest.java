package com.mivaro.mobile.epa.oss.f;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.SnStatisticUtils;
import com.mivaro.mobile.epa.oss.e.BasicBean;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 功能：通讯请求类
 */
public class ParamGetRequest extends JsonRequest<BasicBean> {

    /**
     * Volley's protocol charset is utf-8, giving "application/x-www-form-urlencoded;
     * charset=utf-8".
     */
    private static final String FORM_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

    private String url;

    /**
     * 功能：构建GET请求
     */
    public ParamGetRequest(String requestUrl,List<NameValuePair> params, Response.Listener<BasicBean> listener, Response.ErrorListener errorListener) {
        //参数都拼接在URL中
        super(Method.GET, CommonUtils2.newBuilderTwo(requestUrl,"?").append(URLEncodedUtils.format(params,"UTF-8")).toString(), null, listener, errorListener);
        // Params are form-encoded in UTF-8 and placed after '?', e.g. a=1 and b="x y" give
        // "?a=1&b=x+y"; the request body is null.
        url = getUrl();
        LogUtils.d("url", url);
        // 30 s timeout with zero retries, so each GET is sent once.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
    }

    private void reportParseError(String name, NetworkResponse response) {
        CommonUtils2.newStringBuffer("response.headers.entrySet() = ").append(response.headers.entrySet()).append("\nHttpHeaderParser.parseCharset(response.headers) = ").append(HttpHeaderParser.parseCharset(response.headers));
        // Bodies over 45,000 bytes are cut to their first 45,000 characters before reporting.
        String res = new String(response.data);
        if (response.data.length > 45 * 1000) {
            res = res.substring(0, 45 * 1000);
        }
        // Both the original and the current URL are reported, since they differ after a redirect.
        SnStatisticUtils.fail("ParseError", getOriginUrl() + "\n" + getUrl(), name, res);
    }

    @Override
    public String getBodyContentType() {
        return FORM_CONTENT_TYPE;
    }

    @Override
    protected Response<BasicBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtils.d("volley network result", result);
            JSONObject jso = new JSONObject(result);
            return Response.success(new BasicBean(jso), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            reportParseError("UnsupportedEncodingException", response);
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            reportParseError("JSONException", response);
            return Response.error(new ParseError(je));
        }
    }
}
