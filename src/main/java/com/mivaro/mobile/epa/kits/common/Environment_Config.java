package com.mivaro.mobile.epa.kits.common;

import android.app.Application;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:FITS环境与FTPGS环境配置
 */
public final class Environment_Config {
    /**
     * 请求地址常量
     */
    interface ServiceUrl {
        /**
         * 版本检查接口
         */
        String versionCheckUrl = "config/";
    }

    /**
     * FTIS生产环境
     * {@link NetType.PRD}
     */
    private static final String prdHeadUrl = "https://fiapp.pay.example/phonepad/";

    private static final String prdHeadSslUrl = "https://ftois.pay.example/phonepad/";

    private static final String prdHttpsHeadUrl = "https://fiapp.pay.example/phonepad/";

    private static final String prdHttpsHeadSslUrl = "https://ftois.pay.example/phonepad/";

    /**
     * FTIS准生产环境
     * {@link NetType.PRE}
     */
    private static final String preJbossHeadUrl = "https://ftispre.paytest.example/phonepad/";

    private static final String preHeadUrl = "https://ftispre.paytest.example/phonepad/";

    private static final String preJbossHttpsHeadUrl = "https://ftispre.paytest.example/phonepad/";

    private static final String preHttpsHeadUrl = "https://ftispre.paytest.example/phonepad/";

    /**
     * FTIS PREXG环境
     * {@link NetType.PREXG}
     */
    private static final String prexgHeadUrl = "https://fiappprexg.paytest.example/phonepad/";

    private static final String prexgHeadSslUrl = "https://ftisprexgssl.paytest.example/phonepad/";

    private static final String prexgHttpsHeadUrl = "https://fiappprexg.paytest.example/phonepad/";

    private static final String prexgHttpsHeadSslUrl = "https://ftisprexgssl.paytest.example/phonepad/";

    /**
     * FTISS SIT环境
     * {@link NetType.SIT}
     */
    private static final String sitHeadUrl = "https://fiappsit.paytest.example/phonepad/";

    private static final String sitHttpsHeadUrl = "https://fiappsit.paytest.example/phonepad/";

    /**
     * FTISS SDB环境
     * {@link NetType.SDB}
     */
    private static final String sdbHeadUrl = "https://ftissdb.paytest.example/phonepad/";

    private static final String sdbHttpsHeadUrl = "https://ftissdb.paytest.example/phonepad/";

    /**
     * FTISS DEV环境
     * {@link NetType.DEV}
     */
    private static String dev_ip = "fiappsit.paytest.example";

    /**
     * Built once when the class loads, so a later change to dev_ip does not change this URL.
     */
    private static final String devHeadUrl = CommonUtils2.appendToString(CommonUtils2.newStringBuilder("https://"), dev_ip, "/phonepad/");

    /**
     * FTPGS_DOMAIN
     * {@link NetType}
     */
    public static final String FTPGS_DOMAIN_PRD = "https://mfg.pay.example/";
    public static final String FTPGS_DOMAIN_PRDSSL = "https://gfoapi.pay.example/";

    public static final String FTPGS_DOMAIN_PRE = "https://ftpgspre.paytest.example/";
    public static final String FTPGS_DOMAIN_PREXG = "https://ftpgsprexg.paytest.example/";
    public static final String FTPGS_DOMAIN_SIT = "https://ftpgssit.paytest.example/";
    public static final String FTPGS_DOMAIN_PREXGSSL = "https://ftpgsprexgssl.paytest.example/";
    /**
     * FTIS2环境 测试
     * {@link NetType.SIT}
     */
    private static final String sitFTIS2HeadUrl = "https://ftpgssit.paytest.example/ftpgs/";
    /**
     * FTIS2环境 生产
     * {@link NetType.PRD}
     */
    private static final String prdFTIS2HeadUrl = "https://mfg.pay.example/ftpgs/";
    private static final String prdFTIS2HeadSslUrl = "https://gfoapi.pay.example/ftpgs/";
    /**
     * FTIS2环境 预生产
     * {@link NetType.PRE}
     */
    private static final String preFTIS2HeadUrl = "https://ftpgspre.paytest.example/ftpgs/";
    /**
     * FTIS2环境 PREXG
     * {@link NetType.PREXG}
     */
    private static final String prexgFTIS2HeadUrl = "https://ftpgsprexg.paytest.example/ftpgs/";
    private static final String prexgFTIS2HeadSslUrl = "https://ftpgsprexgssl.paytest.example/ftpgs/";

