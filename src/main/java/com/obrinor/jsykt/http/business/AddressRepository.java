package com.obrinor.jsykt.http.business;

/**
 * Endpoint paths, each starting with a slash, used by the matching actions.
 */
public class AddressRepository {

    /**
     * SDK第三方登录地址
     */
    public static final String SDK_THIRD_LOGIN = "/member/thirdLogin";


    /**
     * SDK查询订单详情地址
     */
    public static final String SDK_QUERY_ORDER_DETAIL = "/order/queryOrder";

    /**
     * TSM建卡地址
     */
    public static final String TSM_ENROLLCARD = "/tsm/enrollCard";

    /**
     * TSM充值地址
     */
    public static final String TSM_RECHARGE = "/tsm/recharge";

    /**
     * 绑定蓝牙卡地址
     */
    public static final String SDK_BIND_BT_CARD = "/card/bind";

    /**
     * 解绑蓝牙卡地址
     */
    public static final String SDK_UNBIND_BT_CARD = "/card/unbind";


    /**
     * 查询已绑的蓝牙卡地址
     */
    public static final String SDK_QUERY_BINDED_BT_CARD = "/card/queryBindingCard";

    /**
     * 获取appletAid
     */
    public static final String SDK_GET_APPLET_AID = "/app/appidInfo";

    /**
     * Tsm apdu结果
     */
    public static final String TSM_APDU_RESULT ="/tsm/apduResult";



}
