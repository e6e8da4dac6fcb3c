// Stand-in for the UrlRequest of the app's Cronet build (org.chromium.net): one request, its
// Builder (with the app build's HTTP DNS addresses, per-request timeouts and multi-request
// routes) and the Callback that receives its events (with the app build's hand report mode).
package org.chromium.net;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class UrlRequest {

    public abstract void start();

    public abstract void followRedirect();

    public abstract void read(ByteBuffer buffer);

    public abstract void cancel();

    public abstract boolean isDone();

    /** Hands the request's metrics to its finished report (for callbacks in hand report mode). */
    public abstract void handReportReportMetrics(Map<String, Object> metrics);

    public abstract static class Builder {

        public abstract Builder setHttpMethod(String method);

        public abstract Builder addHeader(String header, String value);

        public abstract Builder disableCache();

        public abstract Builder setUploadDataProvider(UploadDataProvider uploadDataProvider, Executor executor);

        /** Rows of {host, ip, ip, ...} that the request connects to instead of resolving the host. */
        public abstract Builder setHttpDNSResolveIPs(String[][] hostIps);

        public abstract Builder setTimeout(int connectTimeout, int readTimeout, int writeTimeout);

        /** The last good {cname, ip}, the route rows {host, ip, ...} and this request's number. */
        public abstract Builder setMultiRequestArgs(String lastCname, String lastIp, String[][] routes, int seq);

        public abstract UrlRequest build();
    }

    public abstract static class Callback {

        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception;

        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception;

        public abstract void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception;

        public abstract void onSucceeded(UrlRequest request, UrlResponseInfo info);

        public abstract void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error);

        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
        }

        /** True when the callback hands the metrics over itself through handReportReportMetrics. */
        public boolean isHandReportMode() {
            return false;
        }
    }
}
