package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

/**
 * Plain holder, not Parcelable, so it cannot go into a Parcel or Intent extras as it stands.
 */
public class PayModesOrderInfo {
    /**
     * 零售云支付App拉活和跳转券通的标记
     */
    private String lotteryActivityTag;

    /**
     * 实体凭证：对接b2c获取的json串，需要转义
     */
    private String realCertDoc;

    /**
     * 实体卡卖场号
     */
    private String realCertSaleAmount;

    /**
     * 支付金额：支付金额是该笔交易商品的总售价+ 运费 - 优惠金额之后的支付金额，即所有商品商品的金额 （不含运费）+运费 - 优惠金额 运费不纳入优惠金额，即优惠金额不作用在运费上
     * 单位：分
     */
    private String totalFee;

    public String getLotteryActivityTag() {
        return lotteryActivityTag;
    }

    public String getRealCertDoc() {
        return realCertDoc;
    }

    public String getRealCertSaleAmount() {
        return realCertSaleAmount;
    }

    /**
     * Amount in fen, kept as text. For example, goods 10000 plus freight 800 minus a 1000 discount
     * gives "9800". Callers parse it themselves.
     */
    public String getTotalFee() {
        return totalFee;
    }

    public void setLotteryActivityTag(String lotteryActivityTag) {
        this.lotteryActivityTag = lotteryActivityTag;
    }

    public void setRealCertDoc(String realCertDoc) {
        this.realCertDoc = realCertDoc;
    }

    public void setRealCertSaleAmount(String realCertSaleAmount) {
        this.realCertSaleAmount = realCertSaleAmount;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

}
