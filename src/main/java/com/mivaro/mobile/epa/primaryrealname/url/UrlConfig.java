package com.mivaro.mobile.epa.primaryrealname.url;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * Pages of the real-name flow: the H5 pages it opens and the protocols it links to. The addresses
 * follow the network environment in force when the instance is first built.
 */
public final class UrlConfig {
    private static UrlConfig instance = null;
    private static Object lock = new Object();

    /** Head of the client resource pages (protocols, documents). */
    private String resUrl;

    private UrlConfig() {
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            resUrl = "https://respay.pay.example/eppClientApp/";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE || Environment_Config.mNetType == Environment_Config.NetType.PREJB) {
            resUrl = "https://respaypre.paytest.example/eppClientApp/";
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PREXG) {
            resUrl = "https://respayprexg.paytest.example/eppClientApp/";
        } else {
            resUrl = "https://respaysit.paytest.example/eppClientApp/";
        }
        resUrl = Environment_Config.standIn(resUrl);
    }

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

    public String getFtisUrl() {
        return Environment_Config.getInstance().getFtisUrl();
    }

    /** The help centre's real-name questions. */
    public String getHelpCenterUrl() {
        return Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=smrz";
    }

    /** The help centre's questions on the bound mobile number. */
    public String getHelpUrl() {
        return Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=bdsj_qbwt";
    }

    /** The H5 page that changes the identity info after an SMS check; the scene follows directly. */
    public String getSendSmsCodeUrl() {
        return Environment_Config.getInstance().getFitsHttpsUrl() + "realName/changeIdInfo.htm?jrScene=";
    }

    public String getRealNameConfirmUrl() {
        return resUrl + "accountDoc/RealNameConfirmcon.html";
    }

    public String getBankProtocolUrl() {
        return resUrl + "accountDoc/BankAccountProtocol.html";
    }

    public String getFingerprintProtocolUrl() {
        return resUrl + "html/fingerprint/protocol.html";
    }

    /** The quick-pay signing page for a card not yet in the list, on the trade server. */
    public static String getCardListUrl() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
                + "quickPayService/quickSignCardList.htm";
    }

    /** The real-name flow as an H5 page, for accounts the client flow cannot serve. */
    public static String getDegradeUrl() {
        return Environment_Config.getInstance().getFitsHttpsUrl() + "realName/realNameAuth.htm";
    }
}
