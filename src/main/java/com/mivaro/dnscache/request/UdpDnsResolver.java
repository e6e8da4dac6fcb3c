package com.mivaro.dnscache.request;

import static com.mivaro.dnscache.util.HttpDnsUtils.logDebug;
import static com.mivaro.dnscache.util.HttpDnsUtils.logVerbose;
import static com.mivaro.dnscache.util.HttpDnsUtils.toMap;

import android.text.TextUtils;

import com.mivaro.dnscache.DnsCacheManager;
import com.mivaro.dnscache.DnsConfigLoader;
import com.mivaro.dnscache.model.DnsIp;
import com.mivaro.dnscache.model.DnsRequest;
import com.mivaro.dnscache.net.HttpResponse2;
import com.mivaro.dnscache.net.networktype.NetworkTypeManager;
import com.mivaro.dnscache.resolve.DnsManager;
import com.mivaro.dnscache.resolve.DnsSource;
import com.mivaro.dnscache.resolve.DnsType;
import com.mivaro.dnscache.stat.DnsRequestCounter;
import com.mivaro.dnscache.stat.DnsRequestStats;
import com.mivaro.dnscache.stat.HostResultCodeStats;
import com.mivaro.dnscache.util.DnsUtil;
import com.mivaro.dnscache.util.HttpDnsUtils.IpType;
import com.mivaro.dnscache.util.StatsReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 公共 UDP dns 解析
 */
public final class UdpDnsResolver implements DnsSource {

    private static final String TAG = "PublicUdpDns";

    /**
     * Default resolver address. The constructor replaces it with the configured pubDnsServer when
     * that value is non-empty.
     */
    private String dnsServer = "114.114.114.114";


    public UdpDnsResolver() {
        DnsConfigLoader clr = DnsCacheManager.getInstance().getConfig();
        if (!TextUtils.isEmpty(clr.pubDnsServer)) {
            dnsServer = clr.pubDnsServer;
        }
    }

    @Override
    public final DnsRequest resolve(String host, boolean needEcs) {
        // needEcs is ignored. Each call sends new queries to dnsServer.
        return queryHost(host);
    }

    @Override
    public final List<DnsRequest> resolveAll(List<String> hosts, boolean needEcs) {
        List<DnsRequest> dnsRequestList = new ArrayList<DnsRequest>();
        // Stops at the first host with an empty result, so only the hosts before it are returned,
        // in order. For example, [a, b, c] with b empty gives [a].
        for (String host : hosts) {
            DnsRequest dnsRequest = resolve(host, needEcs);
            if (!DnsManager.isEmptyResult(dnsRequest)) {
                dnsRequestList.add(dnsRequest);
            } else {
                break;
            }
        }
        return dnsRequestList;
    }

    private DnsRequest queryHost(String host) {
        // Code 1003 marks the query as started. buildResult later sets 1000, and reportStats may
        // set 1005 or 1006.
        HostResultCodeStats.getInstance().setResultCode(host, 1003);
        long startTime = System.currentTimeMillis();
        IpType ipType = NetworkTypeManager.getInstance().ipType;
        // This url is only a label for stats and logs. No request is sent to it.
        String url = String.format("udp://%s:53/query/%s/type/%s", dnsServer, host, String.valueOf(ipType));

        String[] dns = {};
        String[] dns6 = {};
        // 记录类型 1 为 A，28 为 AAAA
        try {
            // IPV64 sends both an A and an AAAA query. IPV6 sends only AAAA, and any other type
            // sends only A.
            if (ipType == IpType.IPV64) {
                dns = queryRecords(host, 1);
                dns6 = queryRecords(host, 28);
            } else if (ipType == IpType.IPV6) {
                dns6 = queryRecords(host, 28);
            } else {
                dns = queryRecords(host, 1);
            }
            // Status 200 means the lookups returned without throwing, even when they found no
            // records.
            reportStats(host, url, new HttpResponse2().setStatusCode(200).setCostTime(System.currentTimeMillis() - startTime));
        } catch (Throwable e) {
            // A result is still built below from whatever the lookups returned before the throw.
            // An array that was never filled stays empty.
            reportStats(host, url, new HttpResponse2().setException(e));
        }
        logDebug(TAG, "use dnsserver %s parse app domain %s, result: ipv4=%s, ipv6=%s，耗时%d ms", dnsServer, host, Arrays.asList(dns), Arrays.asList(dns6), System.currentTimeMillis() - startTime);
        // buildResult returns null only when it throws. Otherwise the request may hold an empty
        // dns list.
        DnsRequest result = buildResult(host, url, ipType, dns, dns6);
        if (result != null) {
            return result;
        }

        return null;
    }

