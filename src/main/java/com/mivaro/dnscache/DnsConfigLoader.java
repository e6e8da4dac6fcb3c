/*
 * Holds the server-driven settings of the DNS cache and loads them asynchronously. pullConfig
 * throttles calls and queues a ConfigPullTask, which calls back into requestConfig for each
 * endpoint it tries, or into loadDiskCache as a last resort. Both paths end in parseConfig, which
 * saves the raw JSON and copies its fields into the public settings here. It also picks main and
 * backup DNS types by weighted chance and pushes the results into the DnsCacheManager singleton,
 * the stats collectors and the refresh timer. lastPullTime, lastSucHost and configLoaded are
 * shared with the task thread and are therefore volatile.
 */
package com.mivaro.dnscache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.dnscache.model.MAAConfigReqeust;
import com.mivaro.dnscache.net.HttpClient2;
import com.mivaro.dnscache.net.HttpRequest2;
import com.mivaro.dnscache.net.HttpResponse2;
import com.mivaro.dnscache.resolve.DnsType;
import com.mivaro.dnscache.stat.DnsRequestCounter;
import com.mivaro.dnscache.stat.DnsRequestStats;
import com.mivaro.dnscache.stat.HostResultCodeStats;
import com.mivaro.dnscache.task.ThreadPoolManager;
import com.mivaro.dnscache.util.DnsUtil;
import com.mivaro.dnscache.util.HttpDnsUtils;
import com.mivaro.dnscache.util.JsonUtils;
import com.mivaro.dnscache.util.PrefsUtil;
import com.mivaro.dnscache.util.StatsReporter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端配置集中管理加载项,异步更新
 */
public final class DnsConfigLoader {
    private Context context;
    private String pullHost;

    /**
     * Read by ConfigPullTask as its two DNS-resolved candidates; index 0 is also the default host
     * in requestConfig when no domain is given.
     */
    final static String[] fastCfgHosts = {"config-primary.example", "config-backup.example"}; // 备用host列表

    /**
     * Replaced by parseConfig only when the server sends a non-empty HttpDnsDomain array;
     * otherwise the previous list stays.
     */
    public List domainList = null;   // 需要HttpDns解析的域名列表
    /**
     * Written both by pullConfig when it queues a pull and by ConfigPullTask when that pull
     * finishes.
     */
    volatile long lastPullTime = 0; // 上次拉取配置的系统时间, 避免短期内多次拉取
    /**
     * Cleared by ConfigPullTask when a request through it fails, and set to the host or IP that
     * last succeeded.
     */
    volatile String lastSucHost = ""; // 上次请求成功的host或ip

    public volatile boolean configLoaded = false;  // 配置文件是否加载完成
    public static boolean initialized = false;

    // 是否首次加载, 后续都只需要刷新缓存
    private boolean firstLoad = true;

    /**
     * Only positive upload_time values from the server replace this default.
     */
    public int uploadTime = 5;

    public int dnsServerThresholdTime = 1000; // Dns Server查询上报时间阀值(ms)

    public boolean netCheckEnabled = false;   // 是否检测网络地址变化
    public boolean zdnsHostCheck = false;
    public boolean zdnsHostJudge = false;
    /**
     * Chosen by parseDnsList from mainDnsList, and stays SNDNS until a non-empty list arrives.
     */
    private     DnsType mainDnsType = DnsType.SNDNS;   // 主要网络类型
    /**
     * Stays null unless backupOpen is on when backupDnsList is parsed.
     */
    public    DnsType backupDnsType = null;           // 备用类型

    public boolean backupOpen = false;      // 是否备用网络按比例使用
    public int    ipPrefer = 0;             // cache策略优先级

    @Deprecated // 此参数不在使用
    public boolean legacyCacheEnabled = false;

    @Deprecated
    public boolean legacyPullEnabled = false;

    public String  snScheme = "https";    // sn服务请求协议
    public String  snAccountId = "100000";   // sn webdns账号
    public String  snServerIp   = "";
    public String  snServerDomainList = "";
    public String  snServerIpList = "";
    public int snServerConnTimeout = 5000;

