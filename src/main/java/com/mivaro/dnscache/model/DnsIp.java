package com.mivaro.dnscache.model;

/**
 * One address a DNS source returned for a domain.
 */
public final class DnsIp {

    public String ip;

    public DnsIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return ip;
    }
}
