package com.mivaro.mobile.epa.config2;

public class SigningDocUrls {
    /**
     * Built once, when the class loads. The environment at that moment fixes the URL for the life
     * of the process.
     */
    private static SigningDocUrls instance = new SigningDocUrls();
    public String signingDocUrl;

    private SigningDocUrls() {
        // given the default url depending on the env
        EndpointConfig.EnvType env = EndpointConfig.getInstance().currentEnv;
        if(EndpointConfig.EnvType.PRD.equals(env)) {
            signingDocUrl = "https://respay.shop.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        } else if (EndpointConfig.EnvType.PRE.equals(env)
	        		||EndpointConfig.EnvType.PREJB.equals(env)) {
            signingDocUrl = "https://respaypre.shop.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        } else if (EndpointConfig.EnvType.SIT.equals(env)) {
            signingDocUrl = "https://respaysit.shop.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        }else {//其它环境默认sit
            signingDocUrl = "https://respaysit.shop.example/eppClientApp/bank/QuickPayment/SigningDoc/";
        }
        // the setting epa.server points it at the local stand-in
        signingDocUrl = com.mivaro.mobile.epa.kits.common.Environment_Config.standIn(signingDocUrl);
    }

    /**
     * 获取服务url单例
     */
    public static SigningDocUrls getInstance() {
        // instance is set at class load and never cleared, so this returns that object.
        if (null == instance) {
            instance = new SigningDocUrls();
        }
        return instance;
    }
}
