// Stand-in for Cronet's RequestFinishedInfoImpl (org.chromium.net.impl) of the app's
// Cronet build: what one finished request reports. One made by hand carries no connection,
// so it has no connected ip, no ips tried and no handed-over metrics.
package org.chromium.net.impl;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class RequestFinishedInfoImpl extends RequestFinishedInfo {
    private final String url;
    private final Collection<Object> annotations;
    private final RequestFinishedInfo.Metrics metrics;
    private final int finishedReason;
    private final UrlResponseInfo responseInfo;
    private final CronetException exception;

    public RequestFinishedInfoImpl(String url, Collection<Object> annotations, RequestFinishedInfo.Metrics metrics,
                                   int finishedReason, UrlResponseInfo responseInfo, CronetException exception) {
        this.url = url;
        this.annotations = annotations;
        this.metrics = metrics;
        this.finishedReason = finishedReason;
        this.responseInfo = responseInfo;
        this.exception = exception;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Collection<Object> getAnnotations() {
        return annotations == null ? Collections.emptyList() : annotations;
    }

    @Override
    public Metrics getMetrics() {
        return metrics;
    }

    @Override
    public int getFinishedReason() {
        return finishedReason;
    }

    @Override
    public UrlResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public CronetException getException() {
        return exception;
    }

    @Override
    public String getConnIp() {
        return null;
    }

    @Override
    public String[] getAttemptIps() {
        return null;
    }

    @Override
    public Map<String, Object> getExtReportMap() {
        return null;
    }
}