    public String  jxScheme = "http";     // jx服务请求协议
    public String  jxAccountId = "";      // jx账号
    public String  jxServerIp   = "";
    public String  jxServerDomainList = "";
    public String  jxServerIpList = "";
    public int jxServerConnTimeout = 5000;

    public int masterRetryMax = 3;      // 主域名请求失败重试次数
    public int slaverRetryMax = 3;      // 备用域名请求失败重试次数
    public String snApiVersion = "v2";

    public boolean useEncryptApi = false;
    /**
     * parseConfig resets this to 0 when commonConfig is present but lacks hsrcStat, although the
     * field starts at 1.
     */
    public int hsrcStat = 1;   // 是否开启统计：0:不开启 1:自定义统计 2:开启DPM统计
    public int dnsServerOpen = 0;
    public String pubDnsServer = "";
    public int hijackWaitTimeout = 10 * 1000;
    public boolean dg2localOpen = true;
    public boolean snHostMergeQuery = false;
    public int snHostMergeCount = 5;

    public boolean subDomainOpen = false; // 是否开启泛子域支持
    /**
     * Replaced as a whole each time commonConfig is parsed, and left empty when the server sends
     * no subDomains.
     */
    public List subDomains = new ArrayList();   // 子域名的后缀列表,已去掉前缀"$"
    public List blacklistDomains = null;

    /**
     * Decoded once at class load; requestConfig replaces its HOST token with the chosen host or
     * IP.
     */
    private static final String configUrlTemplate;
    static {
        configUrlTemplate = new String(Base64.decode("aHR0cDovL0hPU1QvbWFhL2dldENvbmZpZ0J5QXJlYUFsbC5kbw==", Base64.NO_WRAP));
    }
    /**
     * Static, so requestConfig calls are serialized across every loader instance, not only within
     * one.
     */
    private static Object configLock = new Object();
    /**
     * Shared source of the weighted DNS type draws in parseDnsList.
     */
    private static Random random = new Random();

    public DnsConfigLoader(Context context, String host) {
        this.context = context;
        this.pullHost = host;
        try {
            // lastPullTime is still 0 here, so the throttle passes and a first pull is queued
            // unless HTTP DNS is disabled; any throwable is only logged, so construction does not
            // fail because of it.
            pullConfig(true);  // 加载JSON初始化配置
        } catch (Throwable e) {
            HttpDnsUtils.logVerbose("getconfig", "Init failure : " + e);
        }
    }

