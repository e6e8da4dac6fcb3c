package com.mivaro.dnscache.resolve;

import com.mivaro.dnscache.model.DnsRequest;

import java.util.List;

/**
 * Dns主模块
 * 
 */
public interface DnsResolver {
	/**
	 * main and backup pick the HTTP sources. usingUdpDns adds a last fallback.
	 */
	public void init(DnsType main, DnsType backup, boolean usingUdpDns, boolean userDualStack);

	public DnsRequest resolve(String domain, boolean stopFetchAlways);

	/**
	 * @param domains  域名列表
	 * @return List<DnsRequest>
	 */
	public List resolveAll(List domains, boolean stopFetchAlways);
}
