package com.mivaro.dnscache.request;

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
import com.mivaro.dnscache.util.StatsReporter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过httpdns服务获取dns结果
 * 
 */
public final class JxHttpDnsResolver implements DnsSource {
	private static String TAG = "JxHttpDns";
	/* 兼容支持域名 */
	private Set domainHosts = new HashSet();

	/* 兼容支持ip地址 */
	private Set ipHosts = new HashSet();

	/**
	 * Server address that last produced a parsed answer. Empty means none is remembered.
	 */
	private volatile String currentHost = "";
	/**
	 * Carrier at the time currentHost answered. An IP-literal currentHost is dropped when the
	 * carrier changes.
	 */
	private String currentNetwork = "";

	private String httpDnsHost = "";
	private String accountId = "";
	private int timeoutMs = 5000;

	private String hostHeader = "";

	private final boolean isMain;
	private HttpClient2 httpRequester;

	public JxHttpDnsResolver(boolean isPrimaryDns) {
		this.isMain = isPrimaryDns;
		httpRequester = new HttpClient2();
		loadConfig();
	}

	private void loadConfig() {
		DnsConfigLoader config = DnsCacheManager.getInstance().getConfig();

		this.httpDnsHost = config.jxScheme;
		this.accountId = config.jxAccountId;

		// Server domains are ';'-separated. Empty pieces are skipped.
		if (!TextUtils.isEmpty(config.jxServerDomainList)) { // 分号分割
			domainHosts.clear();
			String[] array = config.jxServerDomainList.split(";");
			for (String data : array) {
				if (!TextUtils.isEmpty(data)) {
					domainHosts.add(data);
				}
			}
		}

		// ip列表支持Base64编码设置，以#分组
		if (!TextUtils.isEmpty(config.jxServerIpList)) {
			ipHosts.clear();
			String readData = "";
			// Text containing '.', '#' or ';' is used as is, and anything else is Base64-decoded
			// first. Groups are split by '#', and each group holds ';'-separated IPs that resolve
			// splits later, e.g. "a;b#c" gives groups "a;b" and "c".
			if ((config.jxServerIpList.contains(".")) || (config.jxServerIpList.contains("#")) || (config.jxServerIpList.contains(";"))) {
				readData = config.jxServerIpList;
			} else {
				readData = new String(Base64.decode(config.jxServerIpList, Base64.NO_WRAP));
			}

			String[] ipHostArray = readData.split("#");
			for (String tmpIpHost : ipHostArray) {
				if (!TextUtils.isEmpty(tmpIpHost)) {
					ipHosts.add(tmpIpHost);
				}
			}
		}

		if (!TextUtils.isEmpty(config.jxServerIp)) {
			this.hostHeader = config.jxServerIp;
		}

		// The read timeout is at least 2000 ms. The connect timeout is fixed at 5000 ms.
		this.timeoutMs = Math.max(2000, config.jxServerConnTimeout);
	}

	/**
	 * 通过httpdns同步获取域名的ip值
	 * 
	 * @param domains
	 *            需要获取的域名列表
	 * @return 返回需要获取的host真实ip列表
	 */
	@Override
	public final List resolveAll(List domains, boolean stopFetchAlways) {
		// Stops at the first domain without addresses and returns only the ones before it. The
		// list is empty if the first domain fails.
		List result = new ArrayList();
		Iterator i = domains.iterator();
		while (i.hasNext()) {
			DnsRequest dm = resolve((String) i.next(), stopFetchAlways);
			if (DnsManager.isEmptyResult(dm)) {
				break;
			}
			result.add(dm);
		}
		return result;
	}

	/*
	 * 向指定服务地址请求解析，成功时记录该地址及当前网络
	 */
	private DnsRequest requestHttpDns(String serverAdress, HttpDnsUtils.IpType ipType, String domain) {
		// 按用户网络类型选择查询类型
		String bodyType = "4";
		// IPV64 asks for "4,6" and IPV6 for "6". Every other type asks for "4".
		if (ipType == HttpDnsUtils.IpType.IPV64) {
			bodyType = "4,6";
		} else if (ipType == HttpDnsUtils.IpType.IPV6) {
			bodyType = "6";
		}
		HttpRequest2 request = createRequest(serverAdress, bodyType, domain);
		HttpResponse2 response = httpRequester.execute(request);
		DnsRequest dnsRequest = parseResponse(domain, request.getUrl(), ipType, response);
		// Any parsed record, even one with no addresses, makes this server the remembered one.
		if (dnsRequest != null && !serverAdress.equalsIgnoreCase(this.currentHost)) {
			this.currentHost = serverAdress;
			this.currentNetwork = NetworkTypeManager.getInstance().getDeviceSp();
		}
		return dnsRequest;
	}

