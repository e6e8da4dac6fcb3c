package okhttp3;

import android.text.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.internal.Internal;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

import com.mivaro.maa.log.LogUtil2;

/**
 * Interceptor that sends the request through Cronet and turns its asynchronous callbacks into the
 * blocking result OkHttp's interceptor chain expects.
 */
public final class CronetMultiRequestInterceptor implements CronetInterceptor2 {
    private UrlResponseInfo responseInfo;
    private IOException error;
    private boolean responseReady;
    private boolean finished;
    // message loop that blocks intercept() until a callback arrives
    private final CronetTaskLoop looper;
    /**
     * Empty on purpose; each callback posts it to the looper only to wake the thread blocked in
     * intercept() or read(ByteBuffer).
     */
    private final Runnable wakeTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    // stream backing the response body
    private final CronetInputStream bodySource;

    RealInterceptorChain chain;
    private String url;
    private String traceId;
    private final OkHttpClient client;
    private final MultiRequestDelegate requestManager;
    private final CronetEngine engine;
    protected boolean started = false;

    public CronetMultiRequestInterceptor(OkHttpClient client, CronetEngine engine, String[][] quicHosts) {
        this.client = client;
        this.engine = engine;
        this.requestManager = new MultiRequestDelegate(this.engine, quicHosts);

        this.looper = new CronetTaskLoop();

        this.bodySource = new CronetInputStream(this);
    }

