package okhttp3;

import android.text.TextUtils;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.log.LogUtil2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.internal.Internal;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.HttpDnsResolver;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Adapts one OkHttp call onto a Cronet UrlRequest. Cronet callbacks run on taskLoop, and every
 * wait is a taskLoop.loop() on the calling thread until a callback quits it.
 */
public final class CronetBridgeInterceptor implements CronetInterceptor2 {
    private final OkHttpClient client;
    private final CronetEngine cronetEngine;
    private final CronetTaskLoop taskLoop;
    private UrlRequest cronetRequest;

    private IOException exception;
    private UrlResponseInfo responseInfo;
    private boolean done;
    private boolean canceled;
    protected boolean started = false;
    private CronetInputStream listener;
    private String url;
    private String traceId;
    RealInterceptorChain chain;

    public CronetBridgeInterceptor(OkHttpClient client, CronetEngine cronetEngine) {
        this.client = client;
        this.cronetEngine = cronetEngine;
        this.taskLoop = new CronetTaskLoop();
        this.listener = new CronetInputStream(this);
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // The cast means this interceptor only works inside the call's RealInterceptorChain.
        this.chain = (RealInterceptorChain) chain;
        url = chain.request().url().toString();
        traceId = chain.request().header("snTraceId");
        long sentRequestMillis = System.currentTimeMillis();
        Request userRequest = chain.request();

        // done is set by onResponseStarted or by fail(). The request is built and started at most
        // once, guarded by started.
        if (!done) {
            if (!started) {
                UrlRequest.Builder requestBuilder = this.cronetEngine.newUrlRequestBuilder(userRequest.url().url().toString(), new CronetRequestCallback(), this.taskLoop);
                String resolveIP = "";
                if (MAAGlobal.httpdns) {
                    try {
                        HttpDnsResolver.init();
                        String[] ips = HttpDnsResolver.resolve(userRequest.url().host());
                        // Fewer than two addresses skips the override. With ips {a, b, c} the row
                        // becomes {host, a, b} and c goes into the "hdns" annotation.
                        if (ips != null && ips.length >= 2) {
                            String[][] httpDnsResolveIPs = new String[1][ips.length];
                            httpDnsResolveIPs[0][0] = userRequest.url().host();
                            for (int index = 0; index < ips.length - 1; index ++) {
                                httpDnsResolveIPs[0][index+1] = ips[index];
                            }
                            resolveIP = ips[ips.length-1];
                            LogUtil2.logFormat("CSInterceptor", "setHttpDNSResolveIPs %s", Arrays.asList(httpDnsResolveIPs[0]));
                            requestBuilder.setHttpDNSResolveIPs(httpDnsResolveIPs);
                        }
                    } catch (Exception e) {
                        LogUtil2.logError("CSInterceptor", "setHttpDNSResolveIPs failure", e);
                    }
                }
                Request.Builder builder = userRequest.newBuilder();
                if (requestBuilder instanceof ExperimentalUrlRequest.Builder) {
                    String traceId = userRequest.header("snTraceId");
                    String sn_page_source = userRequest.header("sn_page_source");
                    String type = userRequest.header("snTraceType");

                    Map<String, String> map = TextUtils.isEmpty(resolveIP) ? Collections.<String, String>emptyMap() : Collections.singletonMap("hdns", resolveIP);

                    CronetRequestStat requestStats = CronetRequestStats.create(traceId, type, sn_page_source, map);
                    ((ExperimentalUrlRequest.Builder) requestBuilder).addRequestAnnotation(requestStats);
                }
                // Removing it from the copy keeps the header out of the loop that forwards headers
                // to Cronet.
                if (userRequest.header("Accept-Encoding") != null) {
                    builder.removeHeader("Accept-Encoding");
                }
                Request userRequest1 = builder.build();
                if (HttpMethod.permitsRequestBody(userRequest1.method())) {
                    if (userRequest1.body() != null) {
                        requestBuilder.setUploadDataProvider(new RequestBodyUploadProvider(userRequest1.body()), this.taskLoop);
                    }
                    // Any body-permitting method gets this default, even one with no body.
                    if (userRequest1.header("Content-Type") == null) {
                        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                    }
                }
                String referer = getUrl();
                Headers requestHeaders = userRequest1.headers();
                StringBuilder cookieSB1 = new StringBuilder();
                StringBuilder cookieSB2 = new StringBuilder();
                // Repeated Cookie or Cookie2 headers are joined into one header each. For example,
                // "a=1" and "b=2" become "a=1; b=2"; every other header is copied as is.
                for (int i = 0, size = requestHeaders.size(); i < size; ++i) {
                    String name = requestHeaders.name(i);
                    String value = requestHeaders.value(i);
                    if ("Cookie".equalsIgnoreCase(name)) {
                        if (cookieSB1.length() > 0) cookieSB1.append("; ");
                        cookieSB1.append(value);
                    } else if ("Cookie2".equalsIgnoreCase(name)) {
                        if (cookieSB2.length() > 0) cookieSB2.append("; ");
                        cookieSB2.append(value);
                    } else {
                        requestBuilder.addHeader(name, value);
                    }
                }
                if (cookieSB1.length() > 0) {
                    requestBuilder.addHeader("Cookie", cookieSB1.toString());
                }
                if (cookieSB2.length() > 0) {
                    requestBuilder.addHeader("Cookie2", cookieSB2.toString());
                }
                LogUtil2.logFormat("CSInterceptor", "url:%s, traceId: %s", referer, requestHeaders.get("snTraceId"));

                if (userRequest1.cacheControl().noCache()) {
                    requestBuilder.disableCache();
                }
                requestBuilder.setHttpMethod(userRequest1.method());
                // Per-request timeouts come from the client only when this flag is on; otherwise
                // the engine's own timeouts apply.
                if (MAAGlobal.perReqTimeoutOpen) {
                    LogUtil2.logFormat("CSInterceptor", "setTimeout conn: %d, read:%d, write:%d", client.connectTimeout, client.readTimeout, client.writeTimeout);
                    requestBuilder.setTimeout(client.connectTimeout, client.readTimeout, client.writeTimeout);
                }
                this.cronetRequest = requestBuilder.build();
                this.cronetRequest.start();
                started = true;
            }
            // Blocks until a callback quits the loop: response headers arrived, or the request
            // failed, was canceled, finished, or a redirect was not followed.
            this.taskLoop.loop();
        }

        // If the loop returned without any callback setting done, there is no response to return.
        if (!done) {
            throw new IllegalStateException("No response.");
        }
        if (exception != null) {
            throw exception;
        }
        // The call completed without an exception but also without response info, so it is
        // reported as canceled.
        if (responseInfo == null) {
            throw new IOException("Canceled");
        }
        return (responseInfo == null) ? null : buildResponse(chain.request(), responseInfo, sentRequestMillis);
    }

