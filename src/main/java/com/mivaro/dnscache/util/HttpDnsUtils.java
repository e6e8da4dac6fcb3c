/*
 * Helpers shared by the DNS cache code: taking the host out of a URL and swapping it for an IP,
 * telling IP types apart by resolving names, signed request paths, list comparison and joining,
 * process and background checks, and debug message formatting. The methods are static and keep no
 * state of their own. waitForResolve polls HostResultCodeStats, using the timeout from the
 * DnsCacheManager config. The logging helpers return at once until DnsConfigLoader reports it is
 * initialized, and many methods return a default such as false, IPV4, "" or null instead of
 * throwing.
 */
package com.mivaro.dnscache.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.mivaro.dnscache.DnsCacheManager;
import com.mivaro.dnscache.DnsConfigLoader;
import com.mivaro.dnscache.stat.HostResultCodeStats;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class HttpDnsUtils {
    public static String TAG = "HTTPDNS";
    /**
     * The pattern accepts either a run of hex digits, colons and dots that contains a colon (IPv6
     * form) or only digits and dots; it checks characters, not value ranges, so "999.1" also
     * matches.
     */
    private static final Pattern IP_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static void logDebug(String tag, String msg, Object... args) {
        if (!DnsConfigLoader.initialized)
            return;

        // A bad pattern or mismatched arguments are caught here, so a debug call never throws.
        try {
            tag = "[" + tag + "]";
            String log = String.format(msg, args);
        } catch (Exception e) {
            // ignored...
        }
    }

    public static void logVerbose(String tag, String msg, Object... args) {
        if (!DnsConfigLoader.initialized)
            return;

        try {
            tag = "[" + tag + "]";
            String log = String.format(msg, args);
        } catch (Exception e) {
            // ignored...
        }
    }

    public static void logInfo(String msg) {
        if (!DnsConfigLoader.initialized)
            return;
    }

    public static void logWarn(String msg) {
        if (!DnsConfigLoader.initialized)
            return;
    }

    /**
     * 从url中截取host部分
     */
    public static String extractHost(String url) {
        if (url == null) {
            return "";
        }

        String host = url.trim();

        String httpPrefix = "http://";
        String httpsPrefix = "https://";
        int pathStart = 0;
        if (host.toLowerCase().startsWith(httpPrefix)) {
            pathStart = host.indexOf("/", httpPrefix.length() + 1);
            if (pathStart > httpPrefix.length()) {
                host = host.substring(httpPrefix.length(), pathStart);
            } else {
                host = host.substring(httpPrefix.length());
            }

        } else if (host.toLowerCase().startsWith(httpsPrefix)) {
            pathStart = host.indexOf("/", httpsPrefix.length() + 1);
            if (pathStart > httpsPrefix.length()) {
                host = host.substring(httpsPrefix.length(), pathStart);
            } else {
                host = host.substring(httpsPrefix.length());
            }
        } else {
            // Without a scheme the text before the first slash after index 0 is kept, so "a.com/p"
            // gives "a.com"; a string with no slash comes back only trimmed.
            pathStart = host.indexOf("/", 1);
            if (pathStart > 1) {
                host = host.substring(0, host.indexOf("/", 1));
            }
        }

        return host;
    }

    public static IpType getIpTypeOfHost(String host) {
        // A host that cannot be resolved falls back to IPV4; only the first resolved address is
        // checked, and IPV64 is never returned.
        IpType ret = IpType.IPV4;

        InetAddress[] hostAddressList = new InetAddress[0];
        try {
            hostAddressList = DnsUtil.resolveHost(host);
        } catch (UnknownHostException ignored) {
        }

        if (!HttpDnsUtils.isEmpty(hostAddressList) && hostAddressList[0] instanceof Inet6Address) {
            ret = IpType.IPV6;
        }

        return ret;
    }

    public static boolean isIpAddress(String host) {
        return IP_PATTERN.matcher(host).matches();
    }

    public static boolean waitForResolve(String hostname) {
        try {
            int resultCode = HostResultCodeStats.getInstance().getResultCode(hostname);
            int timeout = DnsCacheManager.getInstance().getConfig().hijackWaitTimeout;
            logDebug("hijackAndWait", "timeout = %d", timeout);

            // On the main thread the loop is skipped, so the result is just whether the current
            // code is already 1000.
            boolean isMain = Looper.myLooper() == Looper.getMainLooper();
            int startTime = 0;
            // 非主线程中，结果码为1001或1003时继续等待，直到超时
            while (!isMain && startTime < timeout && (resultCode == 1001 || resultCode == 1003)) {
                // The first pause is 200 ms and later ones 500 ms, but the counter always adds
                // 500. With a timeout of 1200 the loop sleeps 200+500+500 ms and stops with the
                // counter at 1500.
                long sleepTime = startTime == 0 ? 200 : 500;
                try {
                    Thread.sleep(sleepTime);
                    logDebug("hijackAndWait", "waiting %s, costTime=%d", hostname, startTime);
                    startTime += 500;
                    resultCode = HostResultCodeStats.getInstance().getResultCode(hostname);
                } catch (InterruptedException e) {
                    break;
                }
            }
            logDebug("hijackAndWait", "host %s total wait costTime=%d", hostname, startTime);
            // Only code 1000 counts as success. Any other code, an interrupt that ends the wait
            // with a different code, or an exception gives false.
            return resultCode == 1000;
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean isEmpty(Object[] obj) {
        return obj == null || obj.length == 0;
    }

    /**
     * 判断当前进程是否为主进程（进程名与包名相同）
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String prossName = readProcessName(Process.myPid());

        return packageName.equals(prossName);
    }

    /**
     * 生成带时间戳和签名的请求路径
     */
    public static String buildSignaturePath(String host) {
        // The same whole-seconds value goes both into the path and into the hashed text: host
        // "a.com" at second 1000 gives "/utc/1000/signature/" followed by 32 hex characters.
        long ts = System.currentTimeMillis() / 1000;
        String key = Md5Util.md5(host + "+" + ts + "+" + "SIGNATURE_SECRET_PLACEHOLDER");
        return "/utc/" + ts + "/signature/" + key;
    }

    public static String replaceHost(String url, String host, String ip) {
        if (url == null) {
            logDebug(HttpDnsUtils.TAG, "URL NULL");
        }
        if (host == null) {
            logDebug(HttpDnsUtils.TAG, "host NULL");
        }
        if (ip == null) {
            logDebug(HttpDnsUtils.TAG, "ip NULL");
        }
        // If any argument is null, the URL comes back unchanged and may itself be null.
        if (url == null || host == null || ip == null) {
            return url;
        }

        return url.replaceFirst(host, ip);
    }

    /**
     * 判断两个ip链表是否相同，或其中一个包含另一个
     */

    public static boolean isSameList(List list1, List list2) {
        // When the sizes differ, the result is true only if the smaller, non-empty list lies
        // wholly inside the larger one: [a,b,c] and [a,b] match, but [] and [a] do not.
        if (list1.size() != list2.size()) {
            if (list2.size() > 0 && list1.containsAll(list2)) {
                return true;
            }
            if (list1.size() > 0 && list2.containsAll(list1)) {
                return true;
            }
            return false;
        } else {
            // When the sizes are equal, only whether list1's items are in list2 is checked, so
            // order does not matter.
            for (int i = 0; i < list1.size(); i++) {
                if (!list2.contains(list1.get(i))) {
                    return false;
                }
            }
            return true;
        }
    }


    public static String joinList(List list) {
        // Each element is cast to String, and the trailing comma is removed afterwards, so [a,b]
        // gives "a,b".
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append((String) list.get(i));
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    public static Map toMap(Object... objects) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // Arguments are read as key, value pairs. An odd count gives an empty map and pairs
            // whose key is not a String are skipped, so toMap("a", 1, 2, 3) gives {a=1}.
            if (objects.length % 2 == 0) {
                for (int i = 0; i < objects.length; i += 2) {
                    if (objects[i] instanceof String) {
                        map.put(String.valueOf(objects[i]), objects[i + 1]);
                    }
                }
            }
        } catch (Exception e) {

        }
        return map;
    }

    /**
     * IP类型枚举
     */
    public enum IpType {
        /**
         * IPV4
         */
        IPV4,
        /**
         * IPV6
         */
        IPV6,
        /**
         * IPV6和IPV4
         */
        IPV64
    }

    /**
     * 检测网络IP类型 判 断features匹配IPV4 还是 IPV6 or IPV64
     */
    public static IpType detectNetIpType() {
        // 使用一个已知域名来检测IP类型
        String testDomain = "m.retail.example";
        // 本地LocalDNS解析域名
        InetAddress[] ips = DnsUtil.resolveLocalDns(testDomain);

        HttpDnsUtils.logDebug(HttpDnsUtils.TAG, "checkNetIpType, ips = %s", Arrays.asList(ips));
        // 在测试域名的解析记录中，IP类型(4 or 6)
        boolean containsIpv4 = false;
        boolean containsIpv6 = false;
        // Addresses of any other class are ignored, and an empty result keeps the IPV4 default.
        for (InetAddress ip : ips) {
            if (ip instanceof Inet4Address) {
                containsIpv4 = true;
            } else if (ip instanceof Inet6Address) {
                containsIpv6 = true;
            }
        }
        // 默认使用IPv4
        IpType ret = IpType.IPV4;
        // 根据测试的IP情况，分析IP协议栈
        if (containsIpv4 && containsIpv6) {
            ret = IpType.IPV64;
        } else if (containsIpv4 && !containsIpv6) {
            ret = IpType.IPV4;
        } else if (!containsIpv4 && containsIpv6) {
            ret = IpType.IPV6;
        }
        logInfo("netIpType = " + ret);
        return ret;
    }

    public static boolean isAppInBackground(Context context) {
        if (context == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = null;
        try {
            if (am != null) {
                appProcesses = am.getRunningAppProcesses();
            }
        } catch (Exception e) {
            // ignored...
        }

        // If the process list cannot be read, the app is treated as not in the background.
        if (appProcesses == null) {
            return false;
        }

        // 获取当前进程pid，遍历appProcesses，看importance是否为前台进程
        int pid = Process.myPid();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pid) {
                logDebug("isBgRunning", "appProcess.importance=%d, if 200 or 100, think it foreground", appProcess.importance);
                // The app counts as in the background when this process's importance is neither
                // IMPORTANCE_FOREGROUND (100) nor IMPORTANCE_VISIBLE (200); a pid missing from the
                // list also gives false.
                return appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            }
        }
        return false;
    }

    private static String readProcessName(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"), 128);
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends the name with a NUL separator; trim removes characters up to
                // U+0020, NUL included, so the name can equal the package name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            if (cmdlineReader != null)
                try {
                    cmdlineReader.close();
                } catch (IOException e1) {
                }
        } finally {
            if (cmdlineReader != null)
                try {
                    cmdlineReader.close();
                } catch (IOException e1) {
                }
        }

        return null;
    }
}
