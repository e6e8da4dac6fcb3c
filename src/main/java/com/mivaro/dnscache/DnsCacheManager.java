package com.mivaro.dnscache;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.dnscache.cache.DnsCache;
import com.mivaro.dnscache.lookup.DnsMemoryCache;
import com.mivaro.dnscache.model.DnsCacheEntry;
import com.mivaro.dnscache.net.networktype.NetworkTypeManager;
import com.mivaro.dnscache.resolve.DnsResolver;
import com.mivaro.dnscache.resolve.FlagStore;
import com.mivaro.dnscache.stat.DnsRequestCounter;
import com.mivaro.dnscache.stat.DnsRequestStats;
import com.mivaro.dnscache.stat.HostResultCodeStats;
import com.mivaro.dnscache.task.ThreadPoolManager;
import com.mivaro.dnscache.util.AppForegroundMonitor;
import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.PrefsUtil;
import com.mivaro.dnscache.util.StringCache;
import text.CommonUtils2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton that keeps HTTP DNS answers cached for the configured domains and for
 * wildcard subdomains. The cache, config and wildcard set stay null until InitTask assigns them on
 * the pool thread.
 */
public final class DnsCacheManager {
  public boolean enabled;
  public DnsCache dataSource;
  public DnsMemoryCache memoryCache;
  public StringCache wildcardHosts;
  public DnsResolver remoteClient;
  public int timerInterval;
  public boolean httpDnsEnabled;
  public HttpDNSListener listener;
  public boolean persistCache;
  public boolean checkExpired;
  DnsConfigLoader config;
  ConcurrentHashMap pendingTasks;
  final int timerPeriod;
  private boolean timerRunning;
  private Timer timer;
  private HttpDnsTimerTask timerTask;
  private static Object lock;
  private static DnsCacheManager instance;

  static Context appContext;

  private DnsCacheManager() {
    this.enabled = false;
    this.persistCache = true;
    this.checkExpired = true;
    this.timerInterval = 60000;
    this.httpDnsEnabled = false;
    this.timerRunning = false;
    this.timer = null;
    this.timerTask = null;
    this.listener = null;
    this.dataSource = null;
    this.memoryCache = null;
    this.remoteClient = null;
    this.config = null;
    this.wildcardHosts = null;
    this.pendingTasks = new ConcurrentHashMap();
    // timerPeriod is final and copied here, so a later change to timerInterval does not change the
    // timer's period.
    this.timerPeriod = this.timerInterval;
  }

  public final boolean isConfigLoaded() {
    return this.config != null && this.config.configLoaded;
  }

  /**
   * Queues a refresh of every configured domain plus the remembered wildcard hosts. With merge
   * query on, 7 hosts and a merge count of 3 go out as batches of 3, 3 and 1.
   */
  public final void refreshAllDomains() {
    List list = new ArrayList();
    list.addAll(this.config.domainList);
    if (this.config.subDomainOpen) {
      if (this.wildcardHosts.size() > 0) {
        list.addAll(this.wildcardHosts.items);
      }
    }

    int i;
    List list1;
    Iterator iterator;
    String host;
    if (this.config.snHostMergeQuery) {
      i = 0;
      list1 = new ArrayList();
      iterator = list.iterator();

      // hosts are sent in batches of snHostMergeCount, the last batch may be smaller
      while(iterator.hasNext()) {
        host = (String)iterator.next();
        list1.add(host);
        ++i;
        // The i == list.size() test flushes the last partial batch. If snHostMergeCount is 0 or
        // less, the batch size never equals it, so all hosts go out as one batch. An empty list
        // sends nothing.
        if (list1.size() == this.config.snHostMergeCount || i == list.size()) {
          this.checkUpdateList(list1, this.config.netCheckEnabled);
          list1 = new ArrayList();
        }
      }
    } else {
      iterator = list.iterator();

      while(iterator.hasNext()) {
        host = (String)iterator.next();
        // TRUE asks for a remote lookup rather than a copy of the cached entry.
        this.checkUpdate(host, Boolean.TRUE, this.config.netCheckEnabled);
      }
    }

  }

