/*
 * Fetches the remote configuration on a background thread, trying endpoints as a fixed chain of
 * fallbacks until one succeeds. The task first reuses the endpoint recorded in the owner's
 * lastSucHost. It then tries the two hosts in DnsConfigLoader.fastCfgHosts, resolved through local
 * DNS, then one IP from each built-in IP group, and finally the configuration cached on disk.
 * Every network attempt goes through owner.requestConfig, and a success writes the winning host or
 * IP back into lastSucHost so the next pull starts there. Whatever the outcome, the task ends by
 * stamping the owner's lastPullTime and setting configLoaded.
 */
package com.mivaro.dnscache;

import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.dnscache.net.networktype.NetworkTypeManager;
import com.mivaro.dnscache.task.KeyedRunnable;
import com.mivaro.dnscache.util.DnsUtil;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * config接口请求任务
 */
final class ConfigPullTask extends KeyedRunnable {
    final DnsConfigLoader owner;
    final String host;
    /**
     * Passed through requestConfig to parseConfig as onlyReset: true refreshes domain caches only
     * on the first load, false refreshes them on every successful parse.
     */
    final boolean forceRefresh;

    ConfigPullTask(final DnsConfigLoader loader, String key, String h, boolean f) {
        super(key);
        owner = loader;
        host = h;
        forceRefresh = f;
    }

    @Override
    public void doWork() {
        // With no connection the task returns before touching lastPullTime or configLoaded, so
        // neither is updated for this run.
        if (!NetworkTypeManager.NetworkMonitor.isConnected()) {
            HttpDnsUtils.logVerbose("getconfig", "Network Colsed!!!");
            return;
        }
        // 内部重试, 使其尽量返回结果
        // 优先检测上次请求成功的host或ip
        boolean result = false;
        // Kept in a local copy so the skip check in the host loop still compares against the old
        // value after the field is cleared on failure.
        String lastSucHost = owner.lastSucHost;
        long start = System.currentTimeMillis();
        if(!TextUtils.isEmpty(lastSucHost)) {
            HttpDnsUtils.logDebug("getconfig", "use lastSucHost:%s request config api.", lastSucHost);
            result = owner.requestConfig(host, forceRefresh, lastSucHost);
            if (!result) {
                owner.lastSucHost = "";
            }
        }

        // host 级别失败重试
        if (!result) {
            String hosts[] = new String[2];
            // nextInt(3) yields 0, 1 or 2, so the first configured host is tried first in two of
            // every three runs on average and the second host in the rest.
            if(new Random().nextInt(3) < 2){
                hosts[0] = DnsConfigLoader.fastCfgHosts[0];
                hosts[1] = DnsConfigLoader.fastCfgHosts[1];
            }else{
                hosts[0] = DnsConfigLoader.fastCfgHosts[1];
                hosts[1] = DnsConfigLoader.fastCfgHosts[0];
            }

            for (int i = 0; i < 2; i++) {
                // 优先尝试DNS解析的结果
                String host0 = hosts[i];
                if (host0.equalsIgnoreCase(lastSucHost)) {  // 如果与上次成功的host相同, 则跳过之
                    continue;
                }

                // DNS解析并验证ip是否合法,若返回空则跳过后面的ip请求
                InetAddress[] newResult = DnsUtil.resolveLocalDns(host0);
                HttpDnsUtils.logDebug("getconfig", "localDNS ips: %s", Arrays.asList(newResult));
                if (HttpDnsUtils.isEmpty(newResult)) {
                    HttpDnsUtils.logVerbose("getconfig", String.format("host %s get localDNS failure/timeout, skip to ips retry", host0));
                    // An empty local DNS answer ends the host loop at once, without trying the
                    // other host, and control goes straight to the IP retries.
                    break;
                } else if (DnsUtil.isHijacked(newResult)) {
                    // A hijacked answer moves on to the other host without sending any request to
                    // this one.
                    continue;
                } else {
                    long now = System.currentTimeMillis();
                    HttpDnsUtils.logDebug("getconfig", "use domain %s request config api，waited %d ms", host0, now - start);
                    // DNS解析成功则不重试
                    result = owner.requestConfig(host, forceRefresh, host0);
                    if(result){
                        owner.lastSucHost = host0;
                        break;
                    }
                }
            }
        }

        // IP级别重试
        if (!result) {
            // The decoded string holds groups separated by '#', each a ';'-separated list of IPs;
            // the groups are shuffled and one random IP is taken from each, so there is at most
            // one request per group.
            String iplist = new String(
                    Base64.decode("MjIyLjE5MC4xMTYuMTM7MjIyLjE5MC4xNTAuMTg4IzExMi4yNS4yMzQuMjMzOzM2LjE1Mi4xOS4xOTAjMTAzLjI1NS45My4xMzY7MTAxLjEyNS4zLjE4Mg==", Base64.NO_WRAP));
            List<String> ipList = Arrays.asList(iplist.split("#"));
            Collections.shuffle(ipList);
            for (String ips : ipList) {
                List<String> ipListArray = Arrays.asList(ips.split(";"));
                Collections.shuffle(ipListArray);
                String ip = ipListArray.get(0);
                long now = System.currentTimeMillis();
                HttpDnsUtils.logDebug("getconfig", "use IP %s reuqest config api，waited %d ms", ip, now - start);
                result = owner.requestConfig(host, forceRefresh, ip);
                if (result) {
                    owner.lastSucHost = ip;
                    break;
                }
            }
        }

        if (!result) {  // 使用缓存配置
            long now = System.currentTimeMillis();
            HttpDnsUtils.logVerbose("getconfig", String.format("use disk cache, waited %d ms", now - start));
            // The disk cache is the last fallback, and loadDiskCache parses it with onlyReset
            // true.
            result = owner.loadDiskCache();
        }

        long now = System.currentTimeMillis();
        // Set even when every attempt failed, so pullConfig's three-second throttle also counts
        // from the end of this run, and configLoaded only means an attempt has finished.
        owner.lastPullTime = now;
        owner.configLoaded = true;
        HttpDnsUtils.logDebug("getconfig", "cur config execute result:%s, total cost:%d ms", result ? "suc" : "fail", now - start);
    }

}