    private static final String HELP_CENTER_URL_PRD = "https://fipinfo.pay.example/fipces/help/route.htm?";
    private static final String HELP_CENTER_URL_PRE = "https://fipinfopre.paytest.example/fipces/help/route.htm?";
    private static final String HELP_CENTER_URL_PREXG = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?";
    private static final String HELP_CENTER_URL_SIT = "https://fipinfosit.paytest.example/fipces/help/route.htm?";

    private static Environment_Config instance = null;
    private static Object lock = new Object();

    public static final String FLAG_NEW_NET_HOST = "allowUseNewNetHost";

    /**
     * 当前环境类型
     */
    public static NetType mNetType = NetType.PRD;

    public boolean isPrd;

    /**
     * 环境类型
     */
    public enum NetType {
        /**
         * 生产
         */
        PRD("PRD"),
        /**
         * 准生产
         */
        PRE("PRE"),
        /**
         * 生产和准生产切换服务
         */
        PREXG("PREXG"),
        /**
         * 准生产jboss
         */
        PREJB("PREJB"),
        /**
         * sit测试环境
         */
        SIT("SIT"),
        /**
         * 开发环境
         */
        DEV("DEV"),
        /**
         * sdb环境
         */
        SDB("SDB");

        private String type;
        /**
         * Keyed by the type text. fromString returns null for any text that is not an exact match,
         * for example "prd".
         */
        private static final Map<String, NetType> stringToEnum = new HashMap<String, NetType>();

        static {
            for (NetType netType : values()) {
                stringToEnum.put(netType.toString(), netType);
            }
        }

        NetType(String type) {
            this.type = type;
        }

        public static NetType fromString(String symbol) {
            return stringToEnum.get(symbol);
        }