  /**
   * Does nothing when the timer is not running. A cancelled Timer or TimerTask cannot be scheduled
   * again, so both are dropped and startTimer builds new ones.
   */
  public final void stopTimer() {
    try {
      if (!this.timerRunning) {
        return;
      }

      HttpDnsUtils.logDebug("DNSCache", "stopTimer", new Object[0]);
      if (this.timer != null) {
        this.timer.cancel();
        this.timer = null;
      }

      if (this.timerTask != null) {
        this.timerTask.cancel();
        this.timerTask = null;
      }

      this.timerRunning = false;
    } catch (Exception e) {
      HttpDnsUtils.logDebug("DNSCache", "HttpDnsTimerTask--stopTimer failure", new Object[0]);
    }
  }

  public final void onNetworkStatusChanged() {
    HttpDnsUtils.logDebug("DNSCache", "onNetworkStatusChanged..........", new Object[0]);
    // Config is pulled only while HTTP DNS is on and the app is in the foreground.
    if (this.httpDnsEnabled) {
      if (!AppForegroundMonitor.getInstance().isInBackground()) {
        this.config.pullConfig(false);
      }
    }
  }

  /**
   * Same refresh as refreshAllDomains, but it first empties the data source and reports result
   * code stats. It does nothing until the manager is enabled and the data source exists.
   */
  public final void clearAndRefreshAll() {
    if (this.enabled) {
      if (this.dataSource != null) {
        this.dataSource.clear();
        HostResultCodeStats.getInstance().reportAll();
        List list = new ArrayList();
        list.addAll(this.config.domainList);
        if (this.config.subDomainOpen) {
          if (this.wildcardHosts.size() > 0) {
            list.addAll(this.wildcardHosts.items);
          }
        }

        int count;
        List batch;
        Iterator iterator;
        String host;
        if (this.config.snHostMergeQuery) {
          count = 0;
          batch = new ArrayList();
          iterator = list.iterator();

          while(iterator.hasNext()) {
            host = (String)iterator.next();
            batch.add(host);
            ++count;
            if (batch.size() == this.config.snHostMergeCount || count == list.size()) {
              this.checkUpdateList(batch, this.config.netCheckEnabled);
              batch = new ArrayList();
            }
          }
        } else {
          iterator = list.iterator();

          while(iterator.hasNext()) {
            host = (String)iterator.next();
            this.checkUpdate(host, Boolean.TRUE, this.config.netCheckEnabled);
          }
        }

      }
    }
  }

  /**
   * Lazy creation with a check inside the lock. lock is created in the static initializer at the
   * end of the class. On any failure this returns null.
   */
  public static DnsCacheManager getInstance() {
    try {
      if (instance == null) {
        synchronized(lock) {
          if (instance == null) {
            instance = new DnsCacheManager();
          }
        }
      }
    } catch (Exception e) {
      HttpDnsUtils.logDebug("DNSCache", "getInstance failure: " + e, new Object[0]);
      instance = null;
    }

    return instance;
  }

  /**
   * Returns null when the host has no usable cache entry or anything throws. Blank IPs leave null
   * slots, so positions still match record.dns.
   */
  public final DomainInfo[] getDomainInfos(String domain) {
    try {
      DnsCacheEntry record = this.getCachedDomain(domain);
      if (record == null) {
        return null;
      } else {
        ArrayList ipList = record.dns;
        String[] ips = null;
        int i;
        if (ipList != null && ipList.size() != 0) {
          ips = new String[ipList.size()];

          for(i = 0; i < ipList.size(); ++i) {
            if (!TextUtils.isEmpty((CharSequence)ipList.get(i))) {
              ips[i] = (String)ipList.get(i);
            }
          }
        }

        return DomainInfo.createDomainInfos(ips, domain, record.domain);
      }
    } catch (Exception e) {
      return null;
    }
  }

  public final DnsConfigLoader getConfig() {
    return this.config;
  }

  /**
   * Needs config to be set, which happens only after InitTask has run.
   */
  public static boolean isInHostList(String host) {
    return getInstance().config.domainList != null && getInstance().config.domainList.contains(host);
  }

