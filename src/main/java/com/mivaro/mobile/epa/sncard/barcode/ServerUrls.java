package com.mivaro.mobile.epa.sncard.barcode;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * 服务地址
 */

public class ServerUrls {

    public String myCardListUrl;// 我的卡包
    public String helpUrl;// 帮助
    public String homeUrl;
    public String successUrl;// 交易成功
    public String payPwdUrl; // 找回支付密码
    public String relationUrl;

    /**
     * Runs once, on first getInstance(). A later change to the network type is not reflected in
     * the fields.
     */
    private ServerUrls() {
        // 按当前网络环境枚举的序号选择地址
        switch (Environment_Config.mNetType.ordinal()) {
            case 2:
                myCardListUrl = "https://card-prexg.shoptest.example/mycard/myCardList.htm";
                helpUrl = "https://help-prexg.shoptest.example/fipces/help/route.htm?chnCd=snk&sndCatCd=snkgm";
                homeUrl = "https://card-prexg.shoptest.example";
                successUrl = "https://pay-prexg.shoptest.example/sffs/storeCard/success.htm?scanOrderNo=";
                payPwdUrl = "https://mpay-prexg.shoptest.example/epwm/retrievePayPwd/init.htm?source=34&backUrl=https://h5tonative.shop.example/type=doneThenClose";
                relationUrl = "https://node.shop.example/m/relation.do";
                break;
            case 0:
                myCardListUrl = "https://card.shop.example/mycard/myCardList.htm";
                helpUrl = "https://help.shop.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://card.shop.example/index.htm";
                successUrl = "https://pay.shop.example/sffs/storeCard/success.htm?scanOrderNo=";
                payPwdUrl = "https://mpay.shop.example/epwm/retrievePayPwd/init.htm?source=34&backUrl=https://h5tonative.shop.example/type=doneThenClose";
                relationUrl = "https://node.shop.example/m/relation.do";
                break;
            // This case and case 6 leave payPwdUrl null. Case 6 also leaves homeUrl null, so
            // callers must handle null for these fields.
            case 4:
                myCardListUrl = "https://card-sit.shoptest.example/mycard/myCardList.htm";
                helpUrl = "https://help-sit.shoptest.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://card-sit.shoptest.example";
                successUrl = "https://pay-sit.shoptest.example/sffs/storeCard/success.htm?scanOrderNo=";
                relationUrl = "https://node.shop.example/m/relation.do";
                break;
            case 6:
                myCardListUrl = "https://card-sdb.shoptest.example";
                helpUrl = "https://help-sdb.shoptest.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                successUrl = "https://pay-sdb.shoptest.example/sffs/storeCard/success.htm?scanOrderNo=";
                relationUrl = "https://node.shop.example/m/relation.do";
                break;
            // Ordinals 1 and 3 share one set of addresses.
            case 1:
            case 3:
                myCardListUrl = "https://card-pre.shoptest.example/mycard/myCardList.htm";
                helpUrl = "https://help-pre.shoptest.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://card-pre.shoptest.example";
                successUrl = "https://pay-pre.shoptest.example/sffs/storeCard/success.htm?scanOrderNo=";
                payPwdUrl = "https://mpay-pre.shoptest.example/epwm/retrievePayPwd/init.htm?source=34&backUrl=https://h5tonative.shop.example/type=doneThenClose";
                relationUrl = "https://node.shop.example/m/relation.do";
                break;
            // Same addresses as cases 1 and 3, except that payPwdUrl stays null.
            default:
                myCardListUrl = "https://card-pre.shoptest.example/mycard/myCardList.htm";
                helpUrl = "https://help-pre.shoptest.example/fipces/help/route.htm?chnCd=all&sndCatCd=snkgm";
                homeUrl = "https://card-pre.shoptest.example";
                successUrl = "https://pay-pre.shoptest.example/sffs/storeCard/success.htm?scanOrderNo=";
                relationUrl = "https://node.shop.example/m/relation.do";
                break;
        }
    }

    /**
     * The holder class is initialized only when getInstance() first touches it. JVM class
     * initialization makes that single construction thread-safe without locking.
     */
    private static class InstanceHolder {
        private static ServerUrls instance = new ServerUrls();
    }

    public static ServerUrls getInstance() {
        return InstanceHolder.instance;
    }
}
