package com.mivaro.webview.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * Login, pay-login, trust-login, base and static URLs for the environment that is current when the
 * single instance is built.
 */
public class PassportUrls {

	/**
	 * Built eagerly when the class loads, so Environment_Config.mNetType is read once at that
	 * moment. Changing mNetType later does not change these URLs.
	 */
	private static  PassportUrls instance = new PassportUrls();


	/**
	 * 测试地址
	 */
    String devBaseUrl = "https:///webapp/wcs/stores/servlet/";
	/**
	 * 预发布地址
	 */
    String preBaseUrl = "https://b2cpre.shop-test.example/webapp/wcs/stores/servlet/";
	/**
	 * 正式环境地址
	 */
    String prodBaseUrl = "https://www.shop.example/webapp/wcs/stores/servlet/";

	public String loginUrl;
	public String payLoginUrl;
	public String trustLoginUrl;
    public String baseUrl;
    public String staticUrl;
    /**
     * Field initializers run before this body, so prodBaseUrl, preBaseUrl and devBaseUrl are
     * already set when a branch reads them.
     */
    private PassportUrls(){
        // PRD uses production hosts. PRE and PREJB share the pre hosts. PREXG has its own passport
        // and static hosts but reuses preBaseUrl. SIT, and any other net type, gets the SIT hosts
        // with devBaseUrl.
        if((Environment_Config.mNetType == Environment_Config.NetType.PRD)) {
        	// The login URLs end in '?' so callers can append query parameters directly.
        	loginUrl = "https://passport.shop.example/ids/login?";
            payLoginUrl = "https://paypassport.shop.example/ids/login?";
            trustLoginUrl = "https://paypassport.shop.example/ids/trustLogin?sysCode=shop&agentType=wap";
            
            baseUrl = prodBaseUrl;
            staticUrl = "https://vfast.shop.example/staticmanage/";
        }
        else if ((Environment_Config.mNetType == Environment_Config.NetType.PRE
                ||Environment_Config.mNetType == Environment_Config.NetType.PREJB )) {
        	loginUrl = "https://passportpre.shop-test.example/ids/login?";
            payLoginUrl = "https://prepaypassport.shop-test.example/ids/login?";
            trustLoginUrl = "https://prepaypassport.shop-test.example/ids/trustLogin?sysCode=shop&agentType=wap";
            
            baseUrl = preBaseUrl;
            staticUrl = "https://vfastpre.shop-test.example/staticmanage/";
		}
		else if ((Environment_Config.mNetType == Environment_Config.NetType.PREXG)) {
            loginUrl = "https://passportprexg.shop-test.example/ids/login?";
            payLoginUrl = "https://xgprepaypassport.shop-test.example/ids/login?";
            trustLoginUrl = "https://xgprepaypassport.shop-test.example/ids/trustLogin?sysCode=shop&agentType=wap";
            staticUrl = "https://vfastxgpre.shop-test.example/staticmanage/";

            baseUrl =  preBaseUrl;
        }
        else if (Environment_Config.mNetType == Environment_Config.NetType.SIT) {
            loginUrl = "https://passportsit.shop-test.example/ids/login?";
            payLoginUrl = "https://sitpaypassport.shop-test.example/ids/login?";
            trustLoginUrl = "https://sitpaypassport.shop-test.example/ids/trustLogin?sysCode=shop&agentType=wap";

            baseUrl = devBaseUrl;
            staticUrl = "https://vfastpre.shop-test.example/staticmanage/";
            }
        else {
        	loginUrl = "https://passportsit.shop-test.example/ids/login?";
            payLoginUrl = "https://sitpaypassport.shop-test.example/ids/login?";

            trustLoginUrl = "https://sitpaypassport.shop-test.example/ids/trustLogin?sysCode=shop&agentType=wap";
            
            baseUrl = devBaseUrl;
            staticUrl = "https://vfastpre.shop-test.example/staticmanage/";
        }
        // The setting epa.server points every address above at the local stand-in.
        loginUrl = Environment_Config.standIn(loginUrl);
        payLoginUrl = Environment_Config.standIn(payLoginUrl);
        trustLoginUrl = Environment_Config.standIn(trustLoginUrl);
        baseUrl = Environment_Config.standIn(baseUrl);
        staticUrl = Environment_Config.standIn(staticUrl);
    }

	/**
	 * Returns the instance created at class load.
	 */
	public static PassportUrls getInstance(){
		if(instance == null) {
			instance = new PassportUrls();
		}
		return instance;
	}
}
