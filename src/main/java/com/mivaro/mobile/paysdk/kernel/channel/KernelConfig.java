package com.mivaro.mobile.paysdk.kernel.channel;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付内核启动必备初始化配置类.
 */

public class KernelConfig {

    private static boolean sandbox = false; //是否使用了沙箱环境
    private static boolean debugEnabled = false;//是否开启debug模式
    /**
     * Boxed flag, unboxed in setEnvironment. Set only by the first setEnvironment call; after
     * that, calls only switch the environment.
     */
    private static Boolean initialized = false;
    private static String environment = "prd";
    /**
     * Stays null until the first setEnvironment call, so getEndpoint returns null before then.
     */
    private static Map<String, PageInfo> endpoints;
    private static boolean nativeKeyboard = false; //支付内核原生码实现的键盘
    public static boolean forceUpdate = false;
    //当前产品类型
    public static String productId = "1079";
    //sdk版本号
    public static String sdkVersion = "2.0";

    /**
     * 设置是否开启debug
     * @param debugEnabled
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        KernelConfig.debugEnabled = debugEnabled;
    }

    public static void setNativeKeyboard(boolean nativeKeyboard) {
        KernelConfig.nativeKeyboard = nativeKeyboard;
    }

    public static boolean isNativeKeyboard() {
        return nativeKeyboard ;
    }

    /**
     * 是否使用的沙箱环境
     * @return
     */
    public static boolean isSandbox() {
        return sandbox;
    }

    public static String getEnvironment() {
        return environment;
    }


    /**
     * The first call builds the endpoint table, initializes the network type and, outside the
     * shopping host, starts the switch fetch. Later calls with a different value update only
     * UrlConfig and the network type; the table is built once. A null value throws at toUpperCase.
     */
    public static void setEnvironment(String environmentStr) {
        LogUtils2.logWarn("KernelConfig", "setEnvironment-------environment:" + environmentStr);
        try {
            // Statistics are wrapped so an exception from reporting cannot stop environment setup.
            DeviceStatisticsUtil.reportErrorEvent("PaySwitchBean", "getPaySwitchBean", "",  "getPaySwitchBean选择的：" + environmentStr + "---是否初始化：" + initialized);
        } catch (Exception exception) {
        }
        if (initialized) {

            //避免重复创建
            if (environment.equals(environmentStr)) {
                return;
            }
            environment = environmentStr;
            /** 初始化url地址*/
            UrlConfig.getInstance().setEnvironment(environmentStr);
            /** 设置support环境变量 */
            Environment_Config.initNetWord(Environment_Config.NetType.fromString(environmentStr.toUpperCase()));
            LogUtils2.logDebug("KernelConfig", "updateEnvironment-------environment:" + environmentStr);
            return;
        }

        initialized = true;
        environment = environmentStr;
        /** 接口地址对应的埋点页面信息*/
        endpoints = new HashMap<>();
        // Each key is built from sdkServiceUrl and the path, so getEndpoint finds an entry only
        // when given that same full URL string. Several entries share a page name but each has its
        // own code.
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "showNewCashier/sdkShowNewCashierAndCoupons.do"), new PageInfo("支付_示例钱包_收银台主页面加载", "epppay-show-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "showNewCashier/sdkDeposit2ShowNewCashier.do"), new PageInfo("支付_示例钱包_收银台主页面加载", "epppay-show-20003"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "frontCashier/showCashier.do"), new PageInfo("支付_示例钱包_收银台主页面加载", "epppay-show-20004"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "frontCashier/addCard.do"), new PageInfo("支付_示例钱包_卡BIN校验", "epppay-show-20005"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "pays/submitPays.do"), new PageInfo("支付_示例钱包_确认支付", "epppay-pay-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "sdkSendSms/sendSms.do"), new PageInfo("支付_示例钱包_重发短信验证码", "epppay-sms-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "pays/validateSmsAndPays.do"), new PageInfo("支付_示例钱包_校验短信验证码", "epppay-smspay-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "creditPay/queryCreditInfo.do"), new PageInfo("支付_示例钱包_分期列表加载", "epppay-rateQuery-20001"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "loanPay/queryLoanInfo.do"), new PageInfo("支付_示例钱包_分期列表加载", "epppay-rateQuery-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "card/quickPayCheckNewCardBin.do"), new PageInfo("支付_示例钱包_卡BIN校验", "epppay-addcard-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "sdkSendSms/sendQuickPaySms.do"), new PageInfo("支付_示例钱包_重发短信验证码", "epppay-signsms-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "pays/signQuickPays.do"), new PageInfo("支付_示例钱包_签约并支付", "epppay-signPay-20002"));
        endpoints.put(CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().sdkServiceUrl, "standardCashier/addCard.do"), new PageInfo("支付_示例钱包_添卡入口", "epppay-addPayCard-20002"));
        /** 初始化环境变量*/
        Environment_Config.initNetWord(Environment_Config.NetType.fromString(environmentStr.toUpperCase()));
        //宿主为购物应用时不初始化应用切换状态
        if (!PayKernelApplication.isEbuy()) {
            PaySwitchConfig.startSwitchFetch(PayKernelApplication.getApplication());//启动支付应用切换引导开关项
        }

    }

    /**
     * Returns null before initialization or for a URL with no entry.
     */
    public static PageInfo getEndpoint(String endpoint) {
        return endpoints != null ? endpoints.get(endpoint) : null;
    }

    public static class PageInfo {  //对应埋点页面信息的内部类
        String name;
        String code;

        PageInfo(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public enum PayResult {SUCCESS, FAILURE, ABORT, NEEDLOGON, ERROR, GOBACK}

    /**
     * 是否开启debug
     *
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

}
