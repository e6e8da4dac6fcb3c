/*
 * Resolves host names over HTTP DNS and returns one DnsRequest per host. resolve builds a query
 * URL from one of two Base64-decoded prefixes. It picks the validation form when the local
 * resolver returns addresses, fetches the URL with 10-second timeouts and turns the first A record
 * into a DnsRequest. Along the way it updates shared singletons: per-host result codes in
 * HostResultCodeStats, per-type counts in DnsRequestStats, main or backup counts in
 * DnsRequestCounter, and a per-domain diff flag in FlagStore. reportResult turns the HTTP status,
 * timing or exception into result codes and custom events.
 */
package com.mivaro.dnscache.request;

import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.dnscache.DnsCacheManager;
import com.mivaro.dnscache.net.HttpRequest2;
import com.mivaro.dnscache.net.HttpResponse2;
import com.mivaro.dnscache.net.networktype.NetworkTypeManager;
import com.mivaro.dnscache.resolve.DnsSource;
import com.mivaro.dnscache.resolve.DnsType;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpDnsResolver2 implements DnsSource {

    /**
     * Prefix for the query sent when the local resolver gives no addresses; resolve appends the
     * host and, when useEncryptApi is on, a signature path.
     */
    private static final String plainQueryPrefix = new String(Base64.decode("aHR0cDovL2h0dHBkbnMuemRucy5jbjo0MTQxOS9pZC8xNzE5MDAyNTg0L25hbWUv", 2));
    /**
     * Prefix for the validation query; resolve appends the host, "/ips/", the comma-joined local
     * addresses and, when useEncryptApi is on, a signature path.
     */
    private static final String ipsQueryPrefix = new String(Base64.decode("aHR0cDovL2h0dHBkbnMuemRucy5jbjo0MTQxOS92YWxpZGF0aW9uL2lkLzE3MTkwMDI1ODQvbmFtZS8=", 2));
    private com.mivaro.dnscache.net.HttpClient2 httpClient;
    /**
     * Selects the main or backup counters in DnsRequestCounter and labels the debug log; it is set
     * only in the constructor.
     */
    private boolean mainServer;

    public HttpDnsResolver2(boolean isMain) {
        this.mainServer = false;
        mainServer = isMain;
        // One client per resolver, reused by every resolve call.
        httpClient = new com.mivaro.dnscache.net.HttpClient2();
    }

    @Override
    public final List resolveAll(List list, boolean checkDiff) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        do {
            if (!it.hasNext()) {
                return arrayList;
            }
            String host = (String) it.next();
            com.mivaro.dnscache.model.DnsRequest dnsRequest = resolve(host, checkDiff);
            if (com.mivaro.dnscache.resolve.DnsManager.isEmptyResult(dnsRequest)) {
                return arrayList;
            }
            arrayList.add(dnsRequest);
        } while (true);
    }

    @Override
    public final com.mivaro.dnscache.model.DnsRequest resolve(String host, boolean checkDiff) {
        com.mivaro.dnscache.model.DnsRequest dnsRequest;
        // Declared outside the try so the catch block can report the URL; it is still empty if the
        // failure comes before the URL is built.
        String zdnsReqUrl = "";

        try {
            com.mivaro.dnscache.util.HttpDnsUtils.logDebug("ZHttpDns", "request %s httpdns in the %s", new Object[]{host, mainServer ? "main" : "backup"});
            // With persistCache off, no request is sent and no counter or result code is touched.
            if (!com.mivaro.dnscache.DnsCacheManager.getInstance().persistCache) {
                com.mivaro.dnscache.util.HttpDnsUtils.logWarn("zdns invalid, host hijacked");
                return null;
            }
            /*** 先设置初始状态码, 该状态会在数据回来之后再次修正为其他状态 ***/
            com.mivaro.dnscache.stat.HostResultCodeStats.getInstance().setResultCode(host, 1003);

            StringBuilder stringBuilder = new StringBuilder();
            ArrayList localIps = new ArrayList();
            ArrayList remoteIps = new ArrayList();
            // The local answer picks the query form. A null or empty array sends the plain query
            // and leaves localIps empty, and an empty localIps later selects the bare-array parse.
            InetAddress[] inetAddressArr = com.mivaro.dnscache.util.DnsUtil.resolveLocalDns(host);
            if (inetAddressArr != null && inetAddressArr.length > 0) {
                stringBuilder.append(ipsQueryPrefix);
                stringBuilder.append(host);
                stringBuilder.append("/ips/");
                for (InetAddress inetAddress : inetAddressArr) {
                    localIps.add(inetAddress.getHostAddress());
                }
                for (int i = 0; i < localIps.size(); i++) {
                    if (i == localIps.size() - 1) {
                        stringBuilder.append((String) localIps.get(i));
                    } else {
                        stringBuilder.append((String) localIps.get(i));
                        stringBuilder.append(",");
                    }
                }
                if (com.mivaro.dnscache.DnsCacheManager.getInstance().getConfig().useEncryptApi) {
                    stringBuilder.append(com.mivaro.dnscache.util.HttpDnsUtils.buildSignaturePath(host));
                }
                zdnsReqUrl = stringBuilder.toString();
            } else {
                stringBuilder.append(plainQueryPrefix);
                stringBuilder.append(host);
                if (com.mivaro.dnscache.DnsCacheManager.getInstance().getConfig().useEncryptApi) {
                    stringBuilder.append(com.mivaro.dnscache.util.HttpDnsUtils.buildSignaturePath(host));
                }
                zdnsReqUrl = stringBuilder.toString();
            }
            com.mivaro.dnscache.util.HttpDnsUtils.logDebug("ZHttpDns", "zdns_httpdns_api_url: " + zdnsReqUrl);
            // Both counters are bumped before the call, so a request that fails still counts
            // toward tc but not toward sc.
            com.mivaro.dnscache.stat.DnsRequestStats.getInstance().incrementRequestCount(DnsType.ZDNS);
            com.mivaro.dnscache.stat.DnsRequestCounter.getInstance().incrementRequestCount(mainServer);
            HttpRequest2 httpRequest2 = new HttpRequest2(zdnsReqUrl);
            httpRequest2.setConnectTimeout(10000);
            httpRequest2.setReadTimeout(10000);
            HttpResponse2 execute = this.httpClient.execute(httpRequest2);
            String body = execute.getBody();
            // Reported before the body is parsed, so status and timing are recorded even if the
            // JSON parsing below throws.
            reportResult(host, zdnsReqUrl, execute);
            com.mivaro.dnscache.util.HttpDnsUtils.logDebug("ZHttpDns", "zdns response: " + body);
            if (!TextUtils.isEmpty(body)) {
                JSONArray records;
                int status;
                // without local ips the answer is a bare record array
                if (localIps.size() == 0) {
                    records = new JSONArray(body);
                    // Setting status to 1 makes the diff report at the end run for every plain
                    // query whose body parses.
                    status = 1;
                } else {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing "status", or one that is not an Integer, throws here and sends
                    // control to the catch block.
                    status = ((Integer) jsonObject.get("status")).intValue();
                    String string = jsonObject.getString("rrs");
                    records = new JSONArray(string);
                }
                int index = 0;
                // Takes the first record whose type is "A", skips other types and ignores any
                // later A records; if none matches, dnsRequest stays null.
                while (true) {
                    if (index >= records.length()) {
                        dnsRequest = null;
                        break;
                    }
                    JSONObject record = records.getJSONObject(index);
                    if (!record.get("type").equals("A")) {
                        index++;
                        continue;
                    }
                    dnsRequest = new com.mivaro.dnscache.model.DnsRequest(DnsType.ZDNS);
                    dnsRequest.domain = host;
                    dnsRequest.deviceIp = NetworkTypeManager.NetworkMonitor.getDeviceIp();
                    dnsRequest.deviceSp = NetworkTypeManager.getInstance().getDeviceSp();
                    // The ttl is stored as a string; a ttl of 60 becomes "60".
                    dnsRequest.ttl = "" + ((Integer) record.get("ttl")).intValue();
                    JSONArray addresses = record.getJSONArray("rrs");
                    dnsRequest.dns = new ArrayList();
                    // Each address goes into the result and also into remoteIps for the comparison
                    // against the local list.
                    for (int i = 0; i < addresses.length(); i++) {
                        dnsRequest.dns.add(new com.mivaro.dnscache.model.DnsIp(addresses.optString(i)));
                        remoteIps.add((String) addresses.opt(i));
                    }
                    break;
                }

                // Computed even when no A record was found; remoteIps is then empty.
                boolean ipsDiffer = !com.mivaro.dnscache.util.HttpDnsUtils.isSameList(remoteIps, localIps);
                if (dnsRequest != null) {
                    // Code 1000 replaces the initial 1003 only when an A record was parsed.
                    com.mivaro.dnscache.stat.HostResultCodeStats.getInstance().setResultCode(host, 1000);
                    com.mivaro.dnscache.stat.DnsRequestStats.getInstance().incrementSuccessCount(DnsType.ZDNS);
                    com.mivaro.dnscache.stat.DnsRequestCounter.getInstance().incrementSuccessCount(mainServer);
                    // The listener is told only when ipsDiffer differs from the flag FlagStore
                    // holds for this domain. Storing the new value right after means a repeated
                    // outcome triggers no second notice.
                    if (ipsDiffer != com.mivaro.dnscache.resolve.FlagStore.getInstance().getFlag(dnsRequest.domain) && com.mivaro.dnscache.DnsCacheManager.getInstance().listener != null) {
                        com.mivaro.dnscache.DnsCacheManager.getInstance().listener.notifyDiffStatus(dnsRequest.domain, ipsDiffer);
                    }
                    com.mivaro.dnscache.resolve.FlagStore.getInstance().setFlag(dnsRequest.domain, ipsDiffer);
                }
                // The diff report and diff count run whenever status is 1, with or without an A
                // record; postCheck also needs a differing list and checkDiff set.
                if (status == 1) {
                    com.mivaro.dnscache.util.StatsReporter.reportDiff(host, remoteIps, localIps, ipsDiffer);
                    com.mivaro.dnscache.stat.DnsRequestCounter.getInstance().incrementDiffCount(mainServer);
                    if (ipsDiffer && checkDiff) {
                        com.mivaro.dnscache.util.StatsReporter.postCheck(host);
                    }
                }
            } else {
                dnsRequest = null;
            }
        } catch (Exception e) {
            // Any exception thrown in the try, such as a JSON error, is reported both through
            // reportResult, with a response that wraps the exception, and as a request-error
            // event.
            Map zdnsEvInfo = com.mivaro.dnscache.util.HttpDnsUtils.toMap("ex_name", e.getClass().getCanonicalName(), "ex_info", e.getMessage(), "ex_url", zdnsReqUrl, "dtype", DnsType.ZDNS.name);
            reportResult(host, zdnsReqUrl, new com.mivaro.dnscache.net.HttpResponse2().setException(e));
            com.mivaro.dnscache.util.StatsReporter.sendCustomData("info", "snmaahttpdns_reqerr", zdnsEvInfo);
            com.mivaro.dnscache.util.HttpDnsUtils.logDebug("ZHttpDns", "requestDns--exception:" + e);
            dnsRequest = null;
        }
        return dnsRequest;
    }

    /**
     * A positive status other than 200 sets code 1005 and sends a request event. A 200 slower than
     * dnsServerThresholdTime bumps the long-time counters. A non-positive status with an exception
     * name sets 1004 for I/O errors or 1006 otherwise and sends an error event. A fast 200, or no
     * status and no exception, records nothing.
     */
    private void reportResult(String host, String url, com.mivaro.dnscache.net.HttpResponse2 response) {
        if (response == null) {
            return;
        }
        if (response.getStatusCode() > 0) {
            if (response.getStatusCode() != 200) {
                com.mivaro.dnscache.stat.HostResultCodeStats.getInstance().setResultCode(host, 1005);
                Map zdnsEvInfo = com.mivaro.dnscache.util.HttpDnsUtils.toMap("statusCode", Integer.valueOf(response.getStatusCode()), "url", url, "spendtime", Long.valueOf(response.getCostTime()), "dtype", DnsType.ZDNS.name);
                com.mivaro.dnscache.util.StatsReporter.sendCustomData("info", "snmaahttpdns_request", zdnsEvInfo);
            } else if (response.getCostTime() > DnsCacheManager.getInstance().getConfig().dnsServerThresholdTime) {
                com.mivaro.dnscache.util.HttpDnsUtils.logWarn("Network request spendTime: " + response.getCostTime());
                com.mivaro.dnscache.stat.DnsRequestStats.getInstance().incrementLongTimeCount(DnsType.ZDNS);
                com.mivaro.dnscache.stat.DnsRequestCounter.getInstance().incrementLongTimeCount(mainServer);
            }
        } else if (response.getExceptionName() != null) {
            boolean isIoError = response.isIoError();
            com.mivaro.dnscache.stat.HostResultCodeStats.getInstance().setResultCode(host, isIoError ? 1004 : 1006);
            Map zdnsInfo = com.mivaro.dnscache.util.HttpDnsUtils.toMap("ex_name", response.getExceptionName(), "ex_info", response.getExceptionMessage(), "ex_url", url, "spendtime", Long.valueOf(response.getCostTime()), "dtype", DnsType.ZDNS.name);
            com.mivaro.dnscache.util.StatsReporter.sendCustomData("info", "snmaahttpdns_reqerr", zdnsInfo);
        }
    }
}
