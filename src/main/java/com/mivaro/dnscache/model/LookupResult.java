package com.mivaro.dnscache.model;

import java.net.InetAddress;

/**
 * 域名解析结果
 */

final public class LookupResult {
    private String host;
    /**
     * Starts as an empty array, so getAddresses returns null only after setAddresses(null). The
     * array itself is returned, not a copy.
     */
    InetAddress[] addresses = new InetAddress[0];

    public LookupResult(String host) {
        this.host = host;
    }

    public final String getHost() {
        return host;
    }

    public final InetAddress[] getAddresses() {
        return addresses;
    }

    public final void setAddresses(InetAddress[] addresses) {
        this.addresses = addresses;
    }
}
