package com.mivaro.dnscache.resolve;

import com.mivaro.dnscache.model.DnsRequest;

import java.util.List;

public interface DnsSource {

	/**
	 * One upstream source. DnsManager tries its sources in priority order.
	 */
	public DnsRequest resolve(String domain, boolean stopFetchAlways);

	/**
	 * @param domains  域名列表
	 * @return List<DnsRequest>
	 */
	public List resolveAll(List<String> domains, boolean stopFetchAlways);

}
