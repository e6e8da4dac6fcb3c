package com.mivaro.dnscache.request;

import static com.mivaro.dnscache.util.HttpDnsUtils.getIpTypeOfHost;
import static com.mivaro.dnscache.util.HttpDnsUtils.isEmpty;
import static com.mivaro.dnscache.util.HttpDnsUtils.isIpAddress;
import static com.mivaro.dnscache.util.HttpDnsUtils.logDebug;
import static com.mivaro.dnscache.util.HttpDnsUtils.logVerbose;
import static com.mivaro.dnscache.util.HttpDnsUtils.logWarn;
import static com.mivaro.dnscache.util.HttpDnsUtils.toMap;

import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.dnscache.DnsCacheManager;
import com.mivaro.dnscache.DnsConfigLoader;
import com.mivaro.dnscache.model.DnsIp;
import com.mivaro.dnscache.model.DnsRequest;
import com.mivaro.dnscache.net.HttpClient2;
import com.mivaro.dnscache.net.HttpRequest2;
import com.mivaro.dnscache.net.HttpResponse2;
import com.mivaro.dnscache.net.networktype.NetworkTypeManager;
import com.mivaro.dnscache.resolve.DnsManager;
import com.mivaro.dnscache.resolve.DnsSource;
import com.mivaro.dnscache.resolve.DnsType;
import com.mivaro.dnscache.stat.DnsRequestCounter;
import com.mivaro.dnscache.stat.DnsRequestStats;
import com.mivaro.dnscache.stat.HostResultCodeStats;
import com.mivaro.dnscache.util.DnsUtil;
import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.HttpDnsUtils.IpType;
import com.mivaro.dnscache.util.StatsReporter;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SN HTTPDNS 解析实现，支持多域名解析
 */
public final class HttpDnsResolver implements DnsSource {

    /**
     * HTTP_DNS_HOST is also the Host header value used when httpDnsHost is itself an IP.
     */
    private static final String TAG = "SnHttpDns";
    private static final String HTTP_DNS_HOST = "httpdns.primary.example";
    private static final String ALTERNATE_HTTP_DNS_HOST = "httpdns.secondary.example";
    /**
     * Base64 text of the default server IP groups, used only when snServerIpList is empty. After
     * decoding, groups are separated by '#' and the IPs inside a group by ';'.
     */
    private static final String IPS_DATA = "NDUuMjUyLjEwNC41Nzs0NS4yNTIuMTA0LjY5OzExMS4yMDIuOTEuMTE3OzExMS4yMDIuOTEuOTc7MjExLjk1LjM4LjE4NjsyMTEuOTUuMzguMTg1IzExNy40OC4xMjcuMjQzOzExNy40OC4xMjcuMjQyOzE4MC45Ny4xOC41NzsxODAuOTcuMTguNjk7MTAzLjE5OC4xMjYuODU7MTAzLjE5OC4xMjYuODYjMzYuMTU1LjcuMTg5OzM2LjE1NS43LjE3NzsxMjAuMjUzLjIxNS44NTsxMjAuMjUzLjIxNS44NjszOS4xNTUuMTk5LjI0MzszOS4xNTUuMTk5LjI0Mg==";
    /**
     * The read timeout is fixed, while the connect timeout comes from config.
     */
    private static final int READ_TIMEOUT = 5000;

    public HttpDnsResolver(boolean isMain) {
        this.isMain = isMain;
        client = new HttpClient2();
        loadConfig();
    }

    /**
     * resolveHosts copies this field to a local once per call. A reset made while the call runs
     * therefore does not change which host that call skips later.
     */
    private volatile String lastHost = "";//上次请求成功的服务地址
    private String lastNetwork = "";//保存上述地址时的网络运营商

    private boolean isMain;
    private HttpClient2 client;