    private String[] queryRecords(String host, int queryType) throws Throwable {
        return DnsUtil.getInstance().lookupWithServer(host, queryType, dnsServer);
    }

    /**
     * The lookup returns bare address strings, so the TTL is fixed at 300. For IPV64, ipPrefer ==
     * 1 puts IPv6 addresses first; otherwise IPv4 comes first.
     */
    private static DnsRequest buildResult(String host, String url, IpType ipType, String[] dns, String[] dns6) {
        try {
            HostResultCodeStats.getInstance().setResultCode(host, 1000);
            DnsRequest dnsRequest = new DnsRequest(DnsType.UDP53);
            dnsRequest.domain = host;
            dnsRequest.deviceIp = NetworkTypeManager.NetworkMonitor.getDeviceIp();
            dnsRequest.deviceSp = NetworkTypeManager.getInstance().getNetworkSp();
            dnsRequest.ttl = "300";
            dnsRequest.dns = new ArrayList<DnsIp>();
            if (ipType == IpType.IPV4) {
                addAddresses(dnsRequest, dns);
            } else if (ipType == IpType.IPV6) {
                addAddresses(dnsRequest, dns6);
            } else if (DnsCacheManager.getInstance().getConfig().ipPrefer == 1) {
                addAddresses(dnsRequest, dns6);
                addAddresses(dnsRequest, dns);
            } else {
                addAddresses(dnsRequest, dns);
                addAddresses(dnsRequest, dns6);
            }
            return dnsRequest;
        } catch (Exception e) {
            // 解析过程出错，报埋点
            Map<String, String> dataMap = toMap(
                    "ex_name", e.getClass().getCanonicalName(), "ex_info", e.getMessage(), "ex_url", url, "dtype", DnsType.UDP53.name);
            reportStats(host, url, new HttpResponse2().setException(e));

            StatsReporter.sendCustomData("info", "snmaahttpdns_reqerr", dataMap);
            logVerbose(TAG, "requestDns--exception:" + e);
        }
        return null;
    }

    private static void addAddresses(DnsRequest dnsRequest, String[] ips) {
        // A null or empty array adds nothing, and empty entries are skipped.
        if (ips == null || ips.length <= 0) {
            return;
        }
        for (String ip : ips) {
            if (!TextUtils.isEmpty(ip)) {
                dnsRequest.dns.add(new DnsIp(ip));
            }
        }
    }

    /**
     * Status > 0 means a response arrived. A non-200 status gives 1005, and a slow 200 counts as a
     * long request. With no status, a recorded exception gives 1006.
     */
    private static void reportStats(String host, String url, HttpResponse2 response2) {
        if (response2 == null) {
            return;
        }
        if (response2.getStatusCode() > 0) {
            if (response2.getStatusCode() != 200) {
                HostResultCodeStats.getInstance().setResultCode(host, 1005);

                StatsReporter.sendCustomData("info",
                        "snmaahttpdns_request",
                        toMap("statusCode", response2.getStatusCode(), "url", url, "spendtime", response2.getCostTime(), "dtype", DnsType.UDP53.name));
            } else if (response2.getCostTime() > DnsCacheManager.getInstance().getConfig().dnsServerThresholdTime) {
                logVerbose(TAG, "Network request spendTime: " + response2.getCostTime());
                DnsRequestStats.getInstance().incrementLongTimeCount(DnsType.UDP53);
                // false is the value HttpDnsResolver passes as isMain for a backup resolver.
                DnsRequestCounter.getInstance().incrementLongTimeCount(false);
            }
        } else if (response2.getExceptionName() != null) {
            HostResultCodeStats.getInstance().setResultCode(host, 1006);

            StatsReporter.sendCustomData("info",
                    "snmaahttpdns_reqerr",
                    toMap("ex_name", response2.getExceptionName(), "ex_info", response2.getExceptionMessage(), "ex_url", url, "spendtime", response2.getCostTime(), "dtype", DnsType.UDP53.name));
        }
    }
}
