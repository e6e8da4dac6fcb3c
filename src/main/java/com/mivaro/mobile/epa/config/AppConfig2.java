package com.mivaro.mobile.epa.config;

import com.mivaro.mobile.epa.config2.EndpointConfig;

/**
 * The service addresses the account, bank card, bill and coupon helpers read, taken from
 * EndpointConfig's FTIS heads for the environment it chose (and so from the stand-in when
 * epa.server is set). Built once, on the first getInstance().
 */
public class AppConfig2 {

    private static AppConfig2 instance;

    public final String bankCardUrl;
    public final String withdrawUrl;
    public final String quickpayUrl;
    public final String authUrl;
    public final String doubleFundUrl;
    public final String payPasswordUrl;
    public final String memberServiceUrl;
    public final String userServiceUrl;
    public final String ticketUrl;
    public final String tradeBaseUrl;
    public final String tradeOrderBaseUrl;
    public final String orderDetailBaseUrl;
    public final String chargeBaseUrl;

    /**
     * Push starts unless this is set.
     */
    public boolean pushDisabled;

    private AppConfig2() {
        EndpointConfig endpoints = EndpointConfig.getInstance();
        String ftis = endpoints.ftisBaseUrl;
        bankCardUrl = ftis + "bankCardManage/";
        withdrawUrl = ftis + "withdrawService/";
        quickpayUrl = endpoints.quickpayUrl;
        authUrl = ftis + "realAuthService/";
        doubleFundUrl = ftis + "fundService/";
        payPasswordUrl = endpoints.payPasswordBaseUrl;
        memberServiceUrl = payPasswordUrl;
        userServiceUrl = endpoints.accountUrl;
        ticketUrl = ftis + "coupons/";
        tradeBaseUrl = ftis + "tradeOrder/";
        tradeOrderBaseUrl = ftis + "tradeOrderForNew/";
        orderDetailBaseUrl = tradeBaseUrl;
        chargeBaseUrl = endpoints.httpsBaseUrl + "phoneRecharge/";
    }

    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }
}