	/**
	 * 构建向指定服务地址发送的httpdns请求
	 * 
	 * @param serverAdress
	 *            服务端域名或ip
	 * @param domain
	 * @return
	 */
	private HttpRequest2 createRequest(
			String serverAdress, String bodyType, String domain) {
		boolean resolveIp = false;
		if (HttpDnsUtils.isIpAddress(serverAdress)) {
			resolveIp = true;
		}
		String apiUrl = buildUrl(httpDnsHost, serverAdress, bodyType, domain);

		// http请求
		HttpRequest2 request = new HttpRequest2(apiUrl);
		request.setConnectTimeout(5000);
		request.setReadTimeout(this.timeoutMs);

		// The Host header is sent only when connecting by IP and hostHeader is a name rather than
		// an IP.
		if (resolveIp && !TextUtils.isEmpty(this.hostHeader) && !HttpDnsUtils.isIpAddress(this.hostHeader)) {
			request.setHeaders(Collections.singletonMap("Host", this.hostHeader));
		}
		// 请求计数
		DnsRequestStats.getInstance().incrementRequestCount(DnsType.JXDNS);
		DnsRequestCounter.getInstance().incrementRequestCount(isMain);
		return request;
	}

	private String buildUrl(
			String httpDnsHost, String serverAdress, String bodyType, String domain) {
		// If any part is empty this returns "", and the request is built with an empty URL.
		if ((!(TextUtils.isEmpty(httpDnsHost))) && (!(TextUtils.isEmpty(serverAdress))) && (!(TextUtils.isEmpty(bodyType)))
				&& (!(TextUtils.isEmpty(domain)))) {
			String requestBody = "SCHEME://HOST/v1/ACCOUNTID/resolve?query=QUERYTYPE&host=";
			requestBody = requestBody.replaceFirst("SCHEME", httpDnsHost).replaceFirst("HOST", serverAdress);
			requestBody = requestBody.replaceFirst("ACCOUNTID", this.accountId);
			requestBody = requestBody.replaceFirst("QUERYTYPE", bodyType);
			requestBody = requestBody + domain;

			HttpDnsUtils.logDebug(TAG, "dns_httpdns_api_url: %s", new Object[] { requestBody });

			return requestBody;
		}
		return "";
	}

	/**
	 * 解析http结果
	 * 
	 * @param domain
	 * @param requestUrl
	 * @param response
	 * @return
	 */
	private DnsRequest parseResponse(
			String domain, String requestUrl, HttpDnsUtils.IpType ipType, HttpResponse2 response) {
		DnsRequest result = null;
		try {
			String content = response.getBody();
			// Status and timing are recorded before the body is parsed, so they are counted even
			// when parsing fails.
			checkResponse(domain, requestUrl, response);

			HttpDnsUtils.logDebug(TAG, "response: %s", new Object[] { content });

			if (TextUtils.isEmpty(content)) {
				return result;
			}

			JSONObject json = new JSONObject(content);
			JSONArray dnsArray = json.optJSONArray("dns");
			// Without a "dns" array the result is null and success is not counted.
			if (dnsArray == null) {
				return result;
			}

			// 请求成功
			DnsRequestStats.getInstance().incrementSuccessCount(DnsType.JXDNS);
			DnsRequestCounter.getInstance().incrementSuccessCount(isMain);

			for (int i = 0; i < dnsArray.length(); i++) {
				JSONObject dnsObj = dnsArray.getJSONObject(i);
				// getString throws when "host" is missing, which sends the whole response to the
				// exception path.
				String host = dnsObj.getString("host");
				// Only the first entry whose host matches the requested domain, ignoring case, is
				// used.
				if (domain.equalsIgnoreCase(host)) {
					HostResultCodeStats.getInstance().setResultCode(domain, 1000);

					DnsRequest dm = new DnsRequest(DnsType.JXDNS);
					dm.domain = domain;
					dm.deviceIp = NetworkTypeManager.NetworkMonitor.getDeviceIp();
					dm.deviceSp = NetworkTypeManager.getInstance().getDeviceSp();
					// The ttl is at least 60 seconds, and a missing ttl reads as 0 and becomes 60.
					// The cache later caps it at 300.
					dm.ttl = "" + Math.max(60, dnsObj.optInt("ttl"));

					JSONArray ipsv6Array = dnsObj.optJSONArray("ipsv6");
					JSONArray ipsv4Array = dnsObj.optJSONArray("ips");

					dm.dns = new ArrayList();
					// IPV4 takes only "ips" and IPV6 only "ipsv6". Other types take both, with v6
					// first when ipPrefer is 1.
					if (ipType == HttpDnsUtils.IpType.IPV4) {
						addIps(ipsv4Array, dm);
					} else if (ipType == HttpDnsUtils.IpType.IPV6) {
						addIps(ipsv6Array, dm);
					} else {
						if(DnsCacheManager.getInstance().getConfig().ipPrefer == 1){//ipv6优先
							// add ipv6
							addIps(ipsv6Array, dm);
							// add ipv4
							addIps(ipsv4Array, dm);
						}else{
							// add ipv4
							addIps(ipsv4Array, dm);
							// add ipv6
							addIps(ipsv6Array, dm);
						}
					}

					// The addresses may still be empty here. Callers treat that as failure through
					// isEmptyResult.
					result = dm;
					break;
				}
			}
		} catch (Exception e) {
			Map map = HttpDnsUtils.toMap(new Object[] { "ex_name", e.getClass().getCanonicalName(), "ex_info", e.getMessage(), "ex_url", requestUrl, "dtype",
					DnsType.JXDNS.name });

			// Exceptions are recorded through the same status path as a response that carries the
			// exception.
			checkResponse(domain, requestUrl, new HttpResponse2().setException(e));

			StatsReporter.sendCustomData("info", "snmaahttpdns_reqerr", map);

			HttpDnsUtils.logVerbose(TAG, "requestDns--exception:" + e);
		}
		return result;
	}

