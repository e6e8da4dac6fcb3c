package com.mivaro.mobile.epa.logon.urls;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

/**
 * Builds the service URLs for the current environment. Most methods pick a host from
 * Environment_Config.mNetType, and any type they do not test falls through to their last branch.
 */
public class LogonUrls {

    private static LogonUrls instance;

    /**
     * The null check is repeated inside the lock so that two threads that both pass the first
     * check still create only one instance.
     */
    public static LogonUrls getInstance() {

        if (instance == null) {
            synchronized (LogonUrls.class) {
                if (instance == null) instance = new LogonUrls();
            }
        }

        return instance;
    }

    /**
     * A null or empty dir gives "" rather than the bare base URL. Otherwise dir is appended as is,
     * with no separator added.
     */
    public String buildUrl(String dir) {

        if (StringUtil.isEmptyOrNull(dir)) {
            return "";
        }

        return getBasicServerUrl() + dir;

    }

    /**
     * Only PRD gets the production host. Every other type, SIT included, gets the pre host.
     */
    public String getFinanceDocUrl() {
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            return "https://res.example/eppClientApp/accountDoc/Finance.html";
        }
        return "https://res-pre.example/eppClientApp/accountDoc/Finance.html";
    }

    /**
     * SIT, PRE and PREXG have their own hosts. PRD, PREJB and any other type use the production
     * host. The result ends in "/ids/logout?jsonViewType=true".
     */
    public String getLogoutUrl() {
        StringBuffer sb = new StringBuffer();
        if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            sb.append("https://passport-sit.example/ids/");
        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE) {
            sb.append("https://passport-pre.example/ids/");
        }else if (Environment_Config.mNetType == Environment_Config.NetType.PREXG) {
            sb.append("https://passport-prexg.example/ids/");
        } else {
            sb.append("https://passport.example/ids/");
        }
        sb.append("logout");
        sb.append("?jsonViewType=true");
        return Environment_Config.standIn(sb.toString());
    }

    public String getBasicServerUrl() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);
    }

    public String getJointServerUrl() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.joint);
    }

    public String getTradeServerUrl() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
    }


    /**
     * 获取隐私政策的URL
     */
    public String getPrivacyUrl() {
        // This reads isPrd rather than mNetType, so the two settings must agree. Any
        // non-production setting gets the prexg host, not the pre host.
        if (Environment_Config.getInstance().isPrd) {
            return "https://res.example/eppClientApp/accountDoc/privacy.html";
        }
        return "https://resapp-prexg.example/eppClientApp/accountDoc/privacy.html";
    }

    /**
     * 获取帮助中心地址
     */
    public String getHelpUrl() {

        StringBuffer buffer = new StringBuffer();
        // PRE and PREJB share one host. A type not listed gets the production host, the same as
        // PRD.
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            buffer.append("https://").append("helpinfo.example").append(
                    "/fipces/help/route.htm?chnCd=all&sndCatCd=zcdl_sjhksdl");

            return buffer.toString();

        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE ||
                Environment_Config.mNetType == Environment_Config.NetType.PREJB) {

            buffer.append("https://").append("helpinfo-pre.example").append(
                    "/fipces/help/route.htm?chnCd=all&sndCatCd=zcdl_sjhksdl");

            return buffer.toString();

        } else if (Environment_Config.mNetType == Environment_Config.NetType.PREXG) {

            buffer.append("https://").append("helpinfo-prexg.example").append(
                    "/fipces/help/route.htm?chnCd=all&sndCatCd=zcdl_sjhksdl");

            return buffer.toString();
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {

            buffer.append("https://").append("helpinfo-sit.example").append(
                    "/fipces/help/route.htm?chnCd=all&sndCatCd=zcdl_sjhksdl");

            return buffer.toString();

        } else {
            buffer.append("https://").append("helpinfo.example").append(
                    "/fipces/help/route.htm?chnCd=all&sndCatCd=zcdl_sjhksdl");

            return buffer.toString();
        }
    }

    /**
     * The URL ends in "?", so callers append query parameters directly without their own "?".
     */
    public String getHelpBaseUrl() {

        StringBuffer buffer = new StringBuffer();
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            buffer.append("https://").append("helpinfo.example").append(
                    "/fipces/help/route.htm?");

            return buffer.toString();

        } else if (Environment_Config.mNetType == Environment_Config.NetType.PRE ||
                Environment_Config.mNetType == Environment_Config.NetType.PREJB) {

            buffer.append("https://").append("helpinfo-pre.example").append(
                    "/fipces/help/route.htm?");

            return buffer.toString();

        } else if (Environment_Config.mNetType == Environment_Config.NetType.PREXG) {

            buffer.append("https://").append("helpinfo-prexg.example").append(
                    "/fipces/help/route.htm?");

            return buffer.toString();
        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {

            buffer.append("https://").append("helpinfo-sit.example").append(
                    "/fipces/help/route.htm?");

            return buffer.toString();

        } else {
            buffer.append("https://").append("helpinfo.example").append(
                    "/fipces/help/route.htm?");

            return buffer.toString();
        }
    }

    /**
     * Only PRD and SIT have their own hosts. Every other type gets the uat host.
     */
    public String getPmobileLogoutUrl() {
        StringBuffer sb = new StringBuffer();

        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            sb.append("https://bank.example/pmobile/");
            sb.append("pmobile-common.logout.do");

        } else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            sb.append("https://bank-sit.example/pmobile/");
            sb.append("pmobile-common.logout.do");

        } else {
            sb.append("https://bank-uat.example/pmobile/");
            sb.append("pmobile-common.logout.do");
        }

        return sb.toString();
    }

    /**
     * 获取会员协议的URL
     */
    public String getMemberDocUrl() {
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD) {
            return "https://res.example/eppClientApp/accountDoc/Member.html";
        }
        return "https://res-pre.example/eppClientApp/accountDoc/Member.html";
    }

    /**
     * 获取协议URL
     */
    public String getProtocolUrl() {
            // The same URL is returned in every environment.
            return "https://res.example/eppClientApp/accountDoc/EppAccountProtocol.html";
    }

}
