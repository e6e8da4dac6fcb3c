/*
 * Adapts a DnsCache to the DnsMemoryCache interface: lookup hands the domain to the cache's
 * getValid and returns that entry unchanged.
 */
package com.mivaro.dnscache.lookup;

import com.mivaro.dnscache.cache.DnsCache;

public final class CacheLookupAdapter implements DnsMemoryCache {

    private DnsCache cache = null;

    public CacheLookupAdapter(DnsCache cache) {
        this.cache = cache;
    }

    @Override
    public final com.mivaro.dnscache.model.DnsCacheEntry lookup(String domain) {
        DnsCache dnsCache = this.cache;
        return dnsCache.getValid(domain);
    }
}
