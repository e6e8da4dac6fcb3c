package com.mivaro.service.ebuy.service.transaction.modle;

public enum PayType {
    ALIPAY,
    ALIPAY_WITH_ORDERINFO,
    EPAY_WAP,
    EPAY_WAP_HAS_PAY,
    EPAY_SDK,//易宝支付
    EPP_SUB_CREDIT,
    EPP_RXD,
    EPP_SUB,// 签约代扣
    EPP_ADD_CARD,//添加签约
    UNIONPAY, // 银联
    STORE_PAY,
    /**
     * PayInfo.getCodType gives a code only for COD_CASH, COD_POS, COD_SCAN and COD_SCAN_SHIP.
     * Plain COD gets an empty code.
     */
    COD,
    COD_CASH,
    COD_POS,
    COD_SCAN,
    COD_SCAN_SHIP,
    COUPON_HAS_PAY,//代金券支付成功
    PREPARE_PAY,//组合购订单
    OTHER_PAY,//pingo以及传递orderPrepayId的购物车订单支付方式
    TELE, //通信客户端支付宝
    EPP_RXD_RENT,//租赁

    EPP_SINGLE_CLICK_PAY,  // 一键支付
    WXPAY,  //微信支付
    WXPAY_WITH_ORDERINFO,  //预下单微信支付
}
