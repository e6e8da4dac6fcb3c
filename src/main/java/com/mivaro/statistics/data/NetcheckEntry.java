package com.mivaro.statistics.data;

/**
 * A network check the app asked for (CloudytraceStatisticsProcessor.postNetcheck): its result is
 * reported as custom data under the category, the protocol type asked for.
 */
public class NetcheckEntry implements ExceptionEntry {

    public final String domain;
    public final int timeout;
    public final String category;
    public boolean sync;
    public String dnsValue;
    public String pingValue;
    public String traceRoute;

    public NetcheckEntry(String domain, int timeout, String type) {
        this.domain = domain;
        this.timeout = timeout;
        this.category = type;
    }

    /**
     * The domain with a scheme, as the network check parses it; it is checked for this code.
     */
    @Override
    public String getExceptionCode() {
        return "netcheck";
    }

    @Override
    public String getRequestHostUrl() {
        if (domain == null || domain.contains("://")) {
            return domain;
        }
        return "http://" + domain;
    }

    @Override
    public boolean ignoreInterval() {
        return true;
    }

    @Override
    public String getDnsValue() {
        return dnsValue;
    }

    @Override
    public void setDnsValue(String dnsValue) {
        this.dnsValue = dnsValue;
    }

    @Override
    public String getPingValue() {
        return pingValue;
    }

    @Override
    public void setPingValue(String pingValue) {
        this.pingValue = pingValue;
    }

    @Override
    public void setTraceRouteValue(String traceRouteValue) {
        this.traceRoute = traceRouteValue;
    }
}
