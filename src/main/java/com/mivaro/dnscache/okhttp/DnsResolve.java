package com.mivaro.dnscache.okhttp;

import com.mivaro.dnscache.DnsCacheManager;
import com.mivaro.dnscache.stat.HostResultCodeStats;
import com.mivaro.dnscache.util.DnsUtil;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsResolve {

    /**
     * A null host is rejected first. When HttpDNS is switched off, only the system resolver is
     * used.
     */
    private static InetAddress[] resolveHost(String host) throws UnknownHostException {
        if (host == null) {
            throw new UnknownHostException("hostname == null");
        } else if (!DnsCacheManager.getInstance().httpDnsEnabled) {
            return DnsUtil.resolveHost(host);
        }
        InetAddress[] addrs = null;
        HttpDnsUtils.logDebug("resolve", "DnsResolve.....%s", new Object[]{host});

        boolean isInHttpDns = false;
        // When configured, only enabled hosts that are listed or match a wildcard go through
        // HttpDNS. Other hosts return the system result directly and skip the hijack check.
        if (DnsCacheManager.getInstance().isConfigLoaded()) {
            if (DnsCacheManager.getInstance().enabled && (DnsCacheManager.isInHostList(host) || DnsCacheManager.isWildcardHost(host))) {
                isInHttpDns = true;
            }
            if (isInHttpDns) {
                try {
                    addrs = DnsCacheManager.getInstance().resolveInetAddresses(host);
                    // A null HttpDNS answer is reported and then falls through to the system
                    // lookup below. An exception also falls through.
                    if (addrs == null) {
                        HostResultCodeStats.getInstance().reportResult(host);
                    } else {
                        return addrs;
                    }
                } catch (Exception ex) {
                    HttpDnsUtils.logVerbose("resolve", "获取httpdns发生异常" + ex);
                }
            } else {
                return DnsUtil.resolveHost(host);
            }
        }
        // This point is reached when the manager is not configured or HttpDNS gave nothing. Only a
        // hijacked, non-localhost result waits for HttpDNS; otherwise the system addresses are
        // returned as they are.
        HttpDnsUtils.logDebug("resolve", "System localDns parse %s", new Object[]{host});
        addrs = DnsUtil.resolveHost(host);
        try {
            if (!DnsUtil.isLocalhost(host) && DnsUtil.isHijacked(addrs)) {
                if (HttpDnsUtils.waitForResolve(host)) {
                    InetAddress[] httpDnsAddrs = DnsCacheManager.getInstance().resolveInetAddresses(host);
                    if (httpDnsAddrs != null) {
                        HttpDnsUtils.logDebug("dns", "After waiting, domain %s get httpdns", new Object[]{host});
                        return httpDnsAddrs;
                    }
                }
            }
        } catch (Exception ex) {
            HttpDnsUtils.logVerbose("resolve", "获取httpdns发生异常" + ex);
        }
        return addrs;
    }

    /**
     * Any other Throwable, Errors included, is wrapped, so callers only ever see
     * UnknownHostException.
     */
    public static InetAddress[] dns(String host) throws UnknownHostException {
        try {
            return DnsResolve.resolveHost(host);
        } catch (UnknownHostException e) {
            throw e;
        } catch (Throwable e) {
            throw new UnknownHostException("DnsResolve fail: " + e);
        }
    }


}
