package com.mivaro.dnscache.cache;

import android.annotation.SuppressLint;

import com.mivaro.dnscache.model.DnsCacheEntry;
import com.mivaro.dnscache.model.DnsIp;
import com.mivaro.dnscache.model.DnsRequest;
import com.mivaro.dnscache.resolve.DnsManager;
import com.mivaro.dnscache.resolve.DnsType;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存，底层用了ConcurrentHashMap;
 * 
 */
public final class MemoryDnsCache implements DnsCache {

	private final int initialCapacity = 8;
	private final int loadFactor = 32;
	@SuppressLint("NewApi")
	public ConcurrentHashMap cache;

	public MemoryDnsCache() {
		cache = new ConcurrentHashMap(initialCapacity, loadFactor);
	}

	public static int defaultTtl = 20; // 判断过期时额外宽限的秒数

	/**
	 * 查询缓存；对过期的、空内容的返回null
	 */
	@Override
	public final DnsCacheEntry getValid(String domain) {
		DnsCacheEntry entity = (DnsCacheEntry) cache.get(domain);

		// A missing entry also gives null. An expired one gives null only once the defaultTtl
		// grace has passed too.
		return entity != null
				&& isExpired(entity, defaultTtl) ? null : entity;
	}

	/**
	 * 查询缓存，不论是否有效
	 */
	@Override
	public final DnsCacheEntry get(String domain) {
		DnsCacheEntry entity = (DnsCacheEntry) cache.get(domain);

		return entity;
	}

	@Override
	public final void clear() {
		cache.clear();
	}

	@Override
	public final DnsCacheEntry convert(DnsRequest dm) {
		try {
			if (DnsManager.isEmptyResult(dm)) {
				return null;
			}

			DnsCacheEntry cacheEntry = new DnsCacheEntry();

			cacheEntry.domain = dm.domain;
			cacheEntry.deviceIp = dm.localhostSp;
			// ttl stores the caching time in milliseconds and deviceSp the lifetime in seconds.
			// isExpired reads both back that way.
			cacheEntry.ttl = String.valueOf(System.currentTimeMillis());
			cacheEntry.dns = new ArrayList<String>();
			cacheEntry.type = dm.type;
			// The lifetime is capped at 300 seconds, so "600" becomes "300" while "120" stays. A
			// non-numeric ttl throws here, and the entry is not cached.
			cacheEntry.deviceSp = String.valueOf(Math.min(300, Integer.valueOf(dm.ttl)));

			for (DnsIp dnsIp : (List<DnsIp>) dm.dns) {
				cacheEntry.dns.add(dnsIp.ip);
			}
			// 强制要求dns真实可用
			if (cacheEntry.dns.size() == 0) {
				return null;
			}
			if (cacheEntry.type == DnsType.SNDNS) {
				cacheEntry.dnsSlave = new ArrayList<String>();

				cacheEntry.localhostSp = dm.cname;
				cacheEntry.cname = dm.cnameSlave;

				if (dm.dnsSlave != null) {
					for (DnsIp dnsIp : (List<DnsIp>) dm.dnsSlave) {
						cacheEntry.dnsSlave.add(dnsIp.ip);
					}
				}

				if (dm.lastResult != null) {
					cacheEntry.cnameSlave = dm.lastResult.ip;
				}
			}

			return cacheEntry;
		} catch (Exception ex) {
			HttpDnsUtils.logVerbose("DnsCacheManager", "convertDomainModel failure: %s", ex);
		}
		
		return null; // 运行异常则不缓存结果
	}

	/**
	 * 取所有即将过期或已过期的域名缓存结果
	 */
	@Override
	public final ArrayList getAllValid() {
		ArrayList mList = new ArrayList<DnsCacheEntry>();
		DnsCacheEntry cacheEntry = null;
		Iterator iter = cache.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			cacheEntry = (DnsCacheEntry) cache.get(entry.getKey());
			if (cacheEntry != null) {
				// A margin of -3 selects entries from 3 seconds before their lifetime ends. With a
				// lifetime of 300, an entry is picked after 297 seconds.
				if (isExpired(cacheEntry, -3)) {
					mList.add(cacheEntry);
				}
			}
		}
		return mList;
	}

	@Override
	public final void put(String domain, final DnsCacheEntry entity) {
		// Entries with no addresses or with any null address are dropped, and the cache keeps
		// whatever it held for the domain.
		if (entity == null || entity.dns == null || entity.dns.size() <= 0) {
			return;
		}
		for (String dns : (ArrayList<String>) entity.dns) {
			if (dns == null)
				return;
		}
		if (cache.get(domain) != null) {
			cache.remove(domain);
		}
		cache.put(domain, entity);
	}

	/**
	 * 缓存时刻起已超过 ttl + extraSeconds 秒则视为过期
	 */
	private static boolean isExpired(DnsCacheEntry entry, long extraSeconds) {
		long cachedAt = Long.parseLong(entry.ttl) / 1000L;
		long ttl = Long.parseLong(entry.deviceSp);
		// For example, cached at second 1000 with a lifetime of 300 and extraSeconds 20, the entry
		// is expired from second 1321.
		return System.currentTimeMillis() / 1000L - cachedAt > ttl + extraSeconds;
	}

}
