package com.mivaro.dnscache.lookup;

import com.mivaro.dnscache.model.DnsCacheEntry;

/**
 * Looks a domain up in the in-memory cache; null when there is no valid entry.
 */
public interface DnsMemoryCache {

    DnsCacheEntry lookup(String domain);
}
