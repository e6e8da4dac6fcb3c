package com.mivaro.dnscache;

import com.mivaro.dnscache.cache.MemoryDnsCache;
import com.mivaro.dnscache.lookup.CacheLookupAdapter;
import com.mivaro.dnscache.net.networktype.NetworkStateReceiver;
import com.mivaro.dnscache.net.networktype.NetworkTypeManager;
import com.mivaro.dnscache.resolve.DnsManager;
import com.mivaro.dnscache.resolve.FlagStore;
import com.mivaro.dnscache.task.KeyedRunnable;
import com.mivaro.dnscache.util.AppForegroundMonitor;
import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.SaStatisticsBridge;
import com.mivaro.dnscache.util.StatsReporter;
import com.mivaro.dnscache.util.StringCache;

/**
 * Does the setup that init queues. host receives the userId given to init.
 */
final class InitTask extends KeyedRunnable {
  final DnsCacheManager outer;
  final String host;

  InitTask(DnsCacheManager outer, String key, String host) {
    super(key);
    this.outer = outer;
    this.host = host;
  }

  @Override
  public final void doWork() {
    if (DnsCacheManager.appContext == null) {
      // Thrown outside the try, so unlike the failures below it is not swallowed here.
      throw new RuntimeException("DNSCache Init; context can not be null!!!");
    } else {
      try {
        HttpDnsUtils.logDebug("SNHttpdns", "SNHTTPDNS version:2.3.0", new Object[0]);
        this.outer.dataSource = new MemoryDnsCache();
        // memoryCache wraps dataSource, so dataSource must be created first.
        this.outer.memoryCache = new CacheLookupAdapter(this.outer.dataSource);
        this.outer.remoteClient = new DnsManager();
        NetworkTypeManager.init(DnsCacheManager.appContext);
        this.outer.config = new DnsConfigLoader(DnsCacheManager.appContext, this.host);
        this.outer.wildcardHosts = new StringCache();
        NetworkStateReceiver.register(DnsCacheManager.appContext);
        AppForegroundMonitor.getInstance().register(DnsCacheManager.appContext, new ForegroundListener(this.outer));
        FlagStore.getInstance();
        StatsReporter.initReflection();
        SaStatisticsBridge.init();
      } catch (Throwable e) {
        HttpDnsUtils.logVerbose("DNSCache", "InitInner" + e);
      }

    }
  }
}