    /**
     * 从本地缓存中加载配置信息
     */
    final boolean loadDiskCache() {
        // Returns false when nothing is cached or parsing throws; the cached string is the raw
        // HttpDns JSON saved by parseConfig.
        boolean result = false;
        try {
            String config = (String) PrefsUtil.getValue(context, "config", "");
            if (!TextUtils.isEmpty(config)) {
                // onlyReset true means domain caches are refreshed only if this is the first load.
                result = parseConfig(config, true);
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 请求config配置
     * @param host  config请求host
     * @param refreshDns  为false时刷新全部域名缓存
     * @param domain  域名或IP
     */
    final boolean requestConfig(String host, boolean refreshDns, String domain){
        // The whole request, network call included, runs under the lock, so a second caller waits
        // until the first request finishes.
        synchronized (configLock) {
            String url = "";
            try {
                HttpClient2 httpClient = new HttpClient2();

                // The value under DIresU is the Base64 user id written by UserDataSaveTask; it is
                // decoded and sent with the request, or replaced by an empty string when absent.
                String tmpId = (String) PrefsUtil.getValue(context, "DIresU", "");
                if(!TextUtils.isEmpty(tmpId)){
                    tmpId = new String(Base64.decode(tmpId, Base64.NO_WRAP));
                } else {
                    tmpId = "";
                }
                MAAConfigReqeust configReqeust = new MAAConfigReqeust(host, tmpId);
                List<MAAConfigReqeust> list = Arrays.asList(configReqeust);
                // The body is a JSON array holding a single request object built from the host and
                // the user id.
                String param = JsonUtils.toJsonString(list);
                // 首先从业务传来的domain取值，取不到取默认值fastCfgHosts
                if (!TextUtils.isEmpty(domain)) {
                    url = configUrlTemplate.replace("HOST", domain);
                } else {
                    url = configUrlTemplate.replace("HOST", fastCfgHosts[0]);
                }
                HttpDnsUtils.logDebug("getconfig", "url :" + url + ", request :" + param);
                HttpRequest2 request = new HttpRequest2(url);

                // 解决IP请求https证书校验问题
                if (!TextUtils.isEmpty(domain) && HttpDnsUtils.isIpAddress(domain)) {
                    Map<String, String> header = new HashMap<>();
                    header.put("Host", "config-primary.example"); // 如果是用IP请求，需要设置host域名信息
                    header.put("cloudyTraceHeaderHost", "config-primary.example");
                    request.setHeaders(header);
                }

                request.setMethod("POST");
                request.setConnectTimeout(5000);
                request.setReadTimeout(5000);
                request.setBody(param);
                HttpResponse2 response = httpClient.execute(request);

                int errorCode = response.getStatusCode();
                // Only HTTP 200 is parsed; any other status is reported as custom stats and the
                // method returns false.
                if (errorCode == HttpURLConnection.HTTP_OK) {
                    String responseBody = response.getBody();
                    HttpDnsUtils.logDebug("getconfig", "response =" + responseBody);
                    JSONObject json = new JSONObject(responseBody);
                    // getString throws when HttpDns is missing, and the catch below turns that
                    // into false.
                    String configData = json.getString("HttpDns");

                    // The literal "[null]" means the server holds no config yet; it counts as
                    // success so the task stops retrying, and current settings and the disk cache
                    // are left as they are.
                    if ("[null]".equalsIgnoreCase(configData)) {
                        HttpDnsUtils.logVerbose("getconfig", "Server had not create the version-config  data");
                        return true;
                    }
                    return parseConfig(configData, refreshDns);
                } else {
                    HttpDnsUtils.logDebug("getconfig", "getMAAConfig errorCode =" + errorCode);
                    StatsReporter.sendCustomData("info", "snmaahttpdns_request",
                            HttpDnsUtils.toMap("statusCode", errorCode, "url", url));
                }
            } catch (Exception ex) {
                // Exceptions from the client, JSON parsing or parseConfig are reported with their
                // class, message and URL, then fall through to false.
                Map map = HttpDnsUtils.toMap("exname", ex.getClass().getCanonicalName(), "exinfo", ex.getMessage(), "exurl", url);
                StatsReporter.sendCustomData("info", "snmaahttpdns_config", map);
                HttpDnsUtils.logVerbose("getconfig", ex.toString());
            }
            return false;
        }
    }

    /**
     * 解析Config配置信息
     * @param configData  json格式字符串
     * @param onlyReset  为true时仅在首次加载时更新域名缓存，为false时刷新全部域名缓存
     * @return true or false
     */
    private boolean parseConfig(String configData, boolean onlyReset) throws Exception{
        // Only the first element of the parsed array is used; an empty array or a null first
        // element gives false, while any exception propagates to the caller.
        boolean result = true;
        List confgs = JsonUtils.parseJsonArray(configData);
        if (confgs.size() > 0) {
            if (!TextUtils.isEmpty(configData)) {
                // The raw JSON is saved before any field is read, so loadDiskCache later replays
                // exactly this data even if the rest of parsing throws.
                PrefsUtil.putValue(context, "config", configData);  // 保存到本地文件中
                PrefsUtil.putValue(context, "lasttime", System.currentTimeMillis()); // 最后一次拉取的时间
            }

            Map config = (Map) confgs.get(0);
            if (config != null) {
                // A missing HttpDnsStart throws on unboxing, so a config without it fails as a
                // whole.
                boolean httpDnsFlag = (boolean) config.get("HttpDnsStart");
                String[] domains = (String[]) config.get("HttpDnsDomain");
                if (domains != null && domains.length > 0) {
                    domainList = Arrays.asList(domains);
                    HttpDnsUtils.logDebug("getconfig", "domainSupportList: %s", domainList);
                    HostResultCodeStats.getInstance().markPending(Arrays.asList(domains), httpDnsFlag);
                }

                // 服务端httpdns开关
                DnsCacheManager.getInstance().enabled = httpDnsFlag;

                // 解析其他网络参数
                String commonConfigStr = (String) config.get("commonConfig");
                // Without commonConfig every setting below keeps its previous value; with it, each
                // missing key falls back to its default and overwrites the earlier value.
                if (null != commonConfigStr && commonConfigStr.length() > 0) {
                    JSONObject commonConfig = new JSONObject(commonConfigStr);

                    // 默认值
                    int uptimeValue = commonConfig.optInt("upload_time", 5);    // 上传时间
                    // Zero or negative values are ignored, so a bad upload_time leaves the last
                    // accepted value in place.
                    if (uptimeValue > 0) {
                        uploadTime = uptimeValue;
                    }

                    int dnstime = commonConfig.optInt("dnsserver_time", 1000);  // Dns Server时间阀值(ms)
                    if (dnstime > 0) {
                        this.dnsServerThresholdTime = dnstime;
                        HttpDnsUtils.logDebug("getconfig", "getMAAConfig dnsserver_threshold_time =" + dnsServerThresholdTime);
                    }

                    netCheckEnabled = commonConfig.optBoolean("netcheck", false);
                    useEncryptApi = commonConfig.optBoolean("useEncryptApi", false);
                    zdnsHostCheck = commonConfig.optBoolean("zdnsHostCheck", false);
                    zdnsHostJudge = commonConfig.optBoolean("zdnsHostjudge", false);
                    DnsCacheManager.getInstance().checkExpired = commonConfig.optBoolean("httpdnsPerfer", true);
                    // Parsed before backupDnsList because parseDnsList reads it to decide whether
                    // a backup type is set at all.
                    backupOpen = commonConfig.optInt("backupOpen", 0) != 0;
                    parseDnsList(commonConfig.optJSONArray("mainDnsList"), true);
                    parseDnsList(commonConfig.optJSONArray("backupDnsList"), false);
                    ipPrefer = commonConfig.optInt("ipPrefer", 0);
                    hsrcStat = commonConfig.optInt("hsrcStat", 0);
                    dnsServerOpen = commonConfig.optInt("dnsServerOpen", 0);
                    pubDnsServer = commonConfig.optString("pubDnsServer", "");
                    hijackWaitTimeout = commonConfig.optInt("hijackWaitTimeout", 10 * 1000);
                    // sn系配置项
                    snScheme = commonConfig.optString("snScheme", "https");
                    snServerIp = commonConfig.optString("snServerIp", "");
                    snAccountId = commonConfig.optString("snAccountId", "100000");
                    snServerDomainList = commonConfig.optString("snServerDomainList", "");
                    snServerIpList = commonConfig.optString("snServerIpList", "");
                    snServerConnTimeout = commonConfig.optInt("snServerConnTimeout", 5000);
                    // jx系配置项
                    jxScheme = commonConfig.optString("jxScheme", "http");
                    jxServerIp = commonConfig.optString("jxServerIp", "");
                    jxAccountId = commonConfig.optString("jxAccountId", "");
                    jxServerDomainList = commonConfig.optString("jxServerDomainList", "");
                    jxServerIpList = commonConfig.optString("jxServerIpList", "");
                    jxServerConnTimeout = commonConfig.optInt("jxServerConnTimeout", 5000);
                    masterRetryMax = commonConfig.optInt("masterMRTryMax", 3);
                    slaverRetryMax = commonConfig.optInt("slaverMRTryMax", 3);
                    snApiVersion = commonConfig.optString("snApiVer" , "v2");
                    dg2localOpen = commonConfig.optBoolean("dg2localOpen", true);
                    snHostMergeQuery = commonConfig.optBoolean("snHostMergeQuery", false);
                    snHostMergeCount = commonConfig.optInt("snHostMergeCount", 5);
                    subDomainOpen = commonConfig.optBoolean("subDomainOpen", false);
                    parseDomainLists(commonConfig.optJSONArray("subDomains"),
                            commonConfig.optJSONArray("blacklistDomains"));
                }

                // 泛子域配置项, 从本地缓存中初始化已有泛域名
                if (subDomainOpen) {
                    String wildcardHosts = (String) PrefsUtil.getValue(context, "wildcardhost", "");
                    if(!TextUtils.isEmpty(wildcardHosts)) {
                        String[] hosts = wildcardHosts.split(",");
                        for (int i = 0; i < hosts.length; i++) {
                            if(DnsCacheManager.isWildcardHost(hosts[i])){
                                DnsCacheManager.getInstance().wildcardHosts.add(hosts[i]);
                            }
                        }
                    }
                }

                // 配置参数需要立即生效的方法
                DnsCacheManager.getInstance().remoteClient.init(mainDnsType, backupDnsType, (dnsServerOpen != 0), snHostMergeQuery);
                // A value of 1 initializes DnsRequestStats with both types, 2 initializes
                // DnsRequestCounter, and any other value starts neither.
                if (hsrcStat == 1) {
                    DnsRequestStats.getInstance().init(Arrays.asList(mainDnsType, backupDnsType));
                } else if (hsrcStat == 2) {
                    DnsRequestCounter.getInstance().init(mainDnsType, backupDnsType);
                }
                // 如果切换到zdns且开启检测，校验本地与zdns的TXT记录
                // 增加持久化缓存开关，如果zdns验证失败，禁止持久化
                if ((mainDnsType == DnsType.ZDNS || backupDnsType == DnsType.ZDNS) && zdnsHostCheck) {
                    DnsUtil.getInstance();
                    try {
                        String zdnsIp = DnsUtil.lookupTxt("httpdns.zdns.cn");
                        String[] logValue = DnsUtil.buildIpSignature("httpdns.zdns.cn");
                        String localValue = logValue[0];

                        if (TextUtils.isEmpty(localValue) || zdnsIp.equals("error")) {
                            // zdns地址获取异常
                        } else if (localValue.equals(zdnsIp)) {
                            // local信息成功获取，并且匹配
                            DnsCacheManager.getInstance().persistCache = true;
                        } else {
                            if (DnsCacheManager.getInstance().getConfig().zdnsHostJudge) {
                                DnsCacheManager.getInstance().persistCache = false;
                            } else {
                                // 默认先保持现状，缓存机制保持不变
                                DnsCacheManager.getInstance().persistCache = true;
                            }

                            HttpDnsUtils.logDebug("zdnsCheck", "localvalue:%s, dnsvalue:%s", localValue, zdnsIp);
                            final Map oMap = HttpDnsUtils.toMap("domain", "httpdns.zdns.cn", "txtrecord", zdnsIp, "localip", logValue[1]);
                            StatsReporter.reportZdns(oMap);
                        }
                    } catch (Throwable e) {
                        HttpDnsUtils.logDebug("zdnsCheck", e.toString());
                    }
                } else {
                    DnsCacheManager.getInstance().persistCache = true;
                }

                // With onlyReset true, domains are refreshed once, on the first load that has HTTP
                // DNS on, and only that run starts the timer with firstCheck true; with onlyReset
                // false every parse refreshes all domains.
                boolean firstCheck = false;
                if (onlyReset) {
                    if (firstLoad && httpDnsFlag) {
                        DnsCacheManager.getInstance().refreshAllDomains();   // 首次初始化,更新域名缓存
                        firstLoad = false;
                        firstCheck = true;
                    }
                } else {
                    DnsCacheManager.getInstance().refreshAllDomains();  // 刷新全部域名缓存
                    firstLoad = false;
                }
                // The timer is started only while the server flag is on; a later config with the
                // flag off does not start it here.
                if (httpDnsFlag) {
                    // 启动定时解析任务
                    DnsCacheManager.getInstance().startTimer(firstCheck);
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 解析子域名及黑名单列表配置信息
     * @param subDomainArray 子域名列表信息
     * @param blacklistArray 黑名单列表信息
     */
    private void parseDomainLists(JSONArray subDomainArray, JSONArray blacklistArray) {
        // 解析subDomains 格式固定为 $.*.baidu.com $.abc.baidu.com $.abc.def.baidu.com
        List<String> domains = new ArrayList<>();
        // Each entry drops its first character, the "$" prefix, so "$.*.example.com" becomes
        // ".*.example.com"; entries of length 0 or 1 are skipped.
        if ((null != subDomainArray) && (subDomainArray.length() > 0)) {
            for (int i = 0; i < subDomainArray.length(); i++) {
                String domain = String.valueOf(subDomainArray.opt(i));
                if(domain.length() > 1) {
                    domains.add(domain.substring(1)); // 去掉域名前的"$"
                }
            }
        }
        // Both lists are replaced even when the arrays are null, which leaves them empty.
        subDomains = domains;

        // 解析blacklistDomains
        List<String> blacklists = new ArrayList<>();
        if ((null != blacklistArray) && (blacklistArray.length() > 0)) {
            for (int i = 0; i < blacklistArray.length(); i++) {
                blacklists.add(String.valueOf(blacklistArray.opt(i)));
            }
        }
        blacklistDomains = blacklists;
    }

    /**
     * 按比例选取网络类型
     * @param dnsArray 网络类型及比例列表信息
     */
    private void parseDnsList(JSONArray dnsArray, boolean mainType) throws JSONException {
        // A null or empty list leaves the current type untouched.
        if (null == dnsArray || dnsArray.length() == 0) {
            return;
        }
        // The draw in 0..99 is matched against running percent bands. Example with percents 30
        // then 70 and a draw of 45: the first entry fails because 45 is not below 30, total
        // becomes 30, and the second matches because 45 lies between 30 and 100, so its type is
        // used.
        int randNumber=  random.nextInt(100);
        int val = 0, total = 0;
        for (int i = 0; i < dnsArray.length(); i++) {
            JSONObject json = dnsArray.getJSONObject(i);
            int type = json.getInt("type");
            int per = json.optInt("percent", 0);
            // A percent of exactly 100 wins at once whatever the draw; when no entry matches, val
            // stays 0 and DnsType.fromType(0) is used.
            if (per == 100 || (per > 0 && randNumber > total && randNumber < Math.min(total + per, 100))) {
                val = type;
                break;
            } else {
                total+= per;
            }
        }
        if (mainType) {
            mainDnsType = DnsType.fromType(val);
        } else {
            // The backup type is null whenever backupOpen is off, whatever the list contains.
            backupDnsType = backupOpen ? DnsType.fromType(val) : null;
        }
    }

    /**
     * 拉取配置信息
     * @param onlyReset 为true时仅在首次加载时更新域名缓存，为false时刷新全部域名缓存
     */
    public final void pullConfig(boolean onlyReset) {
        // Returns at once when HTTP DNS is globally off, leaving lastPullTime and configLoaded
        // unchanged.
        if (!DnsCacheManager.getInstance().httpDnsEnabled) {
            return;
        }

        long now = System.currentTimeMillis();
        // Calls within 3000 ms of the last stamp are dropped; Math.abs makes this also hold when
        // the clock has moved backwards.
        if (Math.abs(now - lastPullTime) < 3000) {
            return;
        }
        // Stamped before queueing so that quick repeated calls are dropped before the task has
        // even run.
        lastPullTime = System.currentTimeMillis();

        String host = pullHost;
        // Every pull uses the same fixed key "pullConfig" for its KeyedRunnable.
        ThreadPoolManager.getInstance().execute(new ConfigPullTask(this,"pullConfig", host, onlyReset));
    }
}