    private String scheme = "";
    private String accountId = "";
    /**
     * Only these versions are accepted. Any other configured value falls back to v2.
     */
    private List<String> apiVersions = Arrays.asList("v1", "v2");
    private String apiVersion = "v2";
    private List<String> hosts = new ArrayList<String>();
    private Set<String> fallbackIps = new HashSet<String>();
    private String httpDnsHost = HTTP_DNS_HOST;
    private int timeout = 5000;

    private void loadConfig() {
        DnsConfigLoader clr = DnsCacheManager.getInstance().getConfig();
        this.scheme = clr.snScheme;
        this.accountId = clr.snAccountId;
        if (apiVersions.contains(clr.snApiVersion)) {
            this.apiVersion = clr.snApiVersion;
        } else {
            this.apiVersion = "v2";
        }

        // 实时域名配置
        if (!TextUtils.isEmpty(clr.snServerDomainList)) {
            hosts.clear();
            String[] hostArray = clr.snServerDomainList.split(";");
            for (String host : hostArray) {
                if (!TextUtils.isEmpty(host)) {
                    hosts.add(host);
                }
            }
        } else {
            hosts = Arrays.asList(HTTP_DNS_HOST, ALTERNATE_HTTP_DNS_HOST);
        }

        // IP域名配置
        if (!TextUtils.isEmpty(clr.snServerIpList)) {
            fallbackIps.clear();
            String[] array = null;
            // A value containing '.', '#' or ';' is read as plain text. Any other value is decoded
            // as Base64. In both cases each '#' entry becomes one IP group.
            if (clr.snServerIpList.contains(".") || clr.snServerIpList.contains("#") || clr.snServerIpList.contains(";")) {
                array = clr.snServerIpList.split("#");
            } else {
                String temp = new String(Base64.decode(clr.snServerIpList, Base64.NO_WRAP));
                array = temp.split("#");
            }

            for (String ipHosts : array) {
                if (!TextUtils.isEmpty(ipHosts)) {
                    fallbackIps.add(ipHosts);
                }
            }
        } else {
            // 构造默认的本地ip解析数据
            String temp = new String(Base64.decode(IPS_DATA, Base64.NO_WRAP));
            String[] array = temp.split("#");
            fallbackIps.clear();
            for (String ipHosts : array) {
                // Empty groups are not filtered here. resolveHosts skips them.
                fallbackIps.add(ipHosts);
            }
        }

        // Host 头配置
        if (!TextUtils.isEmpty(clr.snServerIp)) {
            // This value becomes the Host header for IP requests, unless it is itself an IP.
            this.httpDnsHost = clr.snServerIp;
        }

        // 链接超时时间
        timeout = Math.max(2000, clr.snServerConnTimeout);
    }

    @Override
    public final DnsRequest resolve(String host, boolean needEcs) {
        // Single-host form of resolveHosts. Returns the first parsed record, or null when nothing
        // was parsed.
        List<String> hosts = new ArrayList<String>();
        hosts.add(host);
        List<DnsRequest> dnsRequestList = resolveHosts(hosts);
        if (DnsManager.isEmptyList(dnsRequestList)) {
            return null;
        }
        return dnsRequestList.get(0);
    }

    @Override
    public final List<DnsRequest> resolveAll(List<String> hosts, boolean needEcs) {
        return resolveHosts(hosts);
    }

