package com.mivaro.webview.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

/**
 * 说明 :  获取不同环境的URLS
 */
public class ServiceUrls {

    public String ftisBaseUrl;
    public String fitsHttpsBaseUrl;
    public String userUrl;
    public String userInfoUrl;

    public String previewUrl;

    private static ServiceUrls instance;

    /**
     * Both base URLs are copied from Environment_Config once, when the singleton is first built.
     * An environment switch afterwards is not reflected in these fields.
     */
    private ServiceUrls() {
        ftisBaseUrl = Environment_Config.getInstance().ftisUrl;
        fitsHttpsBaseUrl = Environment_Config.getInstance().fitsHttpsUrl;

        // NoticeHelper appends getFunctionNotice.do directly to previewUrl, and UserInfoHelper
        // uses userUrl with qryUserInfo.do?.
        userUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),ftisBaseUrl , "user/");
        userInfoUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),fitsHttpsBaseUrl , "userInfo/");

        previewUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoReturnNew(new StringBuilder(), ftisBaseUrl,  "paytype/"), ftisBaseUrl, "preview/");

        Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
    }

    public static ServiceUrls getInstance() {
        if (instance == null) {
            instance = new ServiceUrls();
        }
        return instance;
    }
}
