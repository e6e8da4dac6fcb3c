package com.mivaro.mobile.mp.config;

/**
 * SDK配置常量
 */


public class SDKConstants {

    /**
     * A compile-time constant, so classes that read it inline the literal and need recompiling
     * when it changes.
     */
    public static final String SNMP_SDK_VERSION = "1.2.9";

    /**
     * 演示用的APPID
     */
    public static final String DEMO_APPID = "testid";

}
