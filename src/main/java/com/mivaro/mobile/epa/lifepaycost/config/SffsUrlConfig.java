package com.mivaro.mobile.epa.lifepaycost.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * The life payment module's settings: the business type and code the host sets on opening the
 * module, the response code given to a reply that cannot be read, and the pay-success page.
 */
public final class SffsUrlConfig {

    private static SffsUrlConfig instance;

    public String bizType;

    public String bizCode;

    public String defaultError = "-1";

    // The order's query parameters are appended straight after it.
    public String successUrl;

    private SffsUrlConfig() {
        switch (Environment_Config.mNetType.ordinal()) {
            case 1:
            case 3:
                successUrl = "https://sffspre.mall-test.example/sffs/lifepayment/success.htm?";
                break;
            case 2:
                successUrl = "https://sffsxgpre.mall-test.example/sffs/lifepayment/success.htm?";
                break;
            case 4:
                successUrl = "https://sffssit.mall-test.example/sffs/lifepayment/success.htm?";
                break;
            default:
                successUrl = "https://sffs.mall.example/sffs/lifepayment/success.htm?";
                break;
        }
    }

    public static synchronized SffsUrlConfig getInstance() {
        if (instance == null) {
            instance = new SffsUrlConfig();
        }
        return instance;
    }
}
