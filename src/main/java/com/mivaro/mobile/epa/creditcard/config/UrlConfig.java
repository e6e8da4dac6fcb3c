package com.mivaro.mobile.epa.creditcard.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

public class UrlConfig {
    public String creditCardApplyUrl;
    public String repaySuccessUrl;
    public String queryUserCreditCardListUrl;
    public String queryCreditCardDetailUrl;
    public String ftisUrl;
    public String verifyCreditCardIsDeleteUrl;
    public String deleteCreditCardUrl;
    public String queryRepayRecordByPageUrl;
    private static UrlConfig instance = null;
    public String createReserveRepayTaskUrl;
    public String verifyReserveRepayTaskIsDeleteUrl;
    public String deleteReserveRepayTaskUrl;
    public String lifeUrl;
    public String queryDialogTipsUrl;
    public String closeDialogTipsUrl;
    public String queryClientVersionUrl;
    public String queryUserRepayQuotaUrl;
    public String previewUrl;
    public String userProtocolUrl;
    public String paymentReservationRuleUrl;
    public String helpRouteUrl;

    public static UrlConfig getInstance() {
        if (instance == null) {
            synchronized (UrlConfig.class) {
                if (instance == null) {
                    instance = new UrlConfig();
                }
            }
        }
        return instance;
    }

    private UrlConfig() {
        // The network type's ordinal selects the server environment
        switch (Environment_Config.mNetType.ordinal()) {
            case 1:
            case 3:
                this.creditCardApplyUrl = "https://ccapprexg.cnsuning.com/ccap/ccardApply/index.htm";
                this.repaySuccessUrl = "https://sffspre.cnsuning.com/sffs/ppp/repaysuccess.htm?channelCode=01&orderNo=";
                this.paymentReservationRuleUrl = "https://respaypre.mivaro.com/eppClientApp/accountDoc/paymentReservationRule.html";
                this.helpRouteUrl = "https://fipinfopre.cnsuning.com/fipces/help/route.htm?chnCd=all&helpId=1504581318082";
                break;
            case 4:
                this.creditCardApplyUrl = "https://ccapsit.cnsuning.com/ccap/ccardApply/index.htm";
                this.repaySuccessUrl = "https://sffssit.cnsuning.com/sffs/ppp/repaysuccess.htm?channelCode=01&orderNo=";
                break;
            case 2:
                this.creditCardApplyUrl = "https://ccapprexg.cnsuning.com/ccap/ccardApply/index.htm";
                this.repaySuccessUrl = "https://sffsxgpre.cnsuning.com/sffs/ppp/repaysuccess.htm?channelCode=01&orderNo=";
                this.paymentReservationRuleUrl = "https://resappprexg.cnsuning.com/eppClientApp/accountDoc/paymentReservationRule.html";
                this.helpRouteUrl = "https://fipinfoprexg.cnsuning.com/fipces/help/route.htm?chnCd=all&helpId=1504581318082";
                break;
            case 0:
                this.creditCardApplyUrl = "https://ccap.mivaro.com/ccap/ccardApply/index.htm";
                this.repaySuccessUrl = "https://sffs.mivaro.com/sffs/ppp/repaysuccess.htm?channelCode=01&orderNo=";
                this.paymentReservationRuleUrl = "https://respay.mivaro.com/eppClientApp/accountDoc/paymentReservationRule.html";
                this.helpRouteUrl = "https://fipinfo.mivaro.com/fipces/help/route.htm?chnCd=all&helpId=1504581318082";
                break;
        }
        this.ftisUrl = Environment_Config.getInstance().ftisUrl;
        String fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        this.previewUrl = CommonUtils2.appendToString(CommonUtils2.append(CommonUtils2.append(new StringBuilder(), this.ftisUrl, "creditService/"), this.ftisUrl, "quickpayService/"), this.ftisUrl, "preview/");
        String helpCenter = Environment_Config.getInstance().helpCenterUrl + "";
        fitsHttpsUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
        this.lifeUrl = CommonUtils2.concat(fitsHttpsUrl, "life/");

        this.queryUserCreditCardListUrl = CommonUtils2.concat(fitsHttpsUrl, "life/queryUserCreditCardList?data=");
        this.queryCreditCardDetailUrl = CommonUtils2.concat(fitsHttpsUrl, "life/queryCreditCardDetail?data=");

        this.verifyCreditCardIsDeleteUrl = CommonUtils2.concat(fitsHttpsUrl, "life/verifyCreditCardIsDelete?data=");
        this.deleteCreditCardUrl = CommonUtils2.concat(fitsHttpsUrl, "life/deleteCreditCard?data=");

        this.createReserveRepayTaskUrl = CommonUtils2.concat(fitsHttpsUrl, "life/createReserveRepayTask?data=");
        this.verifyReserveRepayTaskIsDeleteUrl = CommonUtils2.concat(fitsHttpsUrl, "life/verifyReserveRepayTaskIsDelete?data=");
        this.deleteReserveRepayTaskUrl = CommonUtils2.concat(fitsHttpsUrl, "life/deleteReserveRepayTask?data=");

        this.queryRepayRecordByPageUrl = CommonUtils2.concat(fitsHttpsUrl, "life/queryRepayRecordByPage?data=");

        this.queryDialogTipsUrl = CommonUtils2.concat(fitsHttpsUrl, "life/queryDialogTips?data=");
        this.closeDialogTipsUrl = CommonUtils2.concat(fitsHttpsUrl, "life/closeDialogTips?data=");
        this.queryClientVersionUrl = CommonUtils2.concat(fitsHttpsUrl, "life/queryClientVersion?data=");
        this.queryUserRepayQuotaUrl = CommonUtils2.concat(fitsHttpsUrl, "life/queryUserRepayQuota?data=");
        String renewOrderUrl = fitsHttpsUrl + "life/secondPayChangeRenewOrder?data=";
        this.userProtocolUrl = fitsHttpsUrl + "eppscrs/getUserProtocol?data=";
    }
}
