package com.mivaro.maa.cronet;

import com.mivaro.maa.cronet.stream.CronetHttpConnection;
import com.mivaro.maa.cronet.stream.CronetHttpsConnection;
import com.mivaro.maa.log.LogUtil2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;
import okhttp3.internal.Internal;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.chromium.net.CronetEngine;

/**
 * Performs the call itself over an HttpURLConnection, backed by Cronet for http and https, and
 * converts the result into an OkHttp Response. It never calls chain.proceed.
 */
public class CronetURLConnInterceptor implements Interceptor {

    private final static String TAG = "CronetURLConnInterceptor";
    private final OkHttpClient mOkhttpClient;
    private CronetEngine mCronetEngine;
    /**
     * Per-call state. After the first request connected stays true, so an instance serves only one
     * call.
     */
    HttpURLConnection mConn;
    RealInterceptorChain cronetChain;
    protected boolean connected = false;
    private String mUrl;
    private boolean isCanceled;

    public CronetURLConnInterceptor(OkHttpClient okhttpClient, CronetEngine cronetEngine) {
        this.mOkhttpClient = okhttpClient;
        this.mCronetEngine = cronetEngine;
    }

    /**
     * Strips Accept-Encoding from the outgoing copy only. The Response still carries the original
     * request.
     */
    private Request bridgeOKHeader(Request request) {
        Request.Builder builder = request.newBuilder();
        if(request.header("Accept-Encoding")!=null){
            builder.removeHeader("Accept-Encoding");
        }
        return builder.build();
    }