  /**
   * Returns before setup finishes: InitTask creates the cache, config and wildcard set on the
   * thread pool. Only the application context is kept.
   */
  public final void init(Context context, String userId, boolean httpsEnabled, HttpDNSListener listener) {
    this.httpDnsEnabled = httpsEnabled;
    appContext = context.getApplicationContext();
    this.listener = listener;
    ThreadPoolManager.getInstance().execute(new InitTask(this, "SDKInit", userId));
  }

  /**
   * Starts only when the timer is not already running and both httpDnsEnabled and enabled are set.
   * With firstTime the first run waits one period (60000 ms); otherwise it runs at once. After
   * that it repeats every period.
   */
  public final void startTimer(boolean firstTime) {
    try {
      if (!this.timerRunning && this.httpDnsEnabled && this.enabled) {
        HttpDnsUtils.logDebug("DNSCache", "startTimer", new Object[0]);
        this.timerRunning = true;
        if (this.timer == null) {
          this.timer = new Timer();
        }

        if (this.timerTask == null) {
          this.timerTask = new HttpDnsTimerTask();
        }

        if (this.timer != null && this.timerTask != null) {
          this.timer.schedule(this.timerTask, firstTime ? (long)this.timerPeriod : 0L, (long)this.timerPeriod);
        }
      }

    } catch (Exception e) {
      HttpDnsUtils.logVerbose("DNSCache", "HttpDnsTimerTask--startTimer failure");
    }
  }

  /**
   * Returns null rather than an empty array when nothing is cached or a conversion throws.
   */
  public static InetAddress[] resolveInetAddresses(String url) {
    InetAddress[] inets = null;

    try {
      long checkTimeStart = System.currentTimeMillis();
      DomainInfo[] domainInfo = getInstance().getDomainInfos(url);
      if (domainInfo != null && domainInfo.length > 0) {
        List list = new ArrayList();
        String ip = null;

        for(int i = 0; i < domainInfo.length; ++i) {
          DomainInfo info = domainInfo[i];
          if (info != null) {
            ip = info.url;
          }

          if (!TextUtils.isEmpty(ip)) {
            list.add(InetAddress.getByName(ip));
          }
        }

        if (!list.isEmpty()) {
          inets = (InetAddress[])list.toArray(new InetAddress[0]);
          HttpDnsUtils.logDebug("DNSCache", "使用httpdns解析结果%s, 耗时: %d ms", list, System.currentTimeMillis() - checkTimeStart);
        }
      }

      return inets;
    } catch (Exception e) {
      HttpDnsUtils.logVerbose("DNSCache", "获取缓存中httpdns发生异常" + e);
      return inets;
    }
  }