    private List<DnsRequest> resolveHosts(List<String> hosts) {
        long startTime = System.currentTimeMillis();

        int length = hosts.size();
        StringBuilder builder = new StringBuilder("");
        // Joins the hosts with commas, so [a.com, b.com] becomes "a.com,b.com". This string is
        // both the query parameter and the key for result codes.
        for (int i = 0; i < length; ++i) {
            if (i < length - 1) {
                builder.append(hosts.get(i)).append(",");
            } else {
                builder.append(hosts.get(i));
            }
        }
        String query = builder.toString();
        logDebug(TAG, "request %s httpdns in the %s", query, isMain ? "main" : "backup");
        IpType ipType = NetworkTypeManager.getInstance().ipType;

        // 上一次请求成功的服务地址
        boolean startNoError = true;
        // Servers are tried in this order: the last working server, then the configured domains,
        // then one IP from each fallback group. The first non-empty result wins.
        String lastHost = this.lastHost;
        if (!TextUtils.isEmpty(lastHost)) {
            // A saved IP server is dropped when the current network SP differs from the one saved
            // with it. A saved domain is kept whatever the SP. A null SP also keeps the saved
            // server.
            if (HttpDnsUtils.isIpAddress(this.lastHost)) {
                String deviceSp = NetworkTypeManager.getInstance().getNetworkSp();
                if (deviceSp != null && !deviceSp.equalsIgnoreCase(lastNetwork)) {
                    logDebug(TAG, "lastNetSp=%s, curNetSp=%s", lastNetwork, deviceSp);
                    this.lastHost = "";
                    lastHost = "";
                    startNoError = false;
                }
            }

            if (startNoError) {
                HostResultCodeStats.getInstance().setResultCode(query, 1003);
                //使用上一次成功解析的IP进行重新解析
                List<DnsRequest> result = requestFromServer(lastHost, ipType, query, hosts);
                if (!DnsManager.isEmptyList(result)) {
                    return result;
                }

                // Cleared so the next call does not start with a server that just failed. The
                // local copy keeps the old value, so the loop below still skips it.
                this.lastHost = "";
            }
        }

        // 使用域名数据
        List<String> httpDnsHosts = new ArrayList<String>(this.hosts);
        Iterator<String> iterator = httpDnsHosts.iterator();
        while (iterator.hasNext()) {
            String tempHost = iterator.next();
            if (!TextUtils.isEmpty(tempHost) && !tempHost.equalsIgnoreCase(lastHost)) {
                InetAddress[] addresses = DnsUtil.resolveLocalDns(tempHost);
                if (isEmpty(addresses)) {
                    logVerbose(TAG, "host %s get localDNS failure/timeout, skip to ips retry", tempHost);
                    // A failed local lookup ends all domain attempts and moves straight to the IP
                    // groups. A hijacked answer skips only that domain.
                    break;
                } else if (!DnsUtil.isHijacked(addresses)) {
                    logDebug(TAG, "use domain %s request httpdns api，waited %d ms", tempHost, System.currentTimeMillis() - startTime);

                    HostResultCodeStats.getInstance().setResultCode(query, 1003);
                    List<DnsRequest> result = requestFromServer(tempHost, ipType, query, hosts);
                    if (!DnsManager.isEmptyList(result)) {
                        return result;
                    }
                }
            }
        }

        if (fallbackIps.size() == 0) {
            return null;
        }
        List<String> ips = new ArrayList<String>(fallbackIps);
        if (ips.size() > 1) {
            // Groups are shuffled, and one random IP per group is tried. With 3 groups, at most 3
            // requests are made here.
            Collections.shuffle(ips);
        }

        for (String iips : ips) {
            if (!TextUtils.isEmpty(iips)) {
                List<String> ipsArray = new ArrayList<String>();
                String[] array = iips.split(";");
                for (String temp : array) {
                    if (!TextUtils.isEmpty(temp) && isIpAddress(temp)) {
                        ipsArray.add(temp);
                    }
                }

                if (ipsArray.isEmpty()) {
                    continue;
                }

                if (ipsArray.size() > 1) {
                    Collections.shuffle(ipsArray);
                }

                // 取打乱后的第一个
                String tempHost = ipsArray.get(0);

                if (!DnsUtil.isLocalhost(tempHost)) {
                    IpType hostIpType = getIpTypeOfHost(tempHost);
                    // An IP whose family does not match the network type is skipped. An IPV64
                    // network accepts both families.
                    if ((hostIpType == IpType.IPV4 && ipType == IpType.IPV6)
                            || (hostIpType == IpType.IPV6 && ipType == IpType.IPV4)) {
                        // 跳过
                        logWarn("use ip-host request diff from user network ipType");
                        continue;
                    }

                    logDebug(TAG, "use ip %s request httpdns api，waited %d ms", tempHost, System.currentTimeMillis() - startTime);

                    HostResultCodeStats.getInstance().setResultCode(query, 1003);
                    List<DnsRequest> result = requestFromServer(tempHost, ipType, query, hosts);
                    if (!DnsManager.isEmptyList(result)) {
                        return result;
                    }
                }
            }
        }

        return null;
    }

