// Stand-in for Cronet's RequestFinishedInfoImpl (org.chromium.net.impl), which the served
// cronet-api lacks: what one finished request reports.
package org.chromium.net.impl;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

import java.util.Collection;
import java.util.Collections;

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
}
