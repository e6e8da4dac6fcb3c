package com.mivaro.dnscache;

import com.mivaro.dnscache.stat.DnsRequestCounter;
import com.mivaro.dnscache.stat.DnsRequestStats;
import com.mivaro.dnscache.util.AppForegroundMonitor;
import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.PrefsUtil;
import com.mivaro.dnscache.util.StatsReporter;

/**
 * Registered by InitTask with the foreground monitor.
 */
final class ForegroundListener implements AppForegroundMonitor.ForegroundListener {
  final DnsCacheManager outer;

  ForegroundListener(DnsCacheManager outer) {
    this.outer = outer;
  }

  @Override
  public final void onForeground() {
    try {
      HttpDnsUtils.logInfo("onForeground");
      StatsReporter.clearCounters();
      // Passes true here, while network changes and resume pass false.
      this.outer.config.pullConfig(true);
    } catch (Exception e) {
      HttpDnsUtils.logVerbose("DNSCache", "--onForeground--exception: " + e);
    }

  }

  @Override
  public final void onBackground() {
    try {
      HttpDnsUtils.logInfo("onBackground");
      // When not enabled, nothing is saved and the stats are not flushed.
      if (!this.outer.enabled) {
        return;
      }

      // Saved under "wildcardhost" before the in-memory set is cleared, as the timer task does
      // when it finds the app in the background.
      PrefsUtil.putValue(DnsCacheManager.appContext, "wildcardhost", this.outer.wildcardHosts.toString());
      this.outer.wildcardHosts.clear();
      this.outer.stopTimer();
      DnsRequestStats.getInstance().reportStats();
      DnsRequestCounter.getInstance().reportStats();
    } catch (Exception e) {
      HttpDnsUtils.logVerbose("DNSCache", "--onBackground--exception:" + e);
    }

  }
}