    private List<DnsRequest> requestFromServer(String host, IpType ipType, String query, List<String> hosts) {
        // IPV64 maps to "4,6", IPV6 to "6", and everything else to "4".
        String queryType = (ipType == IpType.IPV64 ? "4,6" : (ipType == IpType.IPV6 ? "6" : "4"));
        HttpRequest2 request = buildRequest(host, queryType, query);
        HttpResponse2 response = client.execute(request);
        List<DnsRequest> dnsRequestList = parseResponse(query, hosts, request.getUrl(), ipType, response);
        // 解析成功后保存为已使用的服务地址
        if (dnsRequestList != null && !host.equalsIgnoreCase(lastHost)) {
            lastHost = host;
            this.lastNetwork = NetworkTypeManager.getInstance().getNetworkSp();

        }

        return dnsRequestList;
    }

    private HttpRequest2 buildRequest(String host, String queryType, String query) {
        String url;
        Map<String, String> headers = null;
        boolean isIpHost = isIpAddress(host);
        url = buildUrl(scheme, host, queryType, query);
        HttpRequest2 request = new HttpRequest2(url);
        request.setConnectTimeout(timeout);
        request.setReadTimeout(READ_TIMEOUT);

        // 使用ip访问时，需要添加 Host 头
        if (isIpHost) {
            headers = new HashMap<String, String>();
            // The request goes to a raw IP, so the Host header carries a domain name instead.
            String h = isIpAddress(httpDnsHost) ? HTTP_DNS_HOST : httpDnsHost;
            headers.put("Host", h);


            headers.put("cloudyTraceHeaderHost", h);

            request.setHeaders(headers);
        }

        // Counted when the request is built, so failed requests are counted too.
        DnsRequestStats.getInstance().incrementRequestCount(DnsType.SNDNS);
        DnsRequestCounter.getInstance().incrementRequestCount(isMain);

        return request;
    }

    private String buildUrl(String scheme, String host, String queryType, String query) {
        // Returns "" if any part is empty.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host) || TextUtils.isEmpty(queryType) || TextUtils.isEmpty(query)) {
            return "";
        }

        String url = "SCHEME://HOST/APIVER/ACCOUNTID/resolve?query=QUERYTYPE&host=";
        url = url.replaceFirst("SCHEME", scheme)
                .replaceFirst("HOST", host)
                .replaceFirst("APIVER", apiVersion)
                .replaceFirst("ACCOUNTID", accountId)
                .replaceFirst("QUERYTYPE", queryType);

        // The host list is appended without URL encoding.
        url += query;

        logDebug(TAG, "dns_httpdns_api_url: %s", url);

