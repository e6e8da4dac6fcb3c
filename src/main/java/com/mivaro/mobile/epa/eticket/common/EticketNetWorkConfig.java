package com.mivaro.mobile.epa.eticket.common;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * Lazily created singleton holding the coupon page URLs. They are chosen once, from the
 * environment type.
 */
public class EticketNetWorkConfig {
    private static EticketNetWorkConfig instance;
    public String ftisUrl;
    public String ftisUrlHttps;
    public String couponCenterUrl;
    public String couponCodeUrl;

    private EticketNetWorkConfig() {
        initNet();
    }

    /**
     * No locking here. The URLs are fixed on the first call, so later changes to the environment
     * type have no effect.
     */
    public static EticketNetWorkConfig getConfigNetwork(){
        if (instance == null) {
            instance = new EticketNetWorkConfig();
        }
        return instance;
    }

    private void initNet() {
        switch (Environment_Config.mNetType) {
            case PRD :
                couponCenterUrl = "https://coupon-portal.example/view#/";
                couponCodeUrl = "https://coupon-portal.example/exchange.html#/";
                break;

            case PREXG:
                couponCenterUrl = "https://coupon-portal-prexg.example/view#/";
                couponCodeUrl = "https://coupon-portal-prexg.example/exchange.html#/";
                break;
            case SIT:
                couponCenterUrl = "https://coupon-portal-pre.example/view#/";
                couponCodeUrl = "https://coupon-portal-pre.example/exchange.html#/";
                break;
            // Any other environment type leaves both URLs null. ftisUrl and ftisUrlHttps are never
            // assigned in this class.
            default:
                break;
        }
    }
}
