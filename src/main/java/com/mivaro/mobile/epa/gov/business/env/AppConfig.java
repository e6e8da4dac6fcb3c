package com.mivaro.mobile.epa.gov.business.env;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * 政务服务的地址。环境跟随 Environment_Config.mNetType，每次取地址时现选；
 * 地址都经 Environment_Config.standIn，设了 "epa.server" 时指向本机的替身服务。
 * 接口地址以 "data=" 结尾，调用方在其后接上加密后的请求串。
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private static final String HOST_PRD = "https://govapp.pay.example/";
    private static final String HOST_PRE = "https://govapppre.paytest.example/";
    private static final String HOST_PREXG = "https://govappprexg.paytest.example/";
    private static final String HOST_SIT = "https://govappsit.paytest.example/";

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 当前环境的服务地址：PREJB 用预发，DEV、SDB 及其余用生产。
     */
    private String getHost() {
        String host;
        switch (NetTypeSwitchMap.$SwitchMap$com$suning$mobile$epa$kits$common$Environment_Config$NetType[Environment_Config.mNetType.ordinal()]) {
            case 2:
            case 5:
                host = HOST_PRE;
                break;
            case 3:
                host = HOST_PREXG;
                break;
            case 4:
                host = HOST_SIT;
                break;
            default:
                host = HOST_PRD;
                break;
        }
        return Environment_Config.standIn(host);
    }

    public String getHomeConfig() {
        return getHost() + "govbusiness/home.htm";
    }

    public String getAgreementUrl() {
        return getHost() + "govbusiness/agreement.htm";
    }

    public String getAppListUrl() {
        return getHost() + "govbusiness/appList.do?data=";
    }

    public String getAdvertListUrl() {
        return getHost() + "govbusiness/advertList.do?data=";
    }

    public String getUpdateLicenseInfoUrl() {
        return getHost() + "govbusiness/updateLicenseInfo.do?data=";
    }

    public String getAdvertClickCountUrl() {
        return getHost() + "govbusiness/advertClickCount.do?data=";
    }

    public String getAppInfoUrl() {
        return getHost() + "govbusiness/appInfo.do?data=";
    }

    public String getCancelAuthorizeUrl() {
        return getHost() + "govbusiness/cancelAuthorize.do?data=";
    }
}
