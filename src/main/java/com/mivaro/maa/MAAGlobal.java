package com.mivaro.maa;

import android.text.TextUtils;

import com.mivaro.maa.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Mutable static configuration shared across the SDK. The defaults below hold until changed.
 */
public class MAAGlobal {

    public static final String version = "V2.2";

    public static enum maa_status {
        OPEN, CLOSE, SAMPLE
    }

    //加速开关
    public static maa_status MAA_STATUS = maa_status.CLOSE;
    /**
     * Both protocols start CLOSE, so getMaaSpeedUp returns -1 for either until a status changes.
     */
    public static maa_status MAA_STATUS_HTTPS = maa_status.CLOSE;

    //采样比例
    public static int percent = 50;
    public static int percentHttps = 50;

    public static int unReadBodyTimeoutS = 60;//unReadBody超时时间，单位:秒
    public static int unReadBodyQueueSize = 100;//unReadBody队列元素上限

    //cronet引擎相关参数
    public static int cronetAllConnMax = 256;
    public static int cronetGroupConnMax = 256;
    /**
     * Timeouts are in milliseconds: 20 * 1000 is 20 seconds.
     */
    public static int cronetConnTimeout = 20 * 1000;
    public static int cronetReadTimeout = 20 * 1000;
    public static int cronetWriteTimeout = 20 * 1000;

    //是否开启HttpDns
    public static boolean httpdns = false;

    //https下，直接使用ip时不走httpsMaa加速
    public static boolean httpsIpSkip = true;

    public static boolean mecdnOpen = false;//ME-CDN开关

    //HTTP代理转发规则IP白名单拦截器
    public static boolean isMAAFilter = false;
    //HTTPS代理转发规则IP白名单拦截器
    public static boolean isMAAFilterHttps = false;

    /**
     * Whitelist entries match either a full URL string or a host. Blacklist entries are checked
     * against hosts only.
     */
    public static List<String> whiteList = new ArrayList<String>();
    public static Set<String> blackList = new HashSet<String>();

    public static List<String> whiteListHttps = new ArrayList<String>();
    public static Set<String> blackListHttps = new HashSet<String>();

    public static boolean uaFlag = true;//给MAA加上tag标签

    public static boolean urlconnOpen = false;//是否允许urlconnection的方式使用maa

    public static final String[] CONFIG_DOMAINS = new String[]{"fastcfg.example", "fastcfg-cn.example"};

    public static boolean v4Prefer = false;

    public static boolean mrOpen = false;//底层自动重试开关

    public static boolean mrH2Open = false;//h2的首包超时

    public static int mrDelayInterval = 3000;//穿行重试下一条线路的时间间隔，3秒

    public static boolean mrTriggerSlow = true;//mr策略中是否包含慢触发

    public static boolean mrTrigger5xx = true;//mr策略中是否包含5xx触发

    public static boolean mrTriggerCertErr = true;//mr策略中是否包含证书错误触发

    /**
     * TreeSet keeps the trigger codes sorted and without duplicates.
     */
    public static Set<Integer> mrTriggerCodeSet = new TreeSet<Integer>();//mr策略中是否包含指定错误码

    public static final String MRT_SLOW = "slow";

    public static final String MRT_5XX = "5xx";

    public static final String MRT_NETERR = "neterr";

    public static final String MRT_CERTERR = "certerr";

    public static boolean h2Open = true;//h2开关

    public static boolean mrAddDT = true;//mr策略中是否包含设置deviceToken

    public static boolean logFileOpen = false;//是否将日志写入到文件

    public static int logFileSizeMB = 20;//日志文件大小，单位：MB

    public static boolean perReqTimeoutOpen = false;//单接口超时控制开关

    public static final String configServers = NetworkUtils.decode("aHR0cDovL0hPU1QvbWFhL2dldENvbmZpZ0J5VmVyQWxsLmRv");

    /**
     * Replaces the first "HOST" in configServers. A null or empty host uses CONFIG_DOMAINS[0].
     * Because replaceFirst treats the replacement specially, "$" or "\" in host is not copied
     * literally.
     */
    public static String getConfigServer(String host) {
        if (TextUtils.isEmpty(host)) {
            return configServers.replaceFirst("HOST", CONFIG_DOMAINS[0]);
        } else {
            return configServers.replaceFirst("HOST", host);
        }
    }

    /**
     * These match getMaaSpeedUp's results: -1 refused, 0 not accelerated, 1 accelerated.
     */
    public static final int WHITE_DEFAULT = -1;
    public static final int WHITE_NFAST = 0;
    public static final int WHITE_FAST = 1;
    public static final boolean httpCronet = true;

    public static final String CT_PAGEURL_K = "sn_page_source";
    public static final String CT_TRACE_ID_K = "snTraceId";
    public static final String CT_TRACE_TYPE_K = "snTraceType";

    public static final String CT_TRACE_TYPE_V = "SDK";

    public static final String CT_E_HDNS = "hdns";
    public static final String CT_E_NETWORK = "netlib";

    //https开关
    public static boolean isMAA_START_HTTPS = false;

    @Deprecated
    public static void setProxyOrEncrypt(int i) {

    }

    @Deprecated
    public static void setProxyParameter(String s) {

    }
}
