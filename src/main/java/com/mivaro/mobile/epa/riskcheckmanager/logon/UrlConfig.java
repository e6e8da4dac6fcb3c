/*
 * Holds the URLs this package needs in a lazily created singleton. When the instance is built,
 * ftisBaseUrl is copied from Environment_Config's ftisUrl, and routeUrl and signingDocUrl are
 * picked by Environment_Config.mNetType. The values are fixed at that point, so a later change to
 * mNetType does not reach them. isProduction instead reads isPrd on every call, so it reflects the
 * environment's current flag, not the one seen at construction.
 */
package com.mivaro.mobile.epa.riskcheckmanager.logon;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

public final class UrlConfig {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static UrlConfig instance = null;
    private static Object lock = new Object();

    /**
     * These fields are public and not final, so a write from anywhere changes them for every user
     * of the singleton.
     */
    public String routeUrl;
    public String ftisBaseUrl;
    public String signingDocUrl;

    private UrlConfig() {
        ftisBaseUrl = Environment_Config.getInstance().ftisUrl;
        // PRE and PREJB share one pair of URLs, and SIT and SDB share another. Any unlisted
        // NetType falls back to the same pair as PRD, so an unknown environment points at the
        // production-style addresses.
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            routeUrl = "https://helpcenter.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";
            signingDocUrl = "https://resources.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB) {
            routeUrl = "https://helpcenter-pre.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";
            signingDocUrl = "https://resources-pre.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            routeUrl = "https://helpcenter-pre.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";
            signingDocUrl = "https://resources-sit.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SDB) {
            routeUrl = "https://helpcenter-pre.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";
            signingDocUrl = "https://resources-sit.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        } else {
            routeUrl = "https://helpcenter.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";
            signingDocUrl = "https://resources.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        }
    }


    /**
     * The first null check lets calls skip the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from each building an instance.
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

    public boolean isProduction() {
        return Environment_Config.getInstance().isPrd;
    }

}
