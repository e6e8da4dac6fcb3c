package com.mivaro.dnscache;

import com.mivaro.dnscache.model.DnsCacheEntry;
import com.mivaro.dnscache.model.DnsRequest;
import com.mivaro.dnscache.resolve.DnsManager;
import com.mivaro.dnscache.task.KeyedRunnable;
import com.mivaro.dnscache.util.HttpDnsUtils;

final class DomainUpdateTask extends KeyedRunnable {
  final DnsCacheManager outer;
  final Boolean fromRemote;
  final String host;
  final boolean forceRefresh;

  /**
   * checkUpdate passes the same string as key and host. status selects a remote lookup.
   */
  DomainUpdateTask(DnsCacheManager outer, String key, Boolean status, String host, boolean flag) {
    super(key);
    this.outer = outer;
    this.fromRemote = status;
    this.host = host;
    this.forceRefresh = flag;
  }

  @Override
  public final void doWork() {
    try {
      DnsCacheEntry entry;
      if (this.fromRemote) {
        DnsRequest res = this.outer.remoteClient.resolve(this.host, this.forceRefresh);
        if (DnsManager.isEmptyResult(res)) {
          HttpDnsUtils.logWarn("DNSCache requestDns failure or empty");
          return;
        }

        entry = this.outer.dataSource.convert(res);
      } else {
        // Without a remote lookup, a copy of the existing entry is stored again, which needs at
        // least one IP.
        DnsCacheEntry existing = this.outer.dataSource.get(this.host);
        if (existing == null) {
          return;
        }

        if (existing.dns == null || existing.dns.size() == 0) {
          return;
        }

        entry = DnsCacheManager.copyRecord(existing);
      }

      if (entry != null && entry.dns != null && entry.dns.size() != 0) {
        // Stored under entry.domain, which can differ from host.
        this.outer.dataSource.put(entry.domain, entry);
        // The pending entry is removed only after a non-empty store. After a failure it stays, and
        // checkUpdate refuses reruns for a minute.
        if (this.outer.pendingTasks.get(this.host) != null) {
          this.outer.pendingTasks.remove(this.host);
        }
      }

    } catch (Exception e) {
      HttpDnsUtils.logVerbose("updateTask thread", e.toString());
    }
  }
}
