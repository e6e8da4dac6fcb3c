package com.mivaro.mobile.paysdk.pay.config;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

/**
 * URL配置
 */
public final class UrlConfig extends com.mivaro.mobile.paysdk.kernel.channel.UrlConfig {

    /**
     * Created during class initialization. The constructor pulls the environment from
     * CashierConfig, whose default is "prd".
     */
    private static UrlConfig instance4 = new UrlConfig();

    //回调URL
    public String authStatusSuccessUrl2 = "https://www.mall.example/paysdk/authstatus/success.htm";
    public String authSuccessUrl = "https://www.mall.example/paysdk/auth/success.html";//实名认证成功回调
    public String identityPageUrl = ""; //实名认证页面地址
    public String registUrl; //注册地址
    public String sitIdentityBackUrl  = "https://mpaysit.mall-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";//sit 实名认证成功回跳
    public String preIdentityBackUrl  = "https://mpaypre.mall-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";//pre 实名认证成功回跳
    public String prexgIdentityBackUrl  = "https://mpayprexg.mall-test.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";//prexg 实名认证成功回跳
    public String prodIdentityBackUrl  = "https://mpay.mall.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";//prod 实名认证成功回跳
    public String sitIdentityVerifyUrl = "https://mpaysit.mall-test.example/epwm/identity/toIdentityVerification.htm";
    public String preIdentityVerifyUrl = "https://mpaypre.mall-test.example/epwm/identity/toIdentityVerification.htm";
    public String prexgIdentityVerifyUrl = "https://mpayprexg.mall-test.example/epwm/identity/toIdentityVerification.htm";
    public String prodIdentityVerifyUrl = "https://mpay.mall.example/epwm/identity/toIdentityVerification.htm";
    public String completeInfoUrl; //激活地址
    public String identityUrl; //实名认证地址
    public String registSuccessUrl = "https://www.mall.example/paysdk/regist/success.html";//注册成功回调
    public String preRegistBackUrl = "https://mpaypre.mall-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";//pre 注册成功回跳
    public String sitRegistBackUrl  = "https://mpaysit.mall-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";//sit
    public String prexgRegistBackUrl  = "https://mpayprexg.mall-test.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";//prexg
    public String prodRegistBackUrl  = "https://mpay.mall.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";//prod
    public String registAuthUrl = "";
    public String epwmBaseUrl;
    public String activateSuccessUrl = "https://www.mall.example/paysdk/activate/success.html";//激活成功回调
    //登录URL
    public String loginUrl2;

    public String authStatusCallbackUrl = "https://www.mall.example/paysdk/authstatus/success.htm";
    public String preModifyPwdBackUrl ="https://mpaypre.mall-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";//pre
    public String sitModifyPwdBackUrl ="https://mpaysit.mall-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";//sit
    public String prexgModifyPwdBackUrl ="https://mpayprexg.mall-test.example/epwm/modifyLoginPwd/index.htm?backUrl=";//prexg
    public String prodModifyPwdBackUrl ="https://mpay.mall.example/epwm/modifyLoginPwd/index.htm?backUrl=";//prod

    public String userAliasUrl = "";// 设置昵称页面地址

    public String shiftUrl = "";
    public String shiftSuccessUrl = "https://www.mall.example/paysdk/shift/success.htm";
    public String preCategoryBackUrl = "https://mpaypre.mall-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";//进入账户页面 pre
    public String sitCategoryBackUrl = "https://mpaysit.mall-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";//进入账户页面 sit
    public String prexgCategoryBackUrl = "https://mpayprexg.mall-test.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";//进入账户页面 prexg
    public String prodCategoryBackUrl = "https://mpay.mall.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";//进入账户页面 prod


    public String currentIdentityUrl = "" ; //实名认证地址


    /**
     * Field initializers have already run here, so the per-environment prefixes are set before
     * setEnvironment concatenates them. The environment is read only once; a later change must
     * reach this object through its own setEnvironment.
     */
    private UrlConfig() {
        String env = CashierConfig.getInstance().getEnvironment();
        setEnvironment(env);
    }