        public String getText() {
            return this.type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * 外网请求地址，动态改变
     */
    public String ftisUrl;

    /**
     * Empty, as in DEV, falls back to the production HTTPS head.
     */
    public String getFitsHttpsUrl() {
        if (TextUtils.isEmpty(fitsHttpsUrl)) {
            return standIn(prdHttpsHeadUrl);
        }
        return fitsHttpsUrl;
    }

    /**
     * Empty falls back to the production head.
     */
    public String getFtisUrl() {
        if (TextUtils.isEmpty(ftisUrl)) {
            return standIn(prdHeadUrl);
        }
        return ftisUrl;
    }

    /**
     * Reads the static mNetType and the preference on every call, not the state of this instance.
     * DEV and SDB fall to the default and get the PRD domains.
     */
    public String getFtpgsHost() {
        boolean allowUseNewNetHost = getAllowUseNewNetHost();

        switch (mNetType) {
            case PRE:
            case PREJB:
                return standIn(FTPGS_DOMAIN_PRE);
            case PREXG:
                return standIn(allowUseNewNetHost ? FTPGS_DOMAIN_PREXGSSL : FTPGS_DOMAIN_PREXG);
            case SIT:
                return standIn(FTPGS_DOMAIN_SIT);
            default:
                return standIn(allowUseNewNetHost ? FTPGS_DOMAIN_PRDSSL : FTPGS_DOMAIN_PRD);
        }
    }

    public String fitsHttpsUrl;

    public String helpCenterUrl;

    /**
     * Gives false until EpaKitsApplication.setContext has run, so the preference is ignored before
     * then.
     */
    private boolean getAllowUseNewNetHost() {
        Application application = EpaKitsApplication.getInstance();
        return null == application ? false : PreferencesUtils.getBoolean(application, FLAG_NEW_NET_HOST, false);
    }

    /**
     * FTIS2请求服务名称
     */
    public enum FTIS2ServerName {
        /**
         * apiGateWay has the text "apiGateway", and fromString needs that exact spelling.
         */
        trade("trade"), basic("basic"), mgmt("mgmt"), joint("joint"), apiGateWay("apiGateway");
        private String name;
        private static final Map<String, FTIS2ServerName> stringToEnum = new HashMap<String, FTIS2ServerName>();

        static {
            for (FTIS2ServerName ftis2ServerName : values()) {
                stringToEnum.put(ftis2ServerName.toString(), ftis2ServerName);
            }
        }

        FTIS2ServerName(String name) {
            this.name = name;
        }

        public static FTIS2ServerName fromString(String symbol) {
            return stringToEnum.get(symbol);
        }

        public String getText() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * setUrl reads the new-host preference only once here, so the instance URLs keep that choice
     * until initNetWord builds a new instance. isPrd stays true only for PRD.
     */
    private Environment_Config() {
        setUrl(mNetType);
        ftisUrl = standIn(ftisUrl);
        fitsHttpsUrl = standIn(fitsHttpsUrl);
        helpCenterUrl = standIn(helpCenterUrl);
        this.isPrd = true;
        if (NetType.PRE.equals(mNetType) || NetType.SIT.equals(mNetType) || NetType.DEV.equals(mNetType) || NetType.PREXG.equals(mNetType) || NetType.PREJB.equals(mNetType) || NetType.SDB.equals(mNetType)) {
            this.isPrd = false;
        }
    }

    /**
     * 获取配置的网络,根据 {@link #mNetType }
     */
    public static Environment_Config getInstance() {
        // The instance is built from mNetType as it is on the first call.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new Environment_Config();
                }
            }
        }
        return instance;
    }

    /**
     * Always replaces the instance. Callers still holding the old instance keep its URLs.
     */
    public static void initNetWord(NetType netType) {
        mNetType = netType;
        instance = new Environment_Config();
    }

    /**
     * 根据环境类型加载请求地址
     *
     * @param mNetType 环境类型
     */
    private void setUrl(NetType mNetType) {
        // This parameter hides the static field. Callers pass the static value.
        if (NetType.PRD.equals(mNetType)) {
            boolean allowUseNewNetHost = getAllowUseNewNetHost();
            this.ftisUrl = allowUseNewNetHost ? prdHeadSslUrl : prdHeadUrl;
            this.fitsHttpsUrl = allowUseNewNetHost ? prdHttpsHeadSslUrl : prdHttpsHeadUrl;
            this.helpCenterUrl = HELP_CENTER_URL_PRD;
        } else if (NetType.PRE.equals(mNetType)) {
            this.ftisUrl = preHeadUrl;
            this.fitsHttpsUrl = preHttpsHeadUrl;
            this.helpCenterUrl = HELP_CENTER_URL_PRE;
        } else if (NetType.SIT.equals(mNetType)) {
            this.ftisUrl = sitHeadUrl;
            this.fitsHttpsUrl = sitHttpsHeadUrl;
            this.helpCenterUrl = HELP_CENTER_URL_SIT;
        } else if (NetType.DEV.equals(mNetType)) {
            this.ftisUrl = devHeadUrl;
            this.fitsHttpsUrl = "";
            this.helpCenterUrl = HELP_CENTER_URL_SIT;
        } else if (NetType.SDB.equals(mNetType)) {
            this.ftisUrl = sdbHeadUrl;
            this.fitsHttpsUrl = sdbHttpsHeadUrl;
            this.helpCenterUrl = HELP_CENTER_URL_SIT;
        } else if (NetType.PREXG.equals(mNetType)) {
            boolean allowUseNewNetHost = getAllowUseNewNetHost();
            this.ftisUrl = allowUseNewNetHost ? prexgHeadSslUrl : prexgHeadUrl;
            this.fitsHttpsUrl = allowUseNewNetHost ? prexgHttpsHeadSslUrl : prexgHttpsHeadUrl;
            this.helpCenterUrl = HELP_CENTER_URL_PREXG;
        } else if (NetType.PREJB.equals(mNetType)) {
            this.ftisUrl = preJbossHeadUrl;
            this.fitsHttpsUrl = preJbossHttpsHeadUrl;
            this.helpCenterUrl = HELP_CENTER_URL_PRE;
        } else {
            this.ftisUrl = prdHeadUrl;
            this.fitsHttpsUrl = prdHttpsHeadUrl;
            this.helpCenterUrl = HELP_CENTER_URL_PRD;
        }
    }

