package com.mivaro.mobile.epa.ebuyredpacket.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

/**
 * 接口地址配置
 */
public class UrlConfig {
    private static UrlConfig instance;
    public String baseUrl;
    /**
     * 用户相关接口地址
     */
    public String userUrl;

    private UrlConfig() {
        baseUrl = Environment_Config.getInstance().ftisUrl;
        String httpsBaseUrl = Environment_Config.getInstance().fitsHttpsUrl;
        userUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), baseUrl, "user/");
    }

    /**
     * Built once, on the first call. userUrl is fixed from Environment_Config at that moment, and
     * later changes there are not seen.
     */
    public static UrlConfig getInstance() {
        if (null == instance) {
            instance = new UrlConfig();
        }
        return instance;
    }

}
