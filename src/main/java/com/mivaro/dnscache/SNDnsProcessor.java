package com.mivaro.dnscache;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.dnscache.resolve.DnsType;
import com.mivaro.dnscache.resolve.FlagStore;
import com.mivaro.dnscache.task.ThreadPoolManager;
import com.mivaro.dnscache.model.DnsCacheEntry;
import com.mivaro.dnscache.okhttp.DnsOkhttp3;
import com.mivaro.dnscache.stat.HostResultCodeStats;
import com.mivaro.dnscache.util.DnsUtil;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * httpdns服务提供的安全防劫持功能任务处理器
 * 提供对dns请求进行防劫持处理的预处理接口
 *
 */
public class SNDnsProcessor {

  private static boolean lastHttpDnsOn;
  static String tmpUserId;
  static Context context;
  private static String maaKey;
  private static boolean isSNDnsInit;
  private static boolean isHttpDnsOn;
  private static Object lock = new Object();
  private static HttpDNSListener dnsListener;

  public static void Init(Context ctx, String key, boolean isHttpDnsOnFlag) {
    init(ctx, key, isHttpDnsOnFlag, false, null);
  }

  public static void Init(Context ctx, String key, boolean isHttpDnsOnFlag,
      boolean degrade, HttpDNSListener listener) {
    init(ctx, key, isHttpDnsOnFlag, degrade, listener);
  }

  private static void init(Context ctx, String key, boolean isHttpDnsOnFlag,
      boolean degrade, HttpDNSListener listener) {
    if (ctx == null) {
      throw new RuntimeException("SNDnsProcessor Init; context can not be null!!!");
    }

    // Set before the lock and the main-process check, so every process gets the degrade flag.
    DnsConfigLoader.initialized = degrade;
    synchronized (lock) {
      // Only the main process stores state; elsewhere isSNDnsInit stays false and lookups return
      // null or -1.
      if (HttpDnsUtils.isMainProcess(ctx)) {
        isHttpDnsOn = isHttpDnsOnFlag;
        SNDnsProcessor.lastHttpDnsOn = isHttpDnsOnFlag;
        SNDnsProcessor.maaKey = key;
        dnsListener = listener;
        context = ctx;
        // 如果开关没有开启
        if (!isHttpDnsOn) {
          // isSNDnsInit stays false here, so setHttpDnsOn cannot switch httpdns on later because
          // its guard needs isSNDnsInit.
          return;
        }
        // A user id set before Init was buffered; now that context is set, setUserId submits it to
        // the thread pool.
        if (tmpUserId != null) {
          setUserId(tmpUserId);
        }
        DnsCacheManager.getInstance().init(ctx, key, isHttpDnsOn, dnsListener);
        isSNDnsInit = true;
        return;
      }
    }
  }

  public static void setHttpDnsOn(boolean isHttpDnsOnFlag) {
    // Acts only after a successful init and only when the flag actually changes.
    if (context != null && isSNDnsInit && (isHttpDnsOnFlag != lastHttpDnsOn)) {
      synchronized (lock) {
        SNDnsProcessor.lastHttpDnsOn = isHttpDnsOnFlag;
        isHttpDnsOn = isHttpDnsOnFlag;
        DnsCacheManager.getInstance().resumeOrPause(isHttpDnsOn);
      }
    }
  }

  /**
   * 空实现，不再对旧版okhttp进行设置
   *
   * @deprecated 建议不使用该方法
   */
  @Deprecated
  public static void setOkHttpNetWork(com.squareup.okhttp.OkHttpClient okHttpClient) {
  }

  /**
   * 设置OkHttp3的dns解析器。
   *
   * @param builder 已经被初始化的okhttp3客户端
   * @return 获取dnsresolver对象，如果参数ok则返回该对象，否则则返回null
   */
  public static OkHttpClient.Builder setOkhttp3Dns(OkHttpClient.Builder builder) {
    if (builder == null) {
      HttpDnsUtils.logInfo("参数错误，okhttp3无需httpdns设置");
      return builder;
    }
    return builder.dns(new DnsOkhttp3());
  }

  /**
   * 获取给okhttp3使用的dns解析器
   *
   * @return 新的DnsOkhttp3实例
   */
  public static Dns getHttpDnsForOkhttp3() {
    return new DnsOkhttp3();
  }

  /**
   * 返回某个域名经过httpdns预处理之后使用的ip地址
   *
   * @param host 指定下发的要进行处理的域名，该域名需要是增加到了httpdns服务中的才行
   * @return 返回对应host的DomainInfo数组，httpdns未开启或未初始化时返回null
   * @see DomainInfo
   */
  public static DomainInfo[] getDomainServerIp(String host) {
    if (isHttpDnsOn && isSNDnsInit) {
      return DnsCacheManager.getInstance().getDomainInfos(host);
    }
    return null;
  }

