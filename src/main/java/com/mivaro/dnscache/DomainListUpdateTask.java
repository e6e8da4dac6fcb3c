package com.mivaro.dnscache;

import com.mivaro.dnscache.model.DnsCacheEntry;
import com.mivaro.dnscache.model.DnsRequest;
import com.mivaro.dnscache.task.KeyedRunnable;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.util.Iterator;
import java.util.List;

final class DomainListUpdateTask extends KeyedRunnable {
  final DnsCacheManager outer;
  final List hosts;
  final boolean forceRefresh;
  final String taskKey;

  /**
   * key and key2 are both the list's hash string from checkUpdateList.
   */
  DomainListUpdateTask(DnsCacheManager outer, String key, List hosts, boolean flag, String key2) {
    super(key);
    this.outer = outer;
    this.hosts = hosts;
    this.forceRefresh = flag;
    this.taskKey = key2;
  }

  @Override
  public final void doWork() {
    try {
      List list = this.outer.remoteClient.resolveAll(this.hosts, this.forceRefresh);
      if (list != null && list.size() != 0) {
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
          DnsRequest request = (DnsRequest)iterator.next();
          DnsCacheEntry entry = this.outer.dataSource.convert(request);
          // stop at the first empty result, the task stays pending
          if (entry == null || entry.dns == null || entry.dns.size() == 0) {
            // Results stored before the first empty one remain in the cache.
            return;
          }

          this.outer.dataSource.put(entry.domain, entry);
        }

        // Removed only when every returned result was stored.
        if (this.outer.pendingTasks.get(this.taskKey) != null) {
          this.outer.pendingTasks.remove(this.taskKey);
        }

      } else {
        HttpDnsUtils.logWarn("DNSCache requestDns failure or empty");
      }
    } catch (Exception e) {
      HttpDnsUtils.logVerbose("updateTask thread", e.toString());
    }
  }
}
