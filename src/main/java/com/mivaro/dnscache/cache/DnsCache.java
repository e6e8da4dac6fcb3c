package com.mivaro.dnscache.cache;

import com.mivaro.dnscache.model.DnsCacheEntry;
import com.mivaro.dnscache.model.DnsRequest;

import java.util.ArrayList;

/**
 * Dns缓存内容
 * 
 */
public interface DnsCache {

	/**
	 * Unlike get, this may return null for an entry the implementation treats as expired.
	 */
	public DnsCacheEntry getValid(String domain);

	public void put(String domain, DnsCacheEntry entry);

	public DnsCacheEntry get(String domain);

	public void clear();

	public DnsCacheEntry convert(DnsRequest request);

	/**
	 * 取所有即将过期或已过期的缓存结果
	 * 
	 * @return List<DnsCacheEntry>
	 */
	public ArrayList getAllValid();

}
