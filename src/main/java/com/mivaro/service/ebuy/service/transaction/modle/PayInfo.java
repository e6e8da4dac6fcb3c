package com.mivaro.service.ebuy.service.transaction.modle;

public class PayInfo {

    public PayType mPayType;
    public String mOrderPrice;
    public String mOrderId;
    public String mPrepareType;
    public PayFrom mPayFrom;
    public boolean isHwg;//是否是云海淘单子
    public String orderInfo;//海外购易宝支付后台下单生成的orderInfo
    public boolean isShowPayLoading;// 是否显示支付loading
    public boolean toCart3; //会员支付后返回购物车

    public PayInfo(String orderId, PayFrom from, PayType type) {
        mOrderId = orderId;
        mPayFrom = from;
        mPayType = type;
    }

    public PayInfo(String orderId, String price, PayFrom from, PayType type) {
        this(orderId, from, type);
        mOrderPrice = price;
    }

    /**
     * isHwg is set only here. Every other constructor leaves it false.
     */
    public PayInfo(String orderId, String price, PayFrom from, PayType type, boolean isCloudOverseasPurchase) {
        this(orderId, price, from, type);
        this.isHwg = isCloudOverseasPurchase;
    }


    /**
     * This constructor always sets the pay type to PREPARE_PAY whatever the caller meant.
     */
    public PayInfo(String orderId, String price, String prepareType, PayFrom from) {
        mOrderId = orderId;
        mOrderPrice = price;
        mPrepareType = prepareType;
        mPayFrom = from;
        this.mPayType = PayType.PREPARE_PAY;
    }

    //易宝支付
    public PayInfo(String orderInfo, boolean isShowPayLoading, PayFrom from, PayType type) {
        this.orderInfo = orderInfo;
        this.isShowPayLoading = isShowPayLoading;
        mPayFrom = from;
        mPayType = type;
    }

    public void updatePayType(PayType payType) {
        mPayType = payType;
    }

    /**
     * MYEBUY, PAY_COMPLETE, WAP, DEFAULT and a null mPayFrom all fall through to "EA08".
     */
    public String getMsgSuffix() {
        if (mPayFrom == PayFrom.CART2) {
            return "EA01";
        } else if (mPayFrom == PayFrom.CART3) {
            return "EA02";
        } else if (mPayFrom == PayFrom.ORDER) {
            return "EA03";
        } else if (mPayFrom == PayFrom.ORDER_DETAIL) {
            return "EA06";
        } else if (mPayFrom == PayFrom.PINGO) {
            return "EA07";
        } else {
            return "EA08";
        }
    }

    public boolean isOrder() {
        return mPayFrom == PayFrom.ORDER || mPayFrom == PayFrom.ORDER_DETAIL;
    }

    /**
     * Returns "" for every type not listed here, plain COD included.
     */
    public String getCodType() {
        if (mPayType == PayType.COD_CASH) {
            return "03";
        }
        if (mPayType == PayType.COD_POS) {
            return "04";
        }
        if (mPayType == PayType.COD_SCAN) {
            return "10";
        }
        if (mPayType == PayType.COD_SCAN_SHIP) {
            return "12";
        }
        return "";
    }

}
