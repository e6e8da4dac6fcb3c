package com.mivaro.dnscache;

import com.mivaro.dnscache.util.HttpDnsUtils;

public class DomainInfo {

	public String id = null;
	public String url = null;
	public String host = "";

	private DomainInfo(String id, String url, String host) {
		super();
		this.id = id;
		this.url = url;
		this.host = host;
	}

	/**
	 * Returns null, not an empty array, for null or empty source; otherwise one entry per element,
	 * with that element replacing host in url and an empty id.
	 */
	public static DomainInfo[] createDomainInfos(String[] source, String url, String host) {
		if (source == null || source.length == 0) {
			return null;
		}
		DomainInfo[] domainInfos = new DomainInfo[source.length];
		for (int i = 0; i < source.length; i++) {
			String replacedUrl = HttpDnsUtils.replaceHost(url, host, source[i]);
			domainInfos[i] = new DomainInfo("", replacedUrl, host);
		}
		return domainInfos;
	}
}