        return url;
    }

    private List<DnsRequest> parseResponse(String query, List<String> hosts, String url, IpType ipType, HttpResponse2 response) {
        List<DnsRequest> dnsRequestList = new ArrayList<DnsRequest>();
        try {
            String responseBody = response.getBody();
            // Stats are reported before the body is checked, so HTTP errors are recorded even when
            // parsing stops early.
            reportStats(query, url, response);

            logDebug(TAG, "response: " + responseBody);
            if (TextUtils.isEmpty(responseBody)) {
                // Returns null rather than an empty list, so the caller moves on to the next
                // server.
                return null;
            }
            JSONObject json = new JSONObject(responseBody);
            JSONArray dns = json.optJSONArray("dns");
            if (dns == null) {
                return null;
            }

            // Success is counted once the "dns" array exists, even if no entry matches a requested
            // host.
            DnsRequestStats.getInstance().incrementSuccessCount(DnsType.SNDNS);
            DnsRequestCounter.getInstance().incrementSuccessCount(isMain);

            for (int i = 0; i < dns.length(); i++) {
                JSONObject obj = dns.getJSONObject(i);
                String host = obj.getString("host");
                // Entries for hosts that were not requested are ignored.
                if (hosts.contains(host)) {
                    HostResultCodeStats.getInstance().setResultCode(host, 1000);
                    DnsRequest dnsRequset = parseHostRecord(host, ipType, obj);
                    if (!DnsManager.isEmptyResult(dnsRequset)) {
                        dnsRequestList.add(dnsRequset);
                    }
                }
            }

        } catch (Exception e) {
            // 解析过程出错，报埋点
            Map<String, String> dataMap = toMap("ex_name", e
                    .getClass().getCanonicalName(), "ex_info", e.getMessage(), "ex_url", url, "dtype", DnsType.SNDNS.name);
            reportStats(query, url, new HttpResponse2().setException(e));

            StatsReporter.sendCustomData("info",
                    "snmaahttpdns_reqerr", dataMap);
            logVerbose(TAG, "requestDns--exception:" + e);
            dnsRequestList = null;
        }
        return dnsRequestList;
    }

    // 解析单个 host 的 json 记录
    private DnsRequest parseHostRecord(String host, IpType ipType, JSONObject obj) {
        DnsRequest dnsRequest = new DnsRequest(DnsType.SNDNS);
        dnsRequest.domain = host;
        dnsRequest.deviceIp = NetworkTypeManager.NetworkMonitor.getDeviceIp();
        dnsRequest.deviceSp = NetworkTypeManager.getInstance().getNetworkSp();
        if ("v2".equalsIgnoreCase(apiVersion)) {
            JSONObject master = obj.optJSONObject("master");
            if (master == null) {
                return null;
            }
            dnsRequest.ttl = "" + Math.max(60, master.optInt("ttl"));
            JSONArray ips6 = master.optJSONArray("ipsv6");
            JSONArray ips = master.optJSONArray("ips");
            dnsRequest.dns = new ArrayList<DnsIp>();//至少给一个空数组，避免空指针异常
            dnsRequest.cname = master.optString("cname", "");
            addAddresses(ipType, dnsRequest, ips, ips6, true);

            JSONObject slaver = obj.optJSONObject("slaver");
            // The slave record is read only when the master has a cname.
            if (!TextUtils.isEmpty(dnsRequest.cname)) {
                if (slaver != null) {
                    dnsRequest.cnameSlave = slaver.optString("cname", "");
                    JSONArray ipsv6Slaver = slaver.optJSONArray("ipsv6");
                    JSONArray ipsSlaver = slaver.optJSONArray("ips");
                    dnsRequest.dnsSlave = new ArrayList<DnsIp>();//至少给一个空数组，避免空指针异常
                    addAddresses(ipType, dnsRequest, ipsSlaver, ipsv6Slaver, false);
                }
            }

        } else {
            dnsRequest.ttl = "" + Math.max(60, obj.optInt("ttl"));
            JSONArray ips6 = obj.optJSONArray("ipsv6");
            JSONArray ips = obj.optJSONArray("ips");
            dnsRequest.dns = new ArrayList<DnsIp>();//至少给一个空数组，避免空指针异常
            addAddresses(ipType, dnsRequest, ips, ips6, true);
        }

        InetAddress inetAddress = null;
        try {
            // Keeps the first local address of the network's family: IPv6 only on an IPV6 network,
            // IPv4 otherwise, including IPV64. It is stored as lastResult only when it is not
            // hijacked and not already in dns. Lookup errors leave lastResult unset.
            if (DnsCacheManager.getInstance().getConfig().dg2localOpen) {
                InetAddress[] inetAddresses = InetAddress.getAllByName(host);
                for (InetAddress ia : inetAddresses) {
                    if (ipType == IpType.IPV6) {
                        if (ia instanceof Inet6Address) {
                            inetAddress = ia;
                            break;
                        }
                    } else {
                        if (ia instanceof Inet4Address) {
                            inetAddress = ia;
                            break;
                        }
                    }
                }
                //判断本地dns解析是否被劫持
                if (inetAddress != null &&
                        !DnsUtil.isHijacked(new InetAddress[]{inetAddress}) &&
                        !DnsUtil.containsAddress(inetAddress, dnsRequest.dns)) {
                    //本地dns解析出来的结果，并不在httpdns解析结果列表里面
                    dnsRequest.lastResult = new DnsIp(inetAddress.getHostAddress());
                }
            }
        } catch (Exception e) {
            //ignore
        }

        return dnsRequest;
    }

    private static void addAddresses(IpType ipType, DnsRequest dnsRequest, JSONArray ips, JSONArray ips6,
                                     boolean isMaster) {
        if (ipType == IpType.IPV4) {
            addJsonAddresses(ips, dnsRequest, isMaster);
        } else if (ipType == IpType.IPV6) {
            addJsonAddresses(ips6, dnsRequest, isMaster);
        } else if (DnsCacheManager.getInstance().getConfig().ipPrefer == 1) {
            addJsonAddresses(ips6, dnsRequest, isMaster);
            addJsonAddresses(ips, dnsRequest, isMaster);
        } else {
            addJsonAddresses(ips, dnsRequest, isMaster);
            addJsonAddresses(ips6, dnsRequest, isMaster);
        }
    }

    private static void addJsonAddresses(JSONArray jsonArray, DnsRequest dnsRequest, boolean isMaster) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            String ip = jsonArray.optString(i);
            if (!TextUtils.isEmpty(ip)) {
                if (isMaster) {
                    dnsRequest.dns.add(new DnsIp(ip));
                } else {
                    // Slave addresses are dropped when dnsSlave has not been created.
                    if (dnsRequest.dnsSlave != null) {
                        dnsRequest.dnsSlave.add(new DnsIp(ip));
                    }
                }
            }
        }
    }

    private void reportStats(String query, String url, HttpResponse2 response) {
        if (response == null) {
            return;
        }
        if (response.getStatusCode() > 0) {
            if (response.getStatusCode() != 200) {
                HostResultCodeStats.getInstance().setResultCode(query, 1005);

                StatsReporter.sendCustomData("info",
                        "snmaahttpdns_request",
                        toMap("statusCode", response.getStatusCode(),
                                "url", url,
                                "spendtime", response.getCostTime(),
                                "dtype", DnsType.SNDNS.name));
            } else if (response.getCostTime() > DnsCacheManager.getInstance().getConfig().dnsServerThresholdTime) {
                logWarn("Network request spendTime: " + response.getCostTime());
                DnsRequestStats.getInstance().incrementLongTimeCount(DnsType.SNDNS);
                DnsRequestCounter.getInstance().incrementLongTimeCount(isMain);
            }
        } else if (response.getExceptionName() != null) {
            // I/O errors give code 1004, and other exceptions give 1006.
            boolean isSocketException = response.isIoError();

            HostResultCodeStats.getInstance().setResultCode(query,
                    isSocketException ? 1004 : 1006);

            StatsReporter.sendCustomData("info",
                    "snmaahttpdns_reqerr", toMap("ex_name", response.getExceptionName(),
                            "ex_info", response.getExceptionMessage(),
                            "ex_url", url, "spendtime", response.getCostTime(), "dtype", DnsType.SNDNS.name));
        }
    }
}