    // cancels all pending requests once started
    @Override
    public final void cancel() {
        finished = true;
        if (started) {
            if (!requestManager.cancelled) {
                for (CronetRequestHolder pending : requestManager.requestStates.values()) {
                    pending.cancel();
                }
            }
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The chain is kept because the callbacks reach the call through it for timeoutExit; any
        // chain that is not a RealInterceptorChain fails this cast.
        this.chain = (RealInterceptorChain) chain;
        url = chain.request().url().toString();
        traceId = chain.request().header("snTraceId");
        long startMillis = System.currentTimeMillis();
        Request request = chain.request();

        // A request is started at most once per instance; if a callback already set responseReady,
        // no new request is sent.
        if (!responseReady) {
            startRequest(request);
            looper.loop();//wait for the callback
        }

        if (!responseReady) {
            throw new IllegalStateException("No response.");
        }
        // The error is checked before responseInfo, so a failure is thrown even when Cronet also
        // reported response info.
        if (error != null) {
            throw error;
        }

        // Success with no response info is reported as a cancellation.
        if (responseInfo == null) {
            throw new IOException("Canceled");
        }

        if (responseInfo == null) {
            return null;
        }

        return buildResponse(chain.request(), responseInfo, startMillis);
    }

    // whether the call was canceled
    @Override
    public final boolean isCanceled() {
        return finished;
    }

    // whether the current request is done
    @Override
    public final boolean isDone() {
        if (requestManager.bestCallback != null) {
            CronetRequestHolder current = requestManager.requestStates.get(requestManager.bestCallback);
            if (current != null) {
                UrlRequest urlRequest = current.urlRequest;
                if (urlRequest != null) {
                    return urlRequest.isDone();
                }
            }
        }
        return false;
    }

    // current response url, or the request url before any response
    public final String getUrl() {
        return responseInfo != null ? responseInfo.getUrl() : url;
    }

    private void startRequest(Request request) {
        // started stays true after the first start, so a second call never restarts the request,
        // and cancellation in cancel() only runs once this is set.
        if (!started) {
            CronetRequestCallback callback = new CronetRequestCallback();

            requestManager.client = client;
            requestManager.request = request;
            requestManager.callback = callback;
            requestManager.triggerRequest(0, "");
            started = true;
        }
    }

    private Response buildResponse(Request request, UrlResponseInfo info, long startMillis)
            throws IOException {
        Response.Builder builder = new Response.Builder();
        builder.request(request);
        Protocol protocol = Protocol.HTTP_1_1;
        try {
            // An empty or "unknown" negotiated protocol keeps the HTTP/1.1 default. Protocol.get
            // throws IOException for names it does not know, which is logged, and the default is
            // kept.
            if (!TextUtils.isEmpty(info.getNegotiatedProtocol())
                    && !"unknown".equalsIgnoreCase(info.getNegotiatedProtocol())) {
                protocol = Protocol.get(info.getNegotiatedProtocol());
            }
        } catch (IOException e) {
            LogUtil2.logFormat("CSMRInterceptor", "getNegotiatedProtocol not instance okhttp3.Protocol: %s",
                    info.getNegotiatedProtocol());
        }
        builder.protocol(protocol);
        builder.code(info.getHttpStatusCode());
        builder.message(info.getHttpStatusText());
        builder.sentRequestAtMillis(startMillis);
        builder.receivedResponseAtMillis(System.currentTimeMillis());
        Headers headers = buildHeaders(info.getAllHeaders());
        builder.headers(headers);
        // -1 marks an unknown length, used when there is no Content-Length header or the body is
        // content-encoded; the same value goes to the body stream and to ResponseBody.contentLength().
        long contentLength = -1;
        if (headers.get("Content-Length") != null && (headers.get("Content-Encoding") == null
                || "identity".equalsIgnoreCase(headers.get("Content-Encoding")))) {
            contentLength = Long.valueOf(headers.get("Content-Length"));
            if (bodySource != null)
                bodySource.contentLength = contentLength;
        }

        // The handshake is only built for https URLs. Any failure here becomes an IOException that
        // carries only the message.
        if (request.url().isHttps()) {
            try {
                builder.handshake(buildHandshake(info));
            } catch (Exception e) {
                throw new IOException(e.getMessage());
            }
        }

        CronetInputStream inputStream = bodySource;
        String contentType = headers.get("Content-Type");
        BufferedSource source = Okio.buffer(Okio.source(inputStream));
        final long bodyLength = contentLength;
        ResponseBody body = new ResponseBody() {
            @Override
            public long contentLength() {
                return bodyLength;
            }

            @Override
            public MediaType contentType() {
                return contentType != null ? MediaType.parse(contentType) : null;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };

        builder.body(body);

        return builder.build();
    }

    private static Handshake buildHandshake(UrlResponseInfo responseInfo)
            throws Exception {
        String version = responseInfo.getTlsVersion();
        TlsVersion tlsVersion = null;
        // Any other version string, including null, maps to SSL_3_0.
        if ("SSL 3.0".equals(version)) {
            tlsVersion = TlsVersion.SSL_3_0;
        } else if ("TLS 1.0".equals(version)) {
            tlsVersion = TlsVersion.TLS_1_0;
        } else if ("TLS 1.1".equals(version)) {
            tlsVersion = TlsVersion.TLS_1_1;
        } else if ("TLS 1.2".equals(version)) {
            tlsVersion = TlsVersion.TLS_1_2;
        } else if ("TLS 1.3".equals(version)) {
            tlsVersion = TlsVersion.TLS_1_3;
        } else {
            tlsVersion = TlsVersion.SSL_3_0;
        }

        CipherSuite cipherSuite = CipherSuite.forJavaName(responseInfo.getCipherSuite());

        List<Certificate> peerCertificates = new ArrayList<>();
        List<Certificate> localCertificates = new ArrayList<>();
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Null certificate lists from Cronet become empty lists. Each entry is parsed as one X.509
        // certificate.
        if (responseInfo.getPeerCertificates() != null) {
            for (byte[] bytes : responseInfo.getPeerCertificates()) {
                Buffer buffer = new Buffer();
                buffer.write(ByteString.of(bytes));
                Certificate certificate = certificateFactory.generateCertificate(buffer.inputStream());
                peerCertificates.add(certificate);
            }
        }

        if (responseInfo.getLocalCertificates() != null) {
            for (byte[] bytes : responseInfo.getLocalCertificates()) {
                Buffer buffer = new Buffer();
                buffer.write(ByteString.of(bytes));
                Certificate certificate = certificateFactory.generateCertificate(buffer.inputStream());
                localCertificates.add(certificate);
            }
        }

        return Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates);
    }

    private static Headers buildHeaders(Map<String, List<String>> headers) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String name = entry.getKey();
            // Map entries with a null name are dropped. addLenient keeps values that strict header
            // validation would reject.
            if (name == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                Internal.instance.addLenient(builder, name, value);
            }
        }