  /**
   * Returns an entry only if it has at least one IP and its host is listed or matches a wildcard.
   * On a miss for a wildcard host, it queues a remote lookup and remembers the host so later
   * refreshes include it.
   */
  public final DnsCacheEntry getCachedDomain(String url) {
    try {
      if (this.httpDnsEnabled && this.enabled) {
        String host = HttpDnsUtils.extractHost(url);
        if (host != null && !TextUtils.isEmpty(host) && (isInHostList(host) || isWildcardHost(host))) {
          DnsMemoryCache memoryCache = this.memoryCache;
          NetworkTypeManager.getInstance().getNetworkType();
          DnsCacheEntry dns = memoryCache.lookup(host);
          if (dns != null && dns.dns != null && dns.dns.size() != 0) {
            return dns;
          } else {
            if (isWildcardHost(host)) {
              this.checkUpdate(host, true, false);
              this.wildcardHosts.add(host);
            }

            return null;
          }
        } else {
          return null;
        }
      } else {
        return null;
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Suffix match against subDomains. A host that matches is still refused if its exact name is in
   * blacklistDomains. Returns false when subdomains are off or the list is null.
   */
  public static boolean isWildcardHost(String url) {
    DnsConfigLoader config = getInstance().config;
    if (config.subDomainOpen && config.subDomains != null) {
      Iterator iterator = config.subDomains.iterator();

      String str;
      do {
        if (!iterator.hasNext()) {
          return false;
        }

        str = (String)iterator.next();
      } while(!url.endsWith(str));

      return config.blacklistDomains == null || !config.blacklistDomains.contains(url);
    } else {
      return false;
    }
  }

  /**
   * pendingTasks holds at most one task per key. The task removes its key only after a successful
   * store, so a failed lookup stays pending.
   */
  public final void checkUpdate(String key, Boolean isRemote, boolean isForce) {
    DomainTask old = (DomainTask)this.pendingTasks.get(key);
    if (old == null) {
      DomainTask st = new DomainTask(new DomainUpdateTask(this, key, isRemote, key, isForce));
      st.setForced(isForce);
      this.pendingTasks.put(key, st);
      st.execute();
    } else {
      // a pending task is only rerun once it is older than a minute
      long interval = System.currentTimeMillis() - old.createdAt;
      // createdAt is set only when the task is built. Once a minute has passed, every later call
      // reruns the same task.
      if (interval > 60000L) {
        old.setForced(isForce);
        old.execute();
      } else {
        HttpDnsUtils.logDebug("checkUpdates", "domain: " + key + " interval check time too short. " + interval + " ms", new Object[0]);
      }
    }

  }

  public final void checkUpdateList(List domainList, boolean isForce) {
    // The key is the list's content hash, so two calls with the same hosts in the same order share
    // one pending entry.
    String key = "" + domainList.hashCode();
    HttpDnsUtils.logInfo(CommonUtils2.buildTriple("checkUpdatesList key:", key, "  domainList.size()=").append(domainList.size()).toString());
    DomainTask old = (DomainTask)this.pendingTasks.get(key);
    if (old == null) {
      DomainTask st = new DomainTask(new DomainListUpdateTask(this, key, domainList, isForce, key));
      st.setForced(isForce);
      this.pendingTasks.put(key, st);
      st.execute();
    } else {
      long interval = System.currentTimeMillis() - old.createdAt;
      if (interval > 60000L) {
        old.setForced(isForce);
        old.execute();
      } else {
        HttpDnsUtils.logDebug("checkUpdates", "domainList: " + (String)domainList.get(0) + " interval check time too short. " + interval + " ms", new Object[0]);
      }
    }

  }

  /**
   * false stops the timer and flushes both stats reporters. true only pulls config.
   */
  public final void resumeOrPause(boolean resume) {
    try {
      this.httpDnsEnabled = resume;
      if (this.httpDnsEnabled) {
        this.config.pullConfig(false);
      } else {
        this.stopTimer();
        DnsRequestStats.getInstance().reportStats();
        DnsRequestCounter.getInstance().reportStats();
      }
    } catch (Exception e) {
      HttpDnsUtils.logWarn("--resumeOrPause--Runnable--exception");
    }

    HttpDnsUtils.logInfo("resumeOrPause");
  }

  /**
   * The IP lists are copied element by element, so changing the copy leaves the cached entry
   * alone. Other fields are copied by reference. dns.dns must be non-null; dnsSlave may be null.
   */
  public static DnsCacheEntry copyRecord(DnsCacheEntry dns) {
    DnsCacheEntry clone = new DnsCacheEntry();
    clone.domain = dns.domain;
    clone.deviceIp = dns.deviceIp;
    clone.deviceSp = dns.deviceSp;
    clone.localhostSp = dns.localhostSp;
    clone.cname = dns.cname;
    clone.ttl = dns.ttl;
    clone.type = dns.type;
    ArrayList dnsList = new ArrayList();
    Iterator iterator = dns.dns.iterator();

    String ip;
    while(iterator.hasNext()) {
      ip = (String)iterator.next();
      dnsList.add(ip);
    }

    clone.dns = dnsList;
    if (dns.dnsSlave != null) {
      ArrayList slaveList = new ArrayList();
      iterator = dns.dnsSlave.iterator();

      while(iterator.hasNext()) {
        ip = (String)iterator.next();
        slaveList.add(ip);
      }

      clone.dnsSlave = slaveList;
    }

    clone.cnameSlave = dns.cnameSlave;
    return clone;
  }

  /**
   * Refreshes listed hosts and reports stats every uploadTime runs. With uploadTime 5 and a 60 s
   * period, stats go out every 5 minutes.
   */
  private final class HttpDnsTimerTask extends TimerTask {
    private AtomicInteger runCount;

    private HttpDnsTimerTask() {
      this.runCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
      HttpDnsUtils.logDebug("DNSCache", "HttpDnsTimerTask--run before. count = %d", this.runCount.incrementAndGet());

      try {
        if (DnsCacheManager.getInstance().httpDnsEnabled && DnsCacheManager.this.enabled) {
          if (this.runCount.get() % DnsCacheManager.this.getConfig().uploadTime == 0) {
            DnsRequestStats.getInstance().reportStats();
            DnsRequestCounter.getInstance().reportStats();
          }

          if (NetworkTypeManager.NetworkMonitor.isConnected()) {
            if (!AppForegroundMonitor.getInstance().isInBackground() && !HttpDnsUtils.isAppInBackground(DnsCacheManager.appContext)) {
              ArrayList expired = DnsCacheManager.this.dataSource.getAllValid();
              List renewList = new ArrayList();
              List configs = new ArrayList();
              configs.addAll(DnsCacheManager.this.config.domainList);
              if (DnsCacheManager.this.config.subDomainOpen && DnsCacheManager.this.wildcardHosts.size() > 0) {
                configs.addAll(DnsCacheManager.this.wildcardHosts.items);
              }

              Iterator iterator = configs.iterator();

              while(iterator.hasNext()) {
                String host = (String)iterator.next();
                // With checkExpired off, hosts whose flag is unset are skipped.
                if (!DnsCacheManager.getInstance().checkExpired && !FlagStore.getInstance().getFlag(host)) {
                  HttpDnsUtils.logDebug("DNSCache", "HttpDnsTimerTask--run 虽过期但一致host: " + host, new Object[0]);
                  continue;
                }

                DnsCacheEntry record = DnsCacheManager.this.dataSource.get(host);
                // A host is renewed if it has no record, or if its record is among those
                // getAllValid returned.
                if (record == null) {
                  renewList.add(host);
                } else if (expired.size() != 0 && expired.contains(record)) {
                  renewList.add(host);
                }
              }

              // When getAllValid returns nothing, no renewal is sent, even for hosts without a
              // record.
              if (expired.size() == 0) {
                return;
              }

              String host;
              if (DnsCacheManager.this.config.snHostMergeQuery) {
                int i = 0;
                List fList = new ArrayList();
                Iterator renewIterator = renewList.iterator();

                while(renewIterator.hasNext()) {
                  host = (String)renewIterator.next();
                  fList.add(host);
                  ++i;
                  if (fList.size() == DnsCacheManager.this.config.snHostMergeCount || i == renewList.size()) {
                    DnsCacheManager.this.checkUpdateList(fList, false);
                    fList = new ArrayList();
                  }
                }
              } else {
                Iterator renewIterator = renewList.iterator();

                while(renewIterator.hasNext()) {
                  host = (String)renewIterator.next();
                  // Timer refreshes are never forced.
                  DnsCacheManager.this.checkUpdate(host, Boolean.TRUE, false);
                }
              }

              return;
            } else {
              // Connected but in the background: save and clear the wildcard hosts, then stop the
              // timer. When not connected, this run does nothing.
              PrefsUtil.putValue(DnsCacheManager.appContext, "wildcardhost", DnsCacheManager.this.wildcardHosts.toString());
              DnsCacheManager.this.wildcardHosts.clear();
              DnsCacheManager.this.stopTimer();
            }
          }
        }
      } catch (Exception e) {
        HttpDnsUtils.logDebug("DNSCache", "HttpDnsTimerTask--exception", new Object[0]);
      }

    }
  }

  /**
   * Wraps a queued update with its creation time, which checkUpdate uses to limit reruns.
   */
  private static final class DomainTask {
    public Runnable task;
    public long createdAt;
    private boolean forced = false;

    public DomainTask(Runnable task) {
      this.task = task;
      this.createdAt = System.currentTimeMillis();
    }

    public final void execute() {
      try {
        // A submit failure is swallowed, so the key stays in pendingTasks until a minute has
        // passed.
        ThreadPoolManager.getInstance().execute(this.task);
      } catch (Throwable ignored) {
      }

    }

    public final void setForced(boolean isForce) {
      this.forced = isForce;
    }
  }

  static {
    lock = new Object();
  }
}