    public static UrlConfig getInstance() {
        return instance4;
    }

    @Override
    public void setEnvironment(String environment) {
        super.setEnvironment(environment);
        if ("prd".equalsIgnoreCase(environment)) {
            this.loginUrl2 = "https://passport.mall.example/ids/trustLogin";
            this.epwmBaseUrl = "https://mpay.mall.example/epwm/";
            // Each back prefix ends in "backUrl=", so the callback URL becomes that parameter's
            // value.
            identityPageUrl = prodIdentityBackUrl + authStatusSuccessUrl;
            registAuthUrl = prodRegistBackUrl + authStatusSuccessUrl2;
            userAliasUrl = new StringBuilder().append(prodModifyPwdBackUrl).append(authStatusCallbackUrl).append("#/userAlias").toString();
            this.shiftUrl = prodCategoryBackUrl + shiftSuccessUrl;
            currentIdentityUrl = prodIdentityVerifyUrl ;
        } else if ("pre".equalsIgnoreCase(environment)) {
            this.loginUrl2 = "https://passportpre.mall-test.example/ids/trustLogin";
            this.epwmBaseUrl = "https://mpaypre.mall-test.example/epwm/";
            identityPageUrl = preIdentityBackUrl + authStatusSuccessUrl;
            registAuthUrl = preRegistBackUrl + authStatusSuccessUrl2;
            userAliasUrl = new StringBuilder().append(preModifyPwdBackUrl).append(authStatusCallbackUrl).append("#/userAlias").toString();
            this.shiftUrl = preCategoryBackUrl + shiftSuccessUrl;
            currentIdentityUrl  = preIdentityVerifyUrl ;
        } else if ("prexg".equalsIgnoreCase(environment)) {
            this.loginUrl2 = "https://passportprexg.mall-test.example/ids/trustLogin";
            this.epwmBaseUrl = "https://mpayprexg.mall-test.example/epwm/";
            identityPageUrl = prexgIdentityBackUrl + authStatusSuccessUrl;
            registAuthUrl = prexgRegistBackUrl + authStatusSuccessUrl2;
            userAliasUrl = new StringBuilder().append(prexgModifyPwdBackUrl).append(authStatusCallbackUrl).append("#/userAlias").toString();
            this.shiftUrl = prexgCategoryBackUrl + shiftSuccessUrl;
            currentIdentityUrl  = prexgIdentityVerifyUrl ;
        } else if ("sit".equalsIgnoreCase(environment)) {
            this.loginUrl2 = "https://passportsit.mall-test.example/ids/trustLogin";
            this.epwmBaseUrl = "https://mpaysit.mall-test.example/epwm/";
            identityPageUrl = sitIdentityBackUrl + authStatusSuccessUrl;
            registAuthUrl = sitRegistBackUrl + authStatusSuccessUrl2;
            userAliasUrl = new StringBuilder().append(sitModifyPwdBackUrl).append(authStatusCallbackUrl).append("#/userAlias").toString();
            this.shiftUrl = sitCategoryBackUrl + shiftSuccessUrl;
            currentIdentityUrl  = sitIdentityVerifyUrl ;
        } else if ("dev".equalsIgnoreCase(environment)) {
            this.loginUrl2 = "https://passportsit.mall-test.example/ids/trustLogin";
            this.epwmBaseUrl = "https://mpaysit.mall-test.example/epwm/";
        } else {
            LogUtils2.logDebug("EPA_","environment  check it");
            this.loginUrl2 = "https://passport.mall.example/ids/trustLogin";
            this.epwmBaseUrl = "https://mpay.mall.example/epwm/";
            currentIdentityUrl  = prodIdentityVerifyUrl ;
        }
        this.registUrl = this.epwmBaseUrl + "regist/doRegistInit.htm?backUrl=" + registSuccessUrl;
        this.completeInfoUrl = this.epwmBaseUrl + "complete/doCompleteUserInfoInit.htm?backUrl=" + activateSuccessUrl;
        this.identityUrl = this.epwmBaseUrl + "identity/toIdentityVerification.htm?backUrl=" + authSuccessUrl;
    }

}
