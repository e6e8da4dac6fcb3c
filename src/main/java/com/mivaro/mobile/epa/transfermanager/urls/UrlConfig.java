package com.mivaro.mobile.epa.transfermanager.urls;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

/**
 * Holds every URL the transfer module uses, filled once for the server environment active at first
 * use.
 */
public class UrlConfig {

    /**
     * Created lazily by getInstance() and never rebuilt. A later change of environment does not
     * refresh these fields.
     */
    private static UrlConfig instance;

    /** 常规到账任务查询 */
    public String taskQueryUrl;
    /** 常规到账服务相关的帮助中心链接 */
    public String transferHelpUrl;
    /** 生活缴费 */
    public String lifeUrl;
    /** 充值帮助中心 */
    public String chargeHelpUrl;
    /** 帮助中心 */
    public String helpRouteUrl;
    /** 帮助中心查询页 */
    public String helpQueryUrl;
    /** 转账订单成功页面url*/
    public String transferSuccessUrl;
    /** 充值、提现订单成功页面url*/
    public String memTransSuccessUrl;
    /** 基础URL */
    public String baseUrl;
    /***** URL of account module  ***************/
    public String userUrl;//账户管理
    public String previewUrl;//预览
    public String uploadImgUrl;//上传图片
    public String eppClientUrl;
    public String defaultEppClientUrl;
    public String paymentOrderUrl;//提现，转账结果页

    //催单接口的地址
    public String raiseTipsUrl;

    //添加联系人时校验当前输入的手机号在常用联系人里是否存在
    public String checkMemberContactsUrl;
    // HTTPS 基础URL
    public String httpsBaseUrl;


