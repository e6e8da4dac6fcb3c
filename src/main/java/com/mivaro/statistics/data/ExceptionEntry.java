package com.mivaro.statistics.data;

/**
 * A failed request that the network check (NetCheckManager) annotates with DNS and ping results
 * for its host before it is reported.
 */
public interface ExceptionEntry {

    String getExceptionCode();

    String getRequestHostUrl();

    /**
     * True when the entry is checked even if its host was checked in the last 30 minutes.
     */
    boolean ignoreInterval();

    String getDnsValue();

    void setDnsValue(String dnsValue);

    String getPingValue();

    void setPingValue(String pingValue);

    void setTraceRouteValue(String traceRouteValue);
}