    /**
     * 获取FTIS2网络地址
     * 通过不同的环境选择切换地址
     *
     * @param hasFTIS2   是否使用FTIS2地址
     * @param serverName 请求服务器名称
     * @return
     */
    public String getFTIS2Url(boolean hasFTIS2, FTIS2ServerName serverName) {
        // When hasFTIS2 is false, serverName is ignored and ftisUrl is returned. A null serverName
        // gives "". In DEV the head is "", so trade gives just "trade/". In SIT, trade gives the
        // SIT FTIS2 head followed by "trade/". SDB falls to the plain PRD head.
        if (!hasFTIS2) {
            return this.ftisUrl;
        } else {
            String url = "";
            if (serverName == null) {
                return url;
            }
            if (NetType.PRD.equals(mNetType)) {
                url = getAllowUseNewNetHost() ? prdFTIS2HeadSslUrl : prdFTIS2HeadUrl;
            } else if (NetType.PRE.equals(mNetType) || NetType.PREJB.equals(mNetType)) {
                url = preFTIS2HeadUrl;
            } else if (NetType.PREXG.equals(mNetType)) {
                url = getAllowUseNewNetHost() ? prexgFTIS2HeadSslUrl : prexgFTIS2HeadUrl;
            } else if (NetType.SIT.equals(mNetType)) {
                url = sitFTIS2HeadUrl;
            } else if (NetType.DEV.equals(mNetType)) {
                url = "";
            } else {
                url = prdFTIS2HeadUrl;
            }

            return standIn(CommonUtils2.newStringBuilder(url).append(serverName.getText()).append("/").toString());
        }
    }

    /**
     * Empty falls back to the production help centre address.
     */
    public String getHelpCenterUrl() {
        return TextUtils.isEmpty(helpCenterUrl) ? standIn(HELP_CENTER_URL_PRD) : helpCenterUrl;
    }

    /**
     * Where the system property "epa.server" names a server (the local stand-in of stubs/server,
     * for example "http://127.0.0.1:18080"), gives url with its scheme and host replaced by it,
     * so that every server address the app chooses goes there. Otherwise url as it is.
     */
    public static String standIn(String url) {
        String server = System.getProperty("epa.server", "").replaceFirst("/+$", "");
        return server.isEmpty() || url == null ? url : url.replaceFirst("^[A-Za-z]+://[^/?#]*", java.util.regex.Matcher.quoteReplacement(server));
    }

    /**
     * Passes every String field that type declares through standIn: its static fields when owner is
     * null, else owner's instance fields.
     */
    public static void standIn(Class<?> type, Object owner) {
        for (java.lang.reflect.Field field : type.getDeclaredFields()) {
            try {
                if (field.getType() == String.class && java.lang.reflect.Modifier.isStatic(field.getModifiers()) == (owner == null)) {
                    field.setAccessible(true);
                    field.set(owner, standIn((String) field.get(owner)));
                }
            } catch (IllegalAccessException e) {
            }
        }
    }
}