	/**
	 * internal ip string[] to ip list
	 * 
	 * @param ipArray
	 * @param dm
	 */
	private static void addIps(
			JSONArray ipArray, DnsRequest dm) {
		// Missing or empty arrays add nothing, and blank strings are skipped.
		if (ipArray != null && ipArray.length() > 0) {
			for (int i = 0, len = ipArray.length(); i < len; i++) {
				String ipv4 = ipArray.optString(i);
				if (!TextUtils.isEmpty(ipv4)) {
					dm.dns.add(new DnsIp(ipv4));
				}
			}
		}
	}

    /**
     * 接口请求返回错误码检测；200;200？+时间阀值;非200
     * @param hostName
     * @param url
     * @param response
     */
    private void checkResponse(String hostName, String url, HttpResponse2 response) {
        if (response == null) {
            return;
        }

        // A positive status means a reply arrived. Non-200 records 1005, and a 200 slower than the
        // threshold bumps the long-time counters.
        if (response.getStatusCode() > 0) { // 请求正常
            if (response.getStatusCode() != 200) {
                HostResultCodeStats.getInstance().setResultCode(hostName, 1005);
				StatsReporter.sendCustomData("info", "snmaahttpdns_request", HttpDnsUtils.toMap("statusCode", response.getStatusCode(), "url", url, "spendtime",
						response.getCostTime(), "dtype", DnsType.JXDNS.name));
                return;
            }
            if (response.getCostTime() > DnsCacheManager.getInstance().getConfig().dnsServerThresholdTime) {
                HttpDnsUtils.logWarn("Network request spendTime: " + response.getCostTime());
                DnsRequestStats.getInstance().incrementLongTimeCount(DnsType.JXDNS);
                DnsRequestCounter.getInstance().incrementLongTimeCount(isMain);
                return;
            }
        } else if (response.getExceptionName() != null) {
            // With no status, an IO error records 1004 and any other exception 1006.
            boolean ioError = response.isIoError();
            HostResultCodeStats.getInstance().setResultCode(hostName, ioError ? 1004 : 1006);
			StatsReporter.sendCustomData("info", "snmaahttpdns_reqerr", HttpDnsUtils.toMap("ex_name", response.getExceptionName(), "ex_info",
					response.getExceptionMessage(), "ex_url", url, "spendtime", response.getCostTime(), "dtype", DnsType.JXDNS.name));
        }
    }