    /**
     * Order matters here: the switch runs first, and later lines overwrite some of its values.
     */
    private UrlConfig() {

        /**
         * 按 Environment_Config.mNetType 区分服务器环境
         */
        switch (Environment_Config.mNetType.ordinal()) {
            case 0:
                chargeHelpUrl = "https://help.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
                taskQueryUrl = "https://life.example/life/rtfqa/regular-transfer-task-query!home.action";
                memTransSuccessUrl = "https://order.example/sffs/memtrans/success.htm?channelCode=01&orderNo=";
                helpRouteUrl ="https://help.example/fipces/help/route.htm?";
                transferSuccessUrl = "https://order.example/sffs/ppp/transfersuccess.htm?channelCode=01&orderNo=";
                helpQueryUrl = "https://help.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
                eppClientUrl = "https://res.example/eppClientApp/";
                raiseTipsUrl = "https://life.example/life/tautips/user-raise-tips!home.action";
                // This line must come after helpRouteUrl is assigned, because it appends the help
                // id to that value.
                transferHelpUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),helpRouteUrl,"chnCd=zzsfgz&helpId=1518071364651");
                break;
            case 1:
                // Cases 1 and 3 assign identical values.
                chargeHelpUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
                taskQueryUrl = "https://life-pre.example/life/rtfqa/regular-transfer-task-query!home.action";
                memTransSuccessUrl = "https://order-pre.example/sffs/memtrans/success.htm?channelCode=01&orderNo=";
                helpRouteUrl ="https://help-pre.example/fipces/help/route.htm?";
                transferSuccessUrl = "https://order-pre.example/sffs/ppp/transfersuccess.htm?channelCode=01&orderNo=";
                helpQueryUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
                eppClientUrl = "https://res-pre.example/eppClientApp/";
                raiseTipsUrl = "https://life-pre.example/life/tautips/user-raise-tips!home.action";
                transferHelpUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),helpRouteUrl,"chnCd=zzsfgz&helpId=1504580598492");
                break;
            case 2:
                chargeHelpUrl = "https://help-prexg.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
                taskQueryUrl = "https://life-prexg.example/life/rtfqa/regular-transfer-task-query!home.action";
                memTransSuccessUrl = "https://order-prexg.example/sffs/memtrans/success.htm?channelCode=01&orderNo=";
                helpRouteUrl ="https://help-prexg.example/fipces/help/route.htm?";
                transferSuccessUrl = "https://order-prexg.example/sffs/ppp/transfersuccess.htm?channelCode=01&orderNo=";
                helpQueryUrl = "https://help-prexg.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
                eppClientUrl = "https://res-prexg.example/eppClientApp/";
                raiseTipsUrl = "https://life-prexg.example/life/tautips/user-raise-tips!home.action";
                transferHelpUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),helpRouteUrl,"chnCd=zzsfgz&helpId=1518071364651");
                break;
            case 3:
                chargeHelpUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
                taskQueryUrl = "https://life-pre.example/life/rtfqa/regular-transfer-task-query!home.action";
                memTransSuccessUrl = "https://order-pre.example/sffs/memtrans/success.htm?channelCode=01&orderNo=";
                helpRouteUrl ="https://help-pre.example/fipces/help/route.htm?";
                transferSuccessUrl = "https://order-pre.example/sffs/ppp/transfersuccess.htm?channelCode=01&orderNo=";
                helpQueryUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
                eppClientUrl = "https://res-pre.example/eppClientApp/";
                raiseTipsUrl = "https://life-pre.example/life/tautips/user-raise-tips!home.action";
                transferHelpUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),helpRouteUrl,"chnCd=zzsfgz&helpId=1504580598492");
                break;
            case 4:
                //测试环境
                taskQueryUrl = "https://life-sit.example/life/rtfqa/regular-transfer-task-query!home.action";
                memTransSuccessUrl = "https://order-sit.example/sffs/memtrans/success.htm?channelCode=01&orderNo=";
                helpRouteUrl ="https://help-sit.example/fipces/help/route.htm?";
                transferSuccessUrl = "https://order-sit.example/sffs/ppp/transfersuccess.htm?channelCode=01&orderNo=";
                helpQueryUrl = "https://help-sit.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
                eppClientUrl = "https://res-sit.example/eppClientApp/";
                transferHelpUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),helpRouteUrl,"chnCd=zzsfgz&helpId=1518071364651");
                break;

            case 6://测试环境
                taskQueryUrl = "https://life-sit.example/life/rtfqa/regular-transfer-task-query!home.action";
                memTransSuccessUrl = "https://order-sit.example/sffs/memtrans/success.htm?channelCode=01&orderNo=";
                helpRouteUrl ="https://help-sit.example/fipces/help/route.htm?";
                transferSuccessUrl = "https://order-sit.example/sffs/ppp/transfersuccess.htm?channelCode=01&orderNo=";
                helpQueryUrl = "https://help-sit.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
                eppClientUrl = "https://res-sit.example/eppClientApp/";
                transferHelpUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),helpRouteUrl,"chnCd=zzsfgz&helpId=1518071364651");
                break;

        }

        // Every URL below is derived from this one, so it must be set before them.
        baseUrl = Environment_Config.getInstance().ftisUrl;
        httpsBaseUrl = Environment_Config.getInstance().fitsHttpsUrl;
        userUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),baseUrl,"user/");
        previewUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),baseUrl,"preview/");
        uploadImgUrl = CommonUtils2.appendTwoReturn(
                CommonUtils2.appendTwoReturnNew(
                        CommonUtils2.appendTwoReturnNew(
                                new StringBuilder(),baseUrl,"quickpayService/"),baseUrl,"account/"),baseUrl,"servlet/UploadImg" );
        // Copies whatever the switch produced, which is null for an unlisted ordinal.
        defaultEppClientUrl = eppClientUrl;
        paymentOrderUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),baseUrl,"paymentOrder/");
        //ftis2 服务器
        checkMemberContactsUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, new StringBuilder(), "life/mtCheckMemberContactsInfo");
        //提现预览页URL
        previewUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),baseUrl,"preview/");
        // This replaces the helpQueryUrl chosen in the switch, so only helpCenterUrl decides the
        // final value.
        helpQueryUrl = CommonUtils2.appendTwoReturn(new StringBuilder(),Environment_Config.getInstance().helpCenterUrl,"chnCd=all&sndCatCd=jycx");
        lifeUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, new StringBuilder(), "life/");
    }

    /**
     * 获取 {@link UrlConfig}单例对象；
     *
     * @return UrlConfig对象；
     */
    public static UrlConfig getInstance(){
        // There is no locking; the first thread to reach this line creates the shared instance.
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }
}