  /**
   * Returns -1 when httpdns does not apply, the cached entry's type code when one exists, and 0
   * for no entry or any exception.
   */
  public static int getHttpDnsFlag(String host) {
    try {
      String domain = HttpDnsUtils.extractHost(host);
      if (TextUtils.isEmpty(domain) || !isHttpDnsOn || !isSNDnsInit) {
        return -1;
      }
      if (!DnsCacheManager.getInstance().enabled) {
        return -1;
      }

      if (!DnsCacheManager.isInHostList(domain) && !DnsCacheManager.isWildcardHost(domain)) {
        return -1;
      }

      DnsCacheEntry entry = DnsCacheManager.getInstance().getCachedDomain(domain);
      if (entry != null && entry.type != null) {
        return entry.type.type;
      }
      return 0;
    } catch (Throwable t) {
    }
    return 0;
  }

  /**
   * 返回某个域名经过httpdns预处理之后使用的ip地址
   *
   * @param host 指定下发的要进行处理的域名，该域名需要是增加到了httpdns服务中的才行
   * @return 返回对应host下发的应该优先使用的ip地址列表（目前处理的策略是优先使用第一个）
   */
  public static String[] lookup(String host) {
    try {
      String domain = HttpDnsUtils.extractHost(host);
      if (TextUtils.isEmpty(domain) || !isHttpDnsOn || !isSNDnsInit) {
        return null;
      }
      // When not configured, the enabled and host-list checks are skipped and only the local DNS
      // fallback below runs.
      if (!DnsCacheManager.getInstance().isConfigLoaded()) {
        // skip
      } else {
        if (!DnsCacheManager.getInstance().enabled) {
          return null;
        }
        if (!DnsCacheManager.isInHostList(domain) && !DnsCacheManager.isWildcardHost(domain)) {
          return null;
        }

        String[] dnss = getHttpdnsWithType(domain);
        if (dnss != null) {
          return dnss;
        }

        // Reports first, then reads the code. Only 1001 or 1003 continue to the fallback.
        HostResultCodeStats.getInstance().reportResult(domain);
        int result = HostResultCodeStats.getInstance().getResultCode(domain);
        if (result != 1001
            && result != 1003) {
          return null;
        }
      }

      if (DnsUtil.isLocalhost(domain)) {
        return null;
      }
      // Waiting for httpdns happens only when local resolution came back empty.
      if (!DnsUtil.isEmptyResult(DnsUtil.getLocalDns(domain, 1000, false))) {
        return null;
      }

      if (HttpDnsUtils.waitForResolve(domain)) {
        // Re-reads the cache, since the wait may have filled it.
        String[] dnss = getHttpdnsWithType(domain);
        if (dnss != null) {
          HttpDnsUtils.logDebug("lookup", "After waiting, domain: %s get httpdns", domain);
          return dnss;
        }
      }
    } catch (Throwable t) {
    }
    return null;
  }

  /**
   * 返回某个域名经过httpdns预处理之后使用的ip地址
   *
   * @param host 指定下发的要进行处理的域名，该域名需要是增加到了httpdns服务中的才行
   * @return cname and ip 返回对应host下发的应该优先使用的ip地址列表（目前处理的策略是优先使用第一个）；
   * @see DnsUtil
   */
  public static String[][] lookup2(String host) {
    try {
      String domain = HttpDnsUtils.extractHost(host);
      if (TextUtils.isEmpty(domain) || !isHttpDnsOn || !isSNDnsInit) {
        return null;
      }
      // Unconfigured falls through to return null, unlike lookup.
      if (!DnsCacheManager.getInstance().isConfigLoaded()) {
        // skip
      } else {
        if (!DnsCacheManager.getInstance().enabled) {
          return null;
        }
        if (!DnsCacheManager.isInHostList(domain) && !DnsCacheManager.isWildcardHost(domain)) {
          return null;
        }

        String[][] dnss = getHttpdnsWithCname(domain);
        if (dnss != null && dnss.length > 0) {
          return dnss;
        }
      }
    } catch (Throwable t) {
    }
    return null;
  }

  /**
   * 获取某个域名的httpdns处理状态
   *
   * @param host 指定下发的要进行处理的域名，该域名需要是增加到了httpdns服务中的才行
   * @return 如果地址或者运营商发生变化返回true，否则就是false
   * @deprecated 不建议使用该方法
   */
  @Deprecated
  public static boolean getDnsDiffStatus(String sHost) {
    String host = sHost;
    if (host != null && isHttpDnsOn && isSNDnsInit) {
      if (!DnsCacheManager.getInstance().enabled) {
        return false;
      }
      host = HttpDnsUtils.extractHost(host);
      return FlagStore.getInstance().getFlag(host);
    }
    return false;
  }

