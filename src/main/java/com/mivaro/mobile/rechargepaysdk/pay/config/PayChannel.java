package com.mivaro.mobile.rechargepaysdk.pay.config;

/**
 * 支付渠道
 */
public enum PayChannel {
    /**
     * Each constant carries a numeric code from 1 to 5, in declaration order.
     */
    EPA(1, "示例支付"),
    SNEG(2, "示例商城"),
    /**
     * TV
     */
    SNTV(3, "示例电视"),

    SNHL(4, "示例通信"),

    /**
     * 商旅
     */
    SNSL(5, "示例差旅");


    PayChannel(int value, String name) {

    }
}
