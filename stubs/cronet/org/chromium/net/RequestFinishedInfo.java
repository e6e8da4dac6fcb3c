// Stand-in for the RequestFinishedInfo of the app's Cronet build (org.chromium.net): what a
// finished request reports (with the app build's connected ip, the ips tried and the metrics
// handed over in hand report mode), its timing Metrics and the Listener that receives it.
package org.chromium.net;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class RequestFinishedInfo {
    public static final int SUCCEEDED = 0;
    public static final int FAILED = 1;
    public static final int CANCELED = 2;

    public abstract String getUrl();

    public abstract Collection<Object> getAnnotations();

    public abstract Metrics getMetrics();

    /** SUCCEEDED, FAILED or CANCELED. */
    public abstract int getFinishedReason();

    public abstract UrlResponseInfo getResponseInfo();

    public abstract CronetException getException();

    public abstract String getConnIp();

    public abstract String[] getAttemptIps();

    public abstract Map<String, Object> getExtReportMap();

    public abstract static class Listener {
        private final Executor executor;

        public Listener(Executor executor) {
            this.executor = executor;
        }

        public abstract void onRequestFinished(RequestFinishedInfo requestInfo);

        public Executor getExecutor() {
            return executor;
        }
    }

    public abstract static class Metrics {

        public abstract Date getRequestStart();

        public abstract Date getDnsStart();

        public abstract Date getDnsEnd();

        public abstract Date getConnectStart();

        public abstract Date getConnectEnd();

        public abstract Date getSslStart();

        public abstract Date getSslEnd();

        public abstract Date getSendingStart();

        public abstract Date getSendingEnd();

        public abstract Date getResponseStart();

        public abstract Date getRequestEnd();

        public abstract boolean getSocketReused();

        public abstract Long getReceivedByteCount();
    }
}