        return builder.build();
    }

    // reads the next chunk of the body and waits for it
    @Override
    public final void read(ByteBuffer buf) throws IOException {
        if (requestManager.bestCallback != null) {
            CronetRequestHolder current = requestManager.requestStates.get(requestManager.bestCallback);
            // A chunk is only requested when the current request has started, but the thread
            // always waits afterwards, even when no request is current.
            if (current.started) {
                current.urlRequest.read(buf);
            }
        } else {
            LogUtil2.log("CronetMRDelegate", "callback dismiss");
        }
        looper.loop();
    }

    public final class CronetRequestCallback extends UrlRequest.Callback {
        private boolean redirected = false;

        @Override
        public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
            LogUtil2.log("CSMRInterceptor", "onRedirectReceived");
            try {
                URL newUrl = new URL(newLocationUrl);
                URL oldUrl = new URL(info.getUrl());
                boolean sameProtocol = newUrl.getProtocol().equals(oldUrl.getProtocol());

                // Redirects are followed only under followRedirects; a change between http and
                // https also needs followSslRedirects. A malformed URL falls through.
                if (client.followRedirects() && (sameProtocol || client.followSslRedirects())) {
                    request.followRedirect();
                    return;
                }
            } catch (MalformedURLException e) {
                // nothing to do
            }

            // A redirect that is not followed becomes the final response. redirected makes the
            // onCanceled that follows request.cancel() a no-op, and a null error lets intercept()
            // return this 3xx response.
            responseInfo = info;
            request.cancel();
            redirected = true;
            ((CronetCall) CronetMultiRequestInterceptor.this.chain.call()).timeoutExit(null);
            notifyFailure(null);
        }

        @Override
        public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
            LogUtil2.logFormat("CSMRInterceptor", "onResponseStarted: %s", info.getUrl());

            responseInfo = info;
            // responseReady must be set before the looper is woken, or intercept() would throw "No
            // response."
            responseReady = true;
            if (!looper.running) {
                LogUtil2.logDebug("CSMRInterceptor", "loopQuit, but looper not run. url:" + getUrl());
            }
            looper.quit();
            looper.execute(wakeTask);//exit looper
            if (bodySource != null)
                bodySource.startTimeout(getUrl(), traceId);
        }

        @Override
        public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
            responseInfo = info;
            if (!looper.running) {
                LogUtil2.logDebug("CSMRInterceptor", "loopQuit, but looper not run. url:" + getUrl());
            }
            looper.quit();
            looper.execute(wakeTask);
            if (bodySource != null) {
                bodySource.exitTimeout();
            }
        }

        @Override
        public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
            LogUtil2.logFormat("CSMRInterceptor", "onSucceeded, url: %s", info.getUrl());
            // A null error marks normal completion. The waiting reader is woken so it sees the end
            // of the body.
            responseInfo = info;
            ((CronetCall) CronetMultiRequestInterceptor.this.chain.call()).timeoutExit(null);
            notifyFailure(null);
        }

        @Override
        public void onFailed(UrlRequest request, final UrlResponseInfo info, CronetException e) {
            responseInfo = info;
            if (e == null) {
                throw new IllegalStateException("Exception cannot be null in onFailed.");
            }
            LogUtil2.logFormat("CSMRInterceptor", "onFailed, url:%s, err: %s", getUrl(), e.getMessage());

            // timeoutExit may substitute its own exception for the converted Cronet one. Whatever
            // it returns is what intercept() throws.
            IOException ex = ((CronetCall) CronetMultiRequestInterceptor.this.chain.call()).timeoutExit(CronetExceptionUtil.toException(e));
            notifyFailure(ex);
        }

        @Override
        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
            // A cancel caused by an unfollowed redirect has already been reported, so it is
            // ignored here.
            if (redirected) {
                LogUtil2.logFormat("CSMRInterceptor", "because 3xx to onCanceled, %s", getUrl());
                return;
            }
            finished = true;
            responseInfo = info;
            LogUtil2.logFormat("CSMRInterceptor", "onCanceled, url: %s", getUrl());
            ((CronetCall) CronetMultiRequestInterceptor.this.chain.call()).timeoutExit(null);
            notifyFailure(new IOException("Canceled"));
        }

        /**
         * Also used for success, with e null. The error is stored before responseReady and before
         * the wake, so the woken thread sees both.
         */
        private void notifyFailure(IOException e) {
            error = e;
            if (bodySource != null) {
                bodySource.fail(e);
            }
            responseReady = true;
            if (!looper.running) {
                LogUtil2.logDebug("CSMRInterceptor", "loopQuit, but looper not run. url:" + getUrl());
            }
            looper.quit();
            looper.execute(wakeTask);
        }
    }
}
