package com.mivaro.mobile.epa.account.authorized.ebuy;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.net.URLEncoder;

import text.CommonUtils2;

/**
 *
 * 单点配置信息相关
 */

public class EbuyAuthConfig {

    private static String clientId;

    private static String getHost() {
        if (Environment_Config.mNetType == Environment_Config.NetType.PRD)
            return "paypassport.example";

        if (Environment_Config.mNetType == Environment_Config.NetType.PREXG)
            return "xgprepaypassport.example";

        if (Environment_Config.mNetType == Environment_Config.NetType.SIT)
            return "";

        return "prepaypassport.example";
    }

    public static String getEncodedRedirectUri() {

        return URLEncoder.encode(CommonUtils2.newBuilderString("https://")
                .append(getHost()).append("/").toString());
    }

    public static String getAuthorizeUrl() {
        // the setting epa.server points it at the local stand-in
        return Environment_Config.standIn(CommonUtils2.appendTwoReturn(CommonUtils2.newBuilderString("https://"),
                getHost(), "/ids/oauth20/authorize_code"));
    }

    public static String getClientId() {
        return clientId;
    }

    public static void setClientId(String clientId) {
        EbuyAuthConfig.clientId = clientId;
    }
}