    @Override
    public final void cancel() {
        canceled = true;
        if (started && cronetRequest != null) {
            LogUtil2.log("CSInterceptor", "execute request.cancel()");
            cronetRequest.cancel();
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isDone() {
        if (started && cronetRequest != null) {
            return cronetRequest.isDone();
        }
        return false;
    }

    /**
     * After a response this is the URL Cronet reports, which can differ from the requested one
     * after redirects.
     */
    public final String getUrl() {
        return (responseInfo != null) ? responseInfo.getUrl() : url;
    }

    private Response buildResponse(Request request, UrlResponseInfo info, long sentRequestMillis)
            throws IOException {
        Response.Builder builder = new Response.Builder()
                .request(request);
        // HTTP/1.1 is kept when the negotiated protocol is empty, "unknown", or a name that
        // Protocol.get rejects with IOException.
        Protocol protocol = Protocol.HTTP_1_1;
        try {
            if (!TextUtils.isEmpty(info.getNegotiatedProtocol())
                    && !"unknown".equalsIgnoreCase(info.getNegotiatedProtocol())) {
                protocol = Protocol.get(info.getNegotiatedProtocol());
            }
        } catch (IOException e) {
            LogUtil2.logFormat("CSInterceptor", "getNegotiatedProtocol not instance okhttp3.Protocol: %s", info.getNegotiatedProtocol());
        }
        builder.protocol(protocol);
        builder.code(info.getHttpStatusCode());
        builder.message(info.getHttpStatusText());
        builder.sentRequestAtMillis(sentRequestMillis);
        builder.receivedResponseAtMillis(System.currentTimeMillis());
        Map<String, List<String>> responseHeaders = info.getAllHeaders();
        Headers headers = toHeaders(responseHeaders);
        builder.headers(headers);

        // -1 means the length is unknown. Otherwise the value is also handed to the stream, which
        // reads the body.
        long contentLength = -1L;
        String contentEncoding = headers.get("Content-Encoding");
        if (headers.get("Content-Length") != null
                && (contentEncoding == null || "identity".equalsIgnoreCase(contentEncoding))) {
            contentLength = Long.valueOf(headers.get("Content-Length"));
            if (listener != null) {
                listener.contentLength = contentLength;
            }
        }

        // A handshake is attached only for https. Any failure building it fails the whole response
        // as an IOException that keeps only the message.
        if (request.url().isHttps()) {
            try {
                builder.handshake(buildHandshake(info));
            }catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }
        // The body reads from the shared CronetInputStream, which pulls data through read() below.
        final BufferedSource source = Okio.buffer(Okio.source(listener));
        final String contentTypeHeader = headers.get("Content-Type");
        final long bodyLength = contentLength;
        builder.body(new ResponseBody() {
            @Override
            public long contentLength() {
                return bodyLength;
            }

            @Override
            public MediaType contentType() {
                return contentTypeHeader == null ? null : MediaType.parse(contentTypeHeader);
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        });

        return builder.build();
    }

    /**
     * Entries with a null name are skipped. addLenient accepts values that strict header
     * validation would refuse.
     */
    private static Headers toHeaders(Map<String, List<String>> headers) {
        Headers.Builder headersBuilder = new Headers.Builder();
        for (Map.Entry<String, List<String>> item : headers.entrySet()) {
            String name = item.getKey();
            if (name != null) {
                for (String value : item.getValue()) {
                    Internal.instance.addLenient(headersBuilder, name, value);
                }
            }
        }
        return headersBuilder.build();
    }

    /**
     * A TLS version string not matched below is reported as SSL_3_0. Certificates are parsed from
     * encoded X.509 bytes; a null list gives an empty list.
     */
    private static Handshake buildHandshake(UrlResponseInfo info) throws Exception {
        TlsVersion tlsVersionObj;
        String tlsVersion = info.getTlsVersion();
        if ("SSL 3.0".equals(tlsVersion)) {
            tlsVersionObj = TlsVersion.SSL_3_0;
        } else if ("TLS 1.0".equals(tlsVersion)) {
            tlsVersionObj = TlsVersion.TLS_1_0;
        } else if ("TLS 1.1".equals(tlsVersion)) {
            tlsVersionObj = TlsVersion.TLS_1_1;
        } else if ( "TLS 1.2".equals(tlsVersion)) {
            tlsVersionObj = TlsVersion.TLS_1_2;
        } else if ("TLS 1.3".equals(tlsVersion)) {
            tlsVersionObj = TlsVersion.TLS_1_3;
        } else {
            tlsVersionObj = TlsVersion.SSL_3_0;
        }

        CipherSuite cipherSuite = CipherSuite.forJavaName(info.getCipherSuite());
        List<Certificate> peerCertificates = new ArrayList<>();
        List<Certificate> localCertificates = new ArrayList<>();

        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        if(info.getPeerCertificates() != null) {
            for(byte[] bytes : info.getPeerCertificates()) {
                okio.Buffer buffer = new okio.Buffer();
                buffer.write(ByteString.of(bytes));
                Certificate peerCertificate = certificateFactory.generateCertificate(buffer.inputStream());
                peerCertificates.add(peerCertificate);
            }
        }
        if(info.getLocalCertificates() != null) {
            for(byte[] bytes : info.getLocalCertificates()) {
                okio.Buffer buffer = new okio.Buffer();
                buffer.write(ByteString.of(bytes));
                Certificate localCertificate = certificateFactory.generateCertificate(buffer.inputStream());
                localCertificates.add(localCertificate);
            }
        }

        return Handshake.get(tlsVersionObj, cipherSuite, peerCertificates, localCertificates);
    }

    private final class CronetRequestCallback extends UrlRequest.Callback {
        public CronetRequestCallback() {
        }

        /**
         * Also used with null to end the call normally: done is set, the stream is told, and the
         * waiting loop is released.
         */
        private void fail(IOException e) {
            exception = e;
            if (listener != null) {
                listener.fail(exception);
            }
            done = true;
            taskLoop.quit();
        }

        @Override
        public final void onCanceled(UrlRequest request, UrlResponseInfo info) {
            canceled = true;
            responseInfo = info;
            LogUtil2.logFormat("CSInterceptor", "onCanceled, url: %s", getUrl());
            ((CronetCall) chain.call()).timeoutExit(null);
            fail(new IOException("Canceled"));
        }

        @Override
        public final void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
            responseInfo = info;
            // Throws before fail(), so done stays false and the waiting loop is not quit here.
            if (error == null) {
                throw new IllegalStateException("Exception cannot be null in onFailed.");
            }
            LogUtil2.logFormat("CSInterceptor", "onFailed, url:%s, err: %s", getUrl(), error.getMessage());
            // timeoutExit may replace the converted Cronet exception with the one thrown.
            IOException exception = ((CronetCall) chain.call()).timeoutExit(CronetExceptionUtil.toException(error));
            fail(exception);
        }

        @Override
        public final void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
            responseInfo = info;
            taskLoop.quit();
            if (listener != null) {
                listener.exitTimeout();
            }
        }

        @Override
        public final void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
            LogUtil2.log("CSInterceptor", "onRedirectReceived");
            try {
                URL newUrl = new URL(newLocationUrl);
                URL responseInfoUrl = new URL(info.getUrl());
                boolean equals = newUrl.getProtocol().equals(responseInfoUrl.getProtocol());
                // Redirects are followed only under followRedirects; a change between http and
                // https also needs followSslRedirects.
                if (client.followRedirects() && (equals || client.followSslRedirects())) {
                    cronetRequest.followRedirect();
                    return;
                }
            }catch (MalformedURLException e) {
                // an unparsable URL is treated as a redirect that is not followed
            }
            // An unfollowed redirect ends the call without an exception, so intercept returns the
            // 3xx response itself.
            responseInfo = info;
            cronetRequest.cancel();
            ((CronetCall) chain.call()).timeoutExit(null);
            fail(null);
        }

        @Override
        public final void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
            LogUtil2.logFormat("CSInterceptor", "onResponseStarted: %s", info.getUrl());
            responseInfo = info;
            // Headers are enough to return from intercept; the body is read afterwards through
            // read().
            done = true;
            taskLoop.quit();
            if (listener != null) {
                listener.startTimeout(getUrl(), traceId);
            }

        }

        @Override
        public final void onSucceeded(UrlRequest request, UrlResponseInfo info) {
            LogUtil2.logFormat("CSInterceptor", "onSucceeded, url: %s", info.getUrl());
            responseInfo = info;
            ((CronetCall) chain.call()).timeoutExit(null);
            fail(null);
        }

    }

    /**
     * Requests one chunk into byteBuffer, then runs callbacks on this thread until
     * onReadCompleted, onSucceeded, onFailed or onCanceled quits the loop.
     */
    @Override
    public final void read(ByteBuffer byteBuffer) throws IOException {
        cronetRequest.read(byteBuffer);
        taskLoop.loop();
    }
}
