package com.mivaro.mobile.epa.oss.f;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.oss.e.BasicBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:multipart 文件上传请求
 */
public class MultipartUploadRequest extends Request {
    /**
     * Raw Request type: parseNetworkResponse yields a BasicBean, which deliverResponse casts back.
     */
    private Response.Listener listener;
    /**
     * Built once in the constructor; getBody serializes it again on every call, including retries.
     */
    MultipartEntity multipart = new MultipartEntity();
    private String lifeCycle,authorization,date;

    public MultipartUploadRequest(String url, Map<String, byte[]> filesMap,String lifeDate,String authorization, String date, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.PUT, url, errorListener);
        this.listener = listener;
        this.lifeCycle = lifeDate;
        this.authorization = authorization;
        this.date = date;
        // Each entry becomes one part whose name and file name are both the map key, in the map's
        // iteration order.
        for (String filename : filesMap.keySet()) {
            byte[] file = filesMap.get(filename);
            ByteArrayBody byteArrayBody = new ByteArrayBody(file,filename);
            multipart.addPart(filename, byteArrayBody);
        }
        // 15 s timeout, one retry; with multiplier 1.0 the retry waits 15 + 15 = 30 s.
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
    }

    @Override
    protected void deliverResponse(Object response) {
        // A null listener means the response is dropped.
        BasicBean resultBean = (BasicBean) response;
        if (listener != null) {
            listener.onResponse(resultBean);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // On a write failure the stack trace is printed and null is returned.
            multipart.writeTo(bos);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        // The value carries the multipart boundary, so it must come from the same entity that
        // getBody writes.
        return multipart.getContentType().getValue();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Only these three headers are set here, with values exactly as given to the constructor.
        Map<String, String> headers = new HashMap<>();
        headers.put("life-cycle",lifeCycle);
        headers.put("Authorization", authorization);
        headers.put("Date", date);
        return headers;
    }

    @Override
    protected Response<BasicBean> parseNetworkResponse(NetworkResponse response)  {
        try {
            String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jso = new JSONObject(result);
            return Response.success(new BasicBean(jso), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