	/**
	 * 依次使用上次成功的服务地址、服务域名、服务ip请求httpdns
	 */
	@Override
	public final DnsRequest resolve(String domain, boolean stopFetchAlways) {
		// Tries the remembered server first, then the server domains, then the server IPs. It
		// returns the first result with addresses.
		long st = System.currentTimeMillis();
		HttpDnsUtils.logDebug(TAG, "request %s httpdns in the %s", new Object[] { domain, (isMain ? "main" : "backup") });

		DnsRequest m = null;
		
		HttpDnsUtils.IpType userIpType = NetworkTypeManager.getInstance().ipType;
		boolean dnsAdressChange = false;

		// 上次请求成功的服务地址；ip地址在网络运营商变化后不再复用
		String serverAdress = this.currentHost;
		// An IP-literal server is not reused after the carrier changes. A remembered domain is
		// always retried.
		if (!TextUtils.isEmpty(serverAdress)) {
			if (HttpDnsUtils.isIpAddress(this.currentHost)) {
				String serverAdressSp = NetworkTypeManager.getInstance().getDeviceSp();
				if ((serverAdressSp != null) && (!serverAdressSp.equalsIgnoreCase(this.currentNetwork))) {
					HttpDnsUtils.logDebug(TAG, "lastNetSp=%s, curNetSp=%s", new Object[] { this.currentNetwork, serverAdressSp });
					this.currentHost = "";
					dnsAdressChange = true;
					serverAdress = this.currentHost;
				}
			}
			if (!dnsAdressChange) {
				HostResultCodeStats.getInstance().setResultCode(domain, 1003);
				m = requestHttpDns(serverAdress, userIpType, domain);
				if (!DnsManager.isEmptyResult(m)) {
					return m;
				} else {
					// A server that failed is forgotten, so the next call starts from the lists.
					this.currentHost = "";
				}
			}
		}

		// 使用服务域名请求
		List<String> tmpHostName = new ArrayList<String>(this.domainHosts);
		for (String serverAdressDomain : tmpHostName) {
			// Skips the server already tried above.
			if ((TextUtils.isEmpty(serverAdressDomain)) || (serverAdressDomain.equalsIgnoreCase(serverAdress))) {
				continue;
			}
			InetAddress[] addressArray = DnsUtil.resolveLocalDns(serverAdressDomain);
			// A failed local lookup ends the whole domain phase, not just this domain, and moves
			// on to the IPs.
			if (HttpDnsUtils.isEmpty(addressArray)) { // 本地解析失败
				HttpDnsUtils.logVerbose(TAG, "host %s get localDNS failure/timeout, skip to ips retry", serverAdressDomain);
				break;
			} else if (!DnsUtil.isHijacked(addressArray)) { // 尚未被劫持
				HttpDnsUtils.logDebug(TAG, "use domain %s request httpdns api\uff0cwaited %d ms",
						new Object[] { serverAdressDomain, Long.valueOf(System.currentTimeMillis() - st) });

				HostResultCodeStats.getInstance().setResultCode(domain, 1003);
				m = requestHttpDns(serverAdressDomain, userIpType, domain);
				if (!DnsManager.isEmptyResult(m)) {
					return m;
				}
			}
		}

		// 使用服务ip请求
		if (this.ipHosts.size() == 0) {
			return null;
		}

		List dnsHosts = new ArrayList(this.ipHosts);
		// Groups are tried in random order, and from each group one random IP is tried per call.
		if (dnsHosts.size() > 1) {
			Collections.shuffle(dnsHosts);
		}
		for (String tmpIpHost : (List<String>) dnsHosts) {
			if (!TextUtils.isEmpty(tmpIpHost)) {
				List tmpIpHostList = new ArrayList();
				String[] parts = tmpIpHost.split(";");
				for (String singleHostIp : parts) {
					if ((!TextUtils.isEmpty(singleHostIp)) && (HttpDnsUtils.isIpAddress(singleHostIp))) {
						tmpIpHostList.add(singleHostIp);
					}
				}
				if (tmpIpHostList.isEmpty()) {
					continue;
				}
				if (tmpIpHostList.size() > 1) {
					Collections.shuffle(tmpIpHostList);
				}
				String serverAdressIp = (String) tmpIpHostList.get(0);
				// Localhost addresses are never used as servers.
				if (!DnsUtil.isLocalhost(serverAdressIp)) { // localhost跳过
					/*
					 * 同用户网络类型(ipv6/v4)
					 */
					HttpDnsUtils.IpType serverIpType = HttpDnsUtils.getIpTypeOfHost(serverAdressIp);
					// Skips a v4 server for a v6-only user and a v6 server for a v4-only user.
					// IPV64 users accept either.
					if (((serverIpType != HttpDnsUtils.IpType.IPV4) || (userIpType != HttpDnsUtils.IpType.IPV6))
							&& ((serverIpType != HttpDnsUtils.IpType.IPV6) || (userIpType != HttpDnsUtils.IpType.IPV4))) {
						HttpDnsUtils.logDebug(TAG, "use ip %s request httpdns api\uff0cwaited %d ms",
								new Object[] { serverAdressIp, Long.valueOf(System.currentTimeMillis() - st) });
						HostResultCodeStats.getInstance().setResultCode(domain, 1003);
						m = requestHttpDns(serverAdressIp, userIpType, domain);
						if (!DnsManager.isEmptyResult(m)) {
							return m;
						}
					} else {
						HttpDnsUtils.logWarn("use ip-host request diff from user network ipType");
					}
				}
			}
		}

		// Null when every server address fails.
		return null;
	}
}
