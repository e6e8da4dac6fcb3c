package com.mivaro.mobile.epa.logonpwdmanager.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

/**
 * Process-wide holder of the service base URLs. The values are read once from Environment_Config
 * when the instance is first built.
 */
public final class UrlConfig {

    private static UrlConfig instance;

    private static Object lock = new Object();
    public String ftisUrl;
    public String httpsUrl;


    private UrlConfig() {
        ftisUrl = Environment_Config.getInstance().ftisUrl;
        httpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        CommonUtils2.appendPairQuiet(CommonUtils2.appendTwoReturnNew(CommonUtils2.appendTwoReturnNew(new StringBuilder(), ftisUrl, "safe/safeHandler.do?"), ftisUrl, "paymentSimplepwd/getSimplepwdReg.do?"), ftisUrl, "lui/queryLoginUserInfo.do?");
    }

    /**
     * Lazy creation with a double check under lock. The URLs are copied at construction, so later
     * Environment_Config changes are not seen.
     */
    public static UrlConfig getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UrlConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the URL fields, this reads Environment_Config on every call.
     */
    public boolean isProduction() {
        return Environment_Config.getInstance().isPrd;
    }
}