  /**
   * 设置userid
   *
   * @param userId 标记的userid
   */
  public static void setUserId(String userId) {
    if (context == null) {
      // Before Init a null id is kept as an empty string. Afterwards it is passed on unchanged.
      tmpUserId = (userId == null ? "" : userId);
    } else {
      ThreadPoolManager.getInstance().execute(new UserDataSaveTask(userId));
    }
  }

  @Deprecated
  public static void onResume() {
  }

  @Deprecated
  public static void onPause() {
  }

  /**
   * 获取需要进行httpdns处理的dns的获取ip的顺序列表
   *
   * @param domain 指定要找的域名
   * @return ip列表，最后一项为dns类型；无结果时返回null
   */
  private static String[] getHttpdnsWithType(String domain) {
    try {
      DnsCacheEntry entry = DnsCacheManager.getInstance().getCachedDomain(domain);
      if (entry == null || entry.type == null) {
        return null;
      }
      if (entry.dns == null || entry.dns.size() <= 0) {
        return null;
      }
      // Copy, so inserting localhostSp leaves entry.dns untouched.
      ArrayList<String> ipList = new ArrayList<String>(entry.dns);

      // 是否在localdns有效的情况下，迁移dns到localdns域名
      boolean isDg2localOpen = DnsCacheManager.getInstance().getConfig().dg2localOpen;
      if (isDg2localOpen && !TextUtils.isEmpty(entry.localhostSp)) {
        // Any failure here is caught below and makes the whole result null.
        InetAddress localInet = InetAddress.getByName(entry.localhostSp);
        boolean isLocalInetIpv4 = localInet instanceof Inet4Address;
        // localdns插入到第一个同类型地址之后
        int index = -1;
        for (int i = 0; i < ipList.size(); i++) {
          InetAddress addrInet = InetAddress.getByName(ipList.get(i));
          if ((addrInet instanceof Inet4Address && isLocalInetIpv4)
              || (addrInet instanceof Inet6Address && !isLocalInetIpv4)) {
            index = i;
            break;
          }
        }
        if (index >= 0) {
          ipList.add(index + 1, entry.localhostSp);
        }
      }

      // One extra slot holds the type code, so two IPs give length 3 with the type last.
      String[] ips = new String[ipList.size() + 1];
      for (int i = 0; i < ipList.size(); i++) {
        ips[i] = ipList.get(i);
      }
      ips[ipList.size()] = entry.type.type + "";
      return ips;
    } catch (Throwable t) {
    }
    return null;
  }

  /**
   * 获取需要进行httpdns处理的dns的获取ip的顺序列表
   *
   * @param domain 指定要找的域名
   * @return [{master, ip1, ip2}][{cname, ip1, ip2}][{"localdns", ip}]，不存在的项省略
   */
  private static String[][] getHttpdnsWithCname(String domain) {
    try {
      DnsCacheEntry entry = DnsCacheManager.getInstance().getCachedDomain(domain);
      // Only SNDNS entries carry the master/cname layout.
      if (entry == null || entry.type != DnsType.SNDNS) {
        return null;
      }

      if (TextUtils.isEmpty(entry.domain)) {
        return null;
      }
      if (entry.dns == null || entry.dns.isEmpty()) {
        return null;
      }

      //---------------------------- master ----------------------------
      List<String> ipList = DnsUtil.filterAddresses(entry.dns,
          DnsCacheManager.getInstance().getConfig().masterRetryMax, true);
      String[] master;
      // Without at least one filtered master address the whole result is null, even if cname
      // addresses exist.
      if (ipList.size() > 0) {
        master = new String[ipList.size() + 1];
        master[0] = entry.domain;
        for (int i = 0; i < ipList.size(); i++) {
          master[i + 1] = ipList.get(i);
        }
      } else {
        return null;
      }

      //---------------------------- cname master ----------------------------
      String[] cnameIps = null;
      // The cname row is omitted when cname is empty or its filtered slave list is empty.
      if (!TextUtils.isEmpty(entry.cname)) {
        ipList = DnsUtil.filterAddresses(entry.dnsSlave,
            DnsCacheManager.getInstance().getConfig().slaverRetryMax, false);
        if (ipList.size() > 0) {
          cnameIps = new String[ipList.size() + 1];
          cnameIps[0] = entry.cname;
          for (int i = 0; i < ipList.size(); i++) {
            cnameIps[i + 1] = ipList.get(i);
          }
        }
      }

      //---------------------------- local dns ----------------------------
      String localDns = entry.localhostSp;
      // Only null is checked, so an empty localhostSp still produces a localdns row, unlike
      // getHttpdnsWithType.
      if (cnameIps != null) {
        if (localDns != null) {
          return new String[][]{master, cnameIps, {"localdns", localDns}};
        }
        return new String[][]{master, cnameIps};
      }
      if (localDns != null) {
        return new String[][]{master, {"localdns", localDns}};
      }
      return new String[][]{master};
    } catch (Throwable t) {
    }
    return null;
  }
}
