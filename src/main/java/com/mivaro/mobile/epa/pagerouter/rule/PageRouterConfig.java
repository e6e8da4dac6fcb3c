package com.mivaro.mobile.epa.pagerouter.rule;

import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.pagerouter.connector.LogonExternalListener;
import com.mivaro.mobile.epa.pagerouter.connector.PageRouterExternalListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton holding the router settings and the page and login tables.
 */
public class PageRouterConfig {

    private static PageRouterConfig instance;
    /**
     * 应用标识，未设置时为120001
     */
    private String appId;
    /**
     * 后台会话凭据
     */
    private String sessionId;
    /**
     * 标识当前事务的来源
     */
    private SourceConfig.SourceType sourceType;
    /**
     * 外部回调接口监听
     */
    private PageRouterExternalListener externalListener;
    /**
     * 支持路由的页面
     */
    private String[] pageNames = {"sjcz", "zz", "xykhk", "shjf", "xyykt",
            "customerService", "hongbao", "scan", "paycode",
            "myassets", "rxd", "addbankcard", "changemobile", "resetpaypwd",
            "accountbalance", "llcz", "hljsq",
            "redpacket", "fdjsq", "Coupon", "wdyhk",
            "zhaqzx", "wdsz", "zhxx", "paymentSetting", "unfreezeFond", "login",
            "register", "messageCenter", "ysjm", "protocolNavi", "seniorRealNameNavi",
            "bill", "property", "member", "search",
            "setpaypwd", "mobileTransfer", "pfl",
            "etccz", "dqcz", "snmp",
            "suningCardPayCode", "singleClickPay", "bindbankcard",
            "sjpc", "tabhome", "lc", "tabloan",
            "tabexpl", "doubleSign", "metroPayCode",
            "staffCode", "Accountcancellation","scanNew","arScanNew","rwzx","memberRights", "home", "JSZW"};

    /**
     * 需要登录的页面
     */
    private String[] loginRequiredPages = {"customerService", "rxd",
            "resetpaypwd", "unfreezeFond", "protocolNavi",
            "seniorRealNameNavi", "Coupon", "search",
            "setpaypwd","pfl",
            "etccz", "dqcz", "snmp",
            "suningCardPayCode", "singleClickPay"};

    /**
     * tab 标签页面列表
     */
    private List<String> tabPageNames = Arrays.asList(new String[]{"search",
            "snmp", "tabhome", "lc", "tabloan",
            "tabexpl", "doubleSign", "metroPayCode",
            "staffCode", "home"});

    /**
     * 页面 -- >> 当前页面是否需要登录状态
     */
    private Map<String, Boolean> pageStatusMap;
    /**
     * token
     */
    private String token;
    /**
     * 外部登录回调接口监听
     */
    private LogonExternalListener logonListener;

    /**
     * 允许跳转deeplink的host集合
     */
    private List<String> allowedHosts;

    /**
     * Builds pageStatusMap once. Each name in pageNames maps to true if it is also in
     * loginRequiredPages, else false. Example: "resetpaypwd" maps to true, "zz" to false, and
     * "web" has no entry because it is not in pageNames.
     */
    private PageRouterConfig() {
        List<String> loginRequiredPageNames = Arrays.asList(loginRequiredPages);
        pageStatusMap = new HashMap<>();
        // 把页面与登录状态放入到map中
        for (String pageName : pageNames) {
            if (loginRequiredPageNames.contains(pageName)) {
                pageStatusMap.put(pageName, true);
            } else {
                pageStatusMap.put(pageName, false);
            }
        }
    }

    /**
     * Created on first call; every later call returns the same instance.
     */
    public static PageRouterConfig getInstance() {
        if (instance == null) {
            synchronized (PageRouterConfig.class) {
                if (instance == null) {
                    instance = new PageRouterConfig();
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        if (TextUtils.isEmpty(appId)) {
            // Fallback app id when none, or an empty one, was set.
            return "120001";
        }
        return appId;
    }

    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            // Null or empty comes back as "", so callers need no null check.
            return "";
        }
        return sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        return token;
    }

    public List<String> getTabPageNames() {
        // The list comes from Arrays.asList and is returned directly. Callers cannot add or remove
        // (UnsupportedOperationException), but set changes the shared list.
        if (tabPageNames == null) {
            return new ArrayList<>();
        }
        return tabPageNames;
    }

    public Map<String, Boolean> getPageStatusMap() {
        if (pageStatusMap == null) {
            // A new empty map on each call, so writes to it are lost.
            return new HashMap<>();
        }
        // Returns the live map; callers' changes alter the page login table for everyone.
        return pageStatusMap;
    }

    public PageRouterExternalListener getExternalListener() {
        return externalListener;
    }

    public SourceConfig.SourceType getSourceType() {
        if (sourceType == null) {
            // Default when no source type was set.
            return SourceConfig.SourceType.EPP_ANDROID;
        }
        return sourceType;
    }

    public List<String> getAllowedHosts() {
        if (allowedHosts == null) {
            // A new empty list on each call, so writes to it are lost.
            return new ArrayList<>();
        }
        // Returns the internal list itself, not a copy.
        return this.allowedHosts;
    }

    /**
     * 获取登录外部监听器
     */
    public LogonExternalListener getLogonListener() {
        return logonListener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSourceType(SourceConfig.SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setExternalListener(PageRouterExternalListener externalListener) {
        this.externalListener = externalListener;
    }

    /**
     * 设置登录外部监听器
     *
     * @param logonListener 登录外部监听器
     */
    public void setLogonListener(LogonExternalListener logonListener) {
        this.logonListener = logonListener;
    }

    /**
     * A null or empty argument keeps the earlier host list unchanged.
     */
    public synchronized void setAllowedHosts(List<String> allowedHosts) {
        if (allowedHosts == null || allowedHosts.isEmpty()) {
            return;
        }
        // Replaces any earlier list rather than merging with it.
        this.allowedHosts = new ArrayList<String>();
        for (String host : allowedHosts) {
            Uri uri = PageRouterDispatcher.parseUri(host);
            String tempStr = uri != null ? uri.getHost() : "";
            if (!TextUtils.isEmpty(tempStr)) {
                host = tempStr;
            }
            // Empty entries are dropped and repeats kept once, in first-seen order.
            if (!TextUtils.isEmpty(host) && !this.allowedHosts.contains(host)) {
                this.allowedHosts.add(host);
            }
        }
    }
}
