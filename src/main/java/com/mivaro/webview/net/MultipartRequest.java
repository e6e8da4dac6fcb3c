package com.mivaro.webview.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.webview.bean.BasicBean;
import com.mivaro.webview.jsapi.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * A POST request with a multipart body built from the map given to the constructor. Responses are
 * parsed into BasicBean.
 */
public class MultipartRequest extends Request {

    HttpEntity entity;

    private Response.Listener listener;

    public MultipartRequest(String url,
                            Map<String, byte[]> params, Response.Listener listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        Iterator<String> it = params.keySet().iterator();
        MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
        while (it.hasNext()) {
            String str = it.next();
            // The part named delta is sent as text, decoded from its bytes with the platform
            // default charset. Every other part is binary with filename key plus ".png"; for
            // example, key avatar gives avatar.png.
            if (str.equals("delta")) {
                entityBuilder.addTextBody(str, new String(params.get(str)));
            } else {
                entityBuilder.addBinaryBody(str, params.get(str), ContentType.DEFAULT_BINARY, CommonUtils2.concatTwo(str, ".png"));
            }
        }
        // Built once here so that getBody and getBodyContentType describe the same body, with the
        // same multipart boundary.
        entity = entityBuilder.build();
        int socketTimeout = 1000 * 30;// 30秒
        // 30 000 ms timeout, 0 retries and backoff 1.0, so an upload is sent once and never
        // re-sent after a timeout.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        setRetryPolicy(policy);
    }

    private void reportParseError(String type, NetworkResponse response) {
        CommonUtils2.newStringBuffer("response.headers.entrySet() = ").append(response.headers.entrySet()).append("\nHttpHeaderParser.parseCharset(response.headers) = ").append(HttpHeaderParser.parseCharset(response.headers));
        String respData = new String(response.data);
        // The reported body is capped at 45 000 characters so that the error report stays bounded.
        if (respData.length() > 45000) {
            respData = respData.substring(0, 45000);
        }
        ErrorReporter.reportError("ParseError", ErrorReporter.formatUrl(getOriginUrl()) + "\n" + ErrorReporter.formatUrl(getUrl()),
                type, respData);
    }

    @Override
    protected void deliverResponse(Object response) {
        // Assumes parseNetworkResponse produced a BasicBean.
        BasicBean bean = (BasicBean) response;
        if (listener != null) {
            listener.onResponse(bean);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure, no body is sent.
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        // The content type carries the multipart boundary, so it must come from the same entity
        // that getBody writes.
        return entity.getContentType().getValue();
    }

    @Override
    protected Response<BasicBean> parseNetworkResponse(
            NetworkResponse response) {
        try {
            // Decoded with the charset from the headers. Volley falls back to ISO-8859-1 when the
            // headers name none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Set<Entry<String, String>> entrys = response.headers.entrySet();
            for (Entry<String, String> entry : entrys) {
                // Either header marks an expired login or session. The response code is forced to
                // 5015 whatever the JSON says, but the body must still parse as JSON or a
                // ParseError is returned.
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    BasicBean bean = new BasicBean(jsonObject);
                    bean.setResponseCode("5015");
                    return Response.success(bean,
                            HttpHeaderParser.parseCacheHeaders(response));
                }
            }
            JSONObject jsonObject = new JSONObject(jsonString);
            return Response.success(new BasicBean(jsonObject),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            reportParseError("UnsupportedEncodingException", response);
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            reportParseError("JSONException", response);
            return Response.error(new ParseError(je));
        }
    }


}
