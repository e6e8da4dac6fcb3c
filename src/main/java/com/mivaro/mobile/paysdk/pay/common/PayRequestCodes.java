package com.mivaro.mobile.paysdk.pay.common;

/**
 * RequestCode的集合处
 */
public class PayRequestCodes {

    /**
     * 支付使用的RequestCode
     */
    public static int payRequestCode = 1001;

    /**
     * 渠道列表默认选中的支付方式序号
     */
    public static int defaultCheckedModel = 0;

}
