package com.mivaro.mobile.mp.snmodule.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

/**
 * Requests gzip itself and inflates the reply, so later stages see an uncompressed body.
 */
public final class GzipInterceptor implements Interceptor {
    private MediaType contentType(String type) {
        return type != null ? MediaType.parse(type) : null;
    }

    private byte[] getResponseBytes(Response response) throws IOException {
        ResponseBody body = response.body();
        try (InputStream is = new GZIPInputStream(body.byteStream())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            body.close();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        boolean isBreakpoint = false;
        // Requests with their own Accept-Encoding or a Range header pass through, and their
        // responses come back unchanged.
        if (originalRequest.header("Accept-Encoding") == null && originalRequest.header("Range") == null) {
            builder.header("Accept-Encoding", "gzip");
            isBreakpoint = true;
        }
        Response originalResponse = chain.proceed(builder.build());
        // The response reports the caller's request, without the added Accept-Encoding header.
        Response.Builder responseBuilder = originalResponse.newBuilder().request(originalRequest);
        if (isBreakpoint && "gzip".equalsIgnoreCase(originalResponse.header("Content-Encoding")) && HttpHeaders.hasBody(originalResponse)) {
            // Content-Length described the compressed bytes, so it is dropped along with
            // Content-Encoding.
            Headers strippedHeaders = originalResponse.headers().newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
            responseBuilder.headers(strippedHeaders);
            ResponseBody gzippedResponseBody = ResponseBody.create(contentType(originalResponse.header("Content-Type")), getResponseBytes(originalResponse));
            responseBuilder.body(gzippedResponseBody);
        }

        return responseBuilder.build();
    }
}
