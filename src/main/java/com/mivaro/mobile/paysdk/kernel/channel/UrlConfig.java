package com.mivaro.mobile.paysdk.kernel.channel;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * 支付内核URL配置. The cashier SDKs' own configs extend it and add their pages; setEnvironment
 * sets every address here for "prd", "pre", "prexg", "sit" or "dev" (anything else is "prd").
 */
public class UrlConfig {

    private static UrlConfig instance;

    //收银台服务地址. The cashier, pay and SMS requests all go to this one service, whose
    //KernelConfig endpoint table is keyed by the same prefix.
    public String sdkServiceUrl;
    public String baseUrl;
    public String serverUrl;
    public String serviceBaseUrl;
    public String cashierBaseUrl;
    public String payBaseUrl;
    //推荐支付方式
    public String gfBaseUrl;
    //收银台配置管理
    public String mgmtUrl;
    //联合登录
    public String trustLoginUrl;
    public String cookieDomain;

    //H5页面
    public String realAuthUrl;
    public String realAuthBaseUrl;
    public String identityPhotoUrl;
    public String modBindMobileUrl;
    public String bindMobileUrl;
    public String fundUnFreezeUrl;
    public String retrievePayPwdUrl;
    public String noSmsHelpUrl;
    public String noSmsTipUrl;
    public String noSmsProtocolUrl;

    //回调URL: the pages end on these and the web views close there, so they are never loaded.
    public String h5SuccessUrl = "https://www.mall.example/paysdk/h5/success.html";
    public String realnameSuccessUrl = "https://www.mall.example/paysdk/realname/success.html";
    public String authStatusSuccessUrl = "https://www.mall.example/paysdk/authstatus/success.htm";

    //加密密钥: the servers' keys are not in this tree; they stay empty until a server's are given
    //(setEnvironment takes the RSA ones from the server setting).
    public String publicKeyPrimary = "";
    public String publicKeySecondary = "";
    public String publicKeyTertiary = "";
    public String rsaPublicKey = "";
    public String rsaModulus = "";
    public String secretKey = "";

    protected UrlConfig() {
    }

    /**
     * Built on first use with the environment KernelConfig holds then; KernelConfig.setEnvironment
     * passes later changes on.
     */
    public static synchronized UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig();
            instance.setEnvironment(KernelConfig.getEnvironment());
        }
        return instance;
    }

    /**
     * 当前环境的配置
     */
    public static UrlConfig getEnv() {
        return getInstance();
    }

    public void setEnvironment(String environment) {
        String payHost;
        String passportHost;
        String recommendHost;
        if ("pre".equalsIgnoreCase(environment)) {
            payHost = "https://mpaypre.mall-test.example/";
            passportHost = "https://passportpre.mall-test.example/";
            recommendHost = "https://recpre.mall-test.example/";
        } else if ("prexg".equalsIgnoreCase(environment)) {
            payHost = "https://mpayprexg.mall-test.example/";
            passportHost = "https://passportprexg.mall-test.example/";
            recommendHost = "https://recprexg.mall-test.example/";
        } else if ("sit".equalsIgnoreCase(environment) || "dev".equalsIgnoreCase(environment)) {
            payHost = "https://mpaysit.mall-test.example/";
            passportHost = "https://passportsit.mall-test.example/";
            recommendHost = "https://recsit.mall-test.example/";
        } else {
            payHost = "https://mpay.mall.example/";
            passportHost = "https://passport.mall.example/";
            recommendHost = "https://rec.mall.example/";
        }
        sdkServiceUrl = Environment_Config.standIn(payHost + "epps/");
        baseUrl = sdkServiceUrl;
        serverUrl = sdkServiceUrl;
        serviceBaseUrl = sdkServiceUrl;
        cashierBaseUrl = sdkServiceUrl;
        payBaseUrl = sdkServiceUrl;
        gfBaseUrl = Environment_Config.standIn(recommendHost + "rec/");
        mgmtUrl = Environment_Config.standIn(payHost + "eppsmgmt/");
        trustLoginUrl = Environment_Config.standIn(passportHost + "ids/trustLogin");
        cookieDomain = payHost.substring(payHost.indexOf('.'), payHost.length() - 1);

        String epwmBaseUrl = Environment_Config.standIn(payHost + "epwm/");
        realAuthBaseUrl = epwmBaseUrl + "identity/";
        realAuthUrl = realAuthBaseUrl + "toIdentityVerification.htm";
        identityPhotoUrl = realAuthBaseUrl + "toIdentityPhoto.htm";
        modBindMobileUrl = epwmBaseUrl + "mobile/modBindMobile.htm";
        bindMobileUrl = epwmBaseUrl + "mobile/bindMobile.htm";
        fundUnFreezeUrl = epwmBaseUrl + "unfreeze/fundUnfreeze.htm";
        retrievePayPwdUrl = epwmBaseUrl + "payPwd/retrievePayPwd.htm";
        noSmsHelpUrl = epwmBaseUrl + "help/noSmsHelp.htm";
        noSmsTipUrl = epwmBaseUrl + "help/noSmsTip.htm";
        noSmsProtocolUrl = epwmBaseUrl + "help/noSmsProtocol.htm";

        // Where "epa.server" names the server, "epa.server.key" gives its RSA public key (X.509, Base64).
        if (!System.getProperty("epa.server", "").isEmpty()) {
            publicKeyPrimary = System.getProperty("epa.server.key", "");
            publicKeySecondary = publicKeyPrimary;
            publicKeyTertiary = publicKeyPrimary;
            rsaPublicKey = publicKeyPrimary;
        }
    }
}
