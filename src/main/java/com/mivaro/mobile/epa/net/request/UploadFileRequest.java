package com.mivaro.mobile.epa.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * 上传一个文件：multipart 表单里名为 partName 的文件段，回调收到服务端返回的原文。
 */
public class UploadFileRequest extends Request<String> {

    private final Response.Listener listener;
    private final Map<String, String> headers;
    private final HttpEntity entity;

    public UploadFileRequest(String url, Response.ErrorListener errorListener, Response.Listener listener,
                             String partName, File file, Map<String, String> headers, String fileName, String mimeType) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.headers = headers;
        entity = MultipartEntityBuilder.create()
                .setContentType(ContentType.create(mimeType))
                .addBinaryBody(partName, file, ContentType.DEFAULT_BINARY, fileName)
                .build();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