    private void startRequest(Request request) throws IOException {
        // Opens the connection at most once. A second call does nothing, and the response is read
        // from the first connection.
        if(!connected){
            mConn = (HttpURLConnection)this.openConnection(request.url().url());
            Request mRequest = bridgeOKHeader(request);
            if (HttpMethod.permitsRequestBody(mRequest.method())) {
                if (mRequest.body() != null)
                    mConn.setDoOutput(true);

                // A body-capable method with no Content-Type is sent as form-encoded.
                if (mRequest.header("Content-Type") == null)
                    mConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            convertRequestHeaders(mUrl, mRequest.headers(), mConn);
            if (mRequest.cacheControl().noCache())
                mConn.setUseCaches(false);
            mConn.setRequestMethod(mRequest.method());
            mConn.setReadTimeout(mOkhttpClient.readTimeoutMillis());
            mConn.setConnectTimeout(mOkhttpClient.connectTimeoutMillis());
            // HTTPS uses the client's hostname verifier, socket factory and followSslRedirects.
            // Plain HTTP uses followRedirects.
            if (request.isHttps()) {
                ((HttpsURLConnection) mConn).setHostnameVerifier(mOkhttpClient.hostnameVerifier());
                ((HttpsURLConnection) mConn).setSSLSocketFactory(mOkhttpClient.sslSocketFactory());
                mConn.setInstanceFollowRedirects(mOkhttpClient.followSslRedirects());
            } else
                mConn.setInstanceFollowRedirects(mOkhttpClient.followRedirects());

            mConn.connect();
            // connected is set before the body is written, so cancel() can disconnect during an
            // upload.
            connected = true;
            OutputStream os=mConn.getOutputStream();
            if (os != null) {
                // The body written comes from the original request. CountingSink totals the bytes
                // passed through.
                BufferedSink sink = Okio.buffer(new CountingSink(Okio.sink(os)));
                request.body().writeTo(sink);
                sink.close();
            }
        }
    }

    private Handshake transformHandshake(HttpsURLConnection target) throws Exception {
        // The TLS version is always reported as 1.2, whatever was negotiated. Null certificate
        // arrays become empty lists.
        return Handshake.get(TlsVersion.TLS_1_2,
                CipherSuite.forJavaName(target.getCipherSuite()),
                target.getServerCertificates() != null ? Arrays.asList(target.getServerCertificates()) : Collections.<Certificate>emptyList(),
                target.getLocalCertificates() != null ? Arrays.asList(target.getLocalCertificates()) : Collections.<Certificate>emptyList());
    }

    public void cancel() {
        isCanceled = true;
        // Before connecting, cancel only sets the flag that isCanceled() reports.
        if(connected && mConn != null){
            mConn.disconnect();
        }
    }

    /**
     * convert the request's headers to the http-lib's headers
     */
    public static void convertRequestHeaders(String u, Headers requestHeaders, HttpURLConnection urlConnection) {
        // Several Cookie headers are merged into one value joined with ";". For example, "a=1" and
        // "b=2" become "a=1;b=2". All other headers are added as repeated properties.
        StringBuilder cookieBuilder = new StringBuilder();
        for (int i = 0, size = requestHeaders.size(); i < size; i++) {
            String fieldName = requestHeaders.name(i);
            String value = requestHeaders.value(i);

            if ("Cookie".equalsIgnoreCase(fieldName)) {
                if (cookieBuilder.length() > 0)
                    cookieBuilder.append(";");
                cookieBuilder.append(value);
                continue;
            } else
                urlConnection.addRequestProperty(fieldName, value);
        }

        if (cookieBuilder.length() > 0)
            urlConnection.addRequestProperty("Cookie", cookieBuilder.toString());

        LogUtil2.logFormat(TAG, "url:%s, networkRequest->headers: %s", u, requestHeaders.toString());
    }

    private Response transformResponse(Request request, long sendTimeInMills) throws IOException {
        InputStream is = mConn.getResponseCode() >= 400 ? mConn.getErrorStream() : mConn.getInputStream();
        if (is == null)
            is = new ByteArrayInputStream(new byte[0]);
        Response.Builder builder = new Response.Builder();
        // The protocol is always reported as HTTP/1.1.
        builder.request(request).protocol(Protocol.HTTP_1_1)
                .code(mConn.getResponseCode()).message(mConn.getResponseMessage())
                .sentRequestAtMillis(sendTimeInMills).receivedResponseAtMillis(System.currentTimeMillis());

        Headers headers = extractOkHeaders(mConn.getHeaderFields());
        builder.headers(headers);
        long contentLength = -1;
        // A missing Content-Length, or a content-encoded body (decoded by the engine), leaves -1,
        // meaning unknown. A non-numeric value throws NumberFormatException.
        if (headers.get("Content-Length") != null && (headers.get("Content-Encoding") == null
                || "identity".equalsIgnoreCase(headers.get("Content-Encoding"))))
            contentLength = Long.valueOf(headers.get("Content-Length"));

        if (request.url().isHttps()) {
            try {
                builder.handshake(transformHandshake((HttpsURLConnection) mConn));
            } catch (Exception e) {
                // Handshake errors are rethrown as IOException, keeping only the message.
                throw new IOException(e.getMessage());
            }
        }
        builder.body(createOkBody(is, contentLength, headers.get("Content-Type")));

        return builder.build();
    }

    private static ResponseBody createOkBody(final InputStream is, final long cl, final String contentType) {
        // The body streams directly from the connection, so closing the ResponseBody closes this
        // source.
        final BufferedSource source = Okio.buffer(Okio.source(is));
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return contentType == null ? null : MediaType.parse(contentType);
            }

            @Override
            public long contentLength() {
                return cl;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        cronetChain = (RealInterceptorChain)chain;
        this.mUrl =  chain.request().url().toString();
        // Taken before connecting, so the send time covers connect and upload as well.
        long sendTimeInMills = System.currentTimeMillis();
        startRequest(chain.request());
        return transformResponse(chain.request(), sendTimeInMills);
    }

    static final class CountingSink extends ForwardingSink {
        long bytesWritten;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            bytesWritten += byteCount;
        }
    }

    public boolean isCanceled(){
        return this.isCanceled;
    }

    public URLConnection openConnection(URL url) throws IOException {
        // The scheme match is case-sensitive. Any other scheme falls back to the platform
        // connection.
        if ("http".equals(url.getProtocol())) {
            return new CronetHttpConnection(url,mCronetEngine);
        } else if ("https".equals(url.getProtocol())) {
            return new CronetHttpsConnection(url,mCronetEngine);
        } else {
            return url.openConnection();
        }
    }

    static Headers extractOkHeaders(Map<String, List<String>> headers) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();

            // HttpURLConnection reports the status line under a null key, so that entry is
            // skipped. addLenient keeps values that strict header checks would reject.
            if (key != null) {
                List<String> values = entry.getValue();
                for (String value : values) {
                    Internal.instance.addLenient(builder, key, value);
                }
            }
        }
        return builder.build();
    }

}
