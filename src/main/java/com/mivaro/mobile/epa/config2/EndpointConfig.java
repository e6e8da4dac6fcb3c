package com.mivaro.mobile.epa.config2;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.pay.api.channel.PayConfig;
import com.mivaro.mobile.paysdk.pay.config.CashierConfig;
import com.mivaro.mobile.paysdk.pay.config.PayChannel;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayEnvironment;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds endpoint URLs chosen once from currentEnv when the single instance is built. The fields
 * are public and mutable; nothing here rebuilds them if currentEnv changes later.
 */
public final class EndpointConfig {


    /**
     * Environments the app can target. The code selects the network type, and its lowercased form
     * names the pay SDK environment.
     */
    public static enum EnvType {

        PRD("PRD"), PRE("PRE"), SIT("SIT"), PREXG("PREXG"), PREJB("PREJB"), SDB("SDB");

        /**
         * Filled in the static block rather than in the constructor, because an enum's static
         * fields are not yet initialized while its constants are being constructed. Keys are the
         * codes.
         */
        private static final Map<String, EnvType> codeLookup = new HashMap<String, EnvType>();

        static {
            for (EnvType type : EnvType.values()) {
                codeLookup.put(type.code, type);
            }
        }

        /**
         * For every constant the code equals its name, for example PREXG has code "PREXG". Looking
         * up by code therefore gives the same constant as valueOf(name).
         */
        private String code;

        private EnvType(String code) {
            this.code = code;
        }

        /**
         * Returns the code, which the EndpointConfig constructor lowercases to name the pay SDK
         * environment.
         */
        @Override
        public String toString() {
            return this.code;
        }

        public String getCode() {
            return this.code;
        }

    }

    /**
     * Default environment. valueOf throws IllegalArgumentException for a name that is not a
     * constant. Set this before the first getInstance() call, because the constructor reads it
     * only once.
     */
    public static EnvType currentEnv = EnvType.valueOf("PRD");

    private static EndpointConfig instance = null;

    /**
     * Built lazily on the first call; later calls return the same instance. Its URLs are therefore
     * those of currentEnv at that first call. Building it also configures the network layer and
     * the pay SDKs as a side effect.
     */
    public static EndpointConfig getInstance() {
        if (instance == null) {
            instance = new EndpointConfig();
        }
        return instance;
    }

    String storeServletUrl = "https:///webapp/wcs/stores/servlet/";

    String storeServletPreUrl = "https://b2cpre.paytest.example/webapp/wcs/stores/servlet/";

    String storeServletWwwUrl = "https://www.payhost.example/webapp/wcs/stores/servlet/";

    /**
     * No branch below reassigns this, so it has the same value for every environment.
     */
    public String accountProtocolUrl = "https://respay.payhost.example/eppClientApp/accountDoc/EppAccountProtocol.html";

    public String tradeFtisUrl;
    public String basicFtisUrl;

    public String staticManageUrl;

    public String eppClientUrl;
    public String eppClientAltUrl;
    public String issmUrl;
    public String queryConsumeUrl;


    public String foreignUserInfoUrl;

    public String plEntryUrl;   //PP首页入口
    public String entryJudgeUrl;

    public String bankLoanUrl;

    public String darwAssetOverviewUrl;

    public String privateAgreementUrl;

    public String scanPaySuccessUrl;


    public String scanCouponsUrl;
    public String couponsShareUrl;

    public String verifyCodeUrl;

    public String smrzHelpUrl;
    public String kjzfHelpUrl;
    public String yezfedHelpUrl;
    public String withdrawHelpUrl;
    public String bdsjHelpUrl;

    public String accountCategoryUrl;

    public String rechargeHelpUrl;
    public String transferHelpUrl;
    public String pullNewInviteUrl;

    public String fipHelpIndexUrl;
    public String captionUrl;
    public String kernelLibZipUrl;

    public String openFacePayUrl;
    public String faceProtocolUrl;
    public String fingerprintProtocolUrl;
    public String jfHelpUrl;
    public String smfkHelpUrl;
    public String ccxlUrl;
    private String plPortalUrl;
    public String fcPortalUrl;

    public String oauthAuthorizeUrl;

    public String openApiRedirectUrl;

    public String assetsInsuranceUrl;

    public String raiseTipsUrl;
    public String accountUnfreezeUrl;//账号解冻URl

    public String wechatUnbindUrl;
    public String jinrongMallUrl;
    public String fortuneUrl;
    public String fundSearchUrl;
    public String videoUrl;


    public String ftisBaseUrl;

    public String httpsBaseUrl;

    public String configUrl;
    public String csiServiceUrl;
    public String userCenterUrl;

    public String loginPasswordUrl;


    public String realAuthUrl;
    public String financePreviewUrl;

    public String userUrl;
    public String purseUrl;

    public String startPageUrl;
    public String previewUrl;

    public String schoolCardUrl;

    public String receivablesCodeUrl;

    public String loanGatewayUrl;

    public String hbTaskSaloonUrl;

    public String shoppingTradeUrl;

    public String payQrCodeUrl;

    public String paySuccessUrl;

    public String paymentOrderUrl;


    public String rechargeCouponsUrl;
    public String couponsPageUrl;

    public String mobileOrderRepayUrl;
    public String orderDetailUrl;

    public String paymentOrderListUrl;

    public String accountUrl;

    /***
     * 头像
     */
    public String headImgUrl;
    public String paytypeUrl;
    public String uploadImgUrl;
    public String eppClientBaseUrl;
    public String ocrUserInfoUrl;
    public String safeUrl;
    public String custAliasUrl;

    public String leaseholdContractUrl;
    public String huaweiEntryUrl;
    public String rentalEntryUrl;

    public String swgsUrl;

    public String lifeUrl;


    public String basicFtisBaseUrl;

    public String tradeFtisBaseUrl;

    public String smsCodeUrl;

    public String userWithoutLoginUrl;
    public String balanceUrl;
    public String accountFreezeBalanceUrl;
    public String quickpayUrl;

    public String appPackUrl;

    public String payPasswordBaseUrl;

    private EndpointConfig() {

        // The constructor reads currentEnv once. Later calls to getInstance() return the built
        // instance, so changing currentEnv afterwards does not change any URL here. The network
        // layer is initialized from the same code before any FTIS URL is read.
        Environment_Config.NetType netType = Environment_Config.NetType.fromString(EndpointConfig.currentEnv.getCode());
        Environment_Config.initNetWord(netType);
        NetKitApplication.getInstance().setEnv(netType.toString());
        NetKitApplication.getInstance().readConfigFile();
        EnvType env = EndpointConfig.currentEnv;
        CommonUtils2.newBuilder("---------------------use ").append(env.name()).append("environment").toString();
        // The pay SDKs are switched to the EPA channel first; their environment name is set
        // further down depending on env.
        CashierConfig.getInstance().setChannel(PayChannel.EPA).setVerbose(true).setEnabled(false);
        CashierConfig.getInstance().enabled = false;

        PayConfig.getInstance().setPayChannel(com.mivaro.mobile.pay.api.channel.PayChannel.EPA).setLogEnabled(true).setDebugMode(false);
        PayEnvironment.getInstance().setChannel(com.mivaro.mobile.rechargepaysdk.pay.config.PayChannel.EPA).setLogging(true).setDebug(false);
        // Nothing is set here for PRD; the else branch below gives it "prd". SDB gets "sit" here,
        // and that same else branch then passes "sdb" to the same three setters afterwards.
        if (EnvType.PRD.equals(env)) {
        } else if ("sdb".equals(env.toString().toLowerCase())) {
            CashierConfig.getInstance().setEnvironment("sit");
            PayConfig.getInstance().setChannel("sit");
            PayEnvironment.getInstance().setEnv("sit");
        }

        // PREJB is passed to the pay SDKs as "pre", which is EnvType.PRE's code lowercased. The
        // network layer is then re-initialized with PREJB. Its URLs come from the PRE branch
        // below.
        if (EnvType.PREJB.equals(env)) {
            CashierConfig.getInstance().setEnvironment(EnvType.PRE.getCode().toLowerCase());
            PayConfig.getInstance().setChannel(EnvType.PRE.getCode().toLowerCase());
            PayEnvironment.getInstance().setEnv(EnvType.PRE.getCode().toLowerCase());
            Environment_Config.initNetWord(Environment_Config.NetType.PREJB);
        } else {

            // The pay SDK environment name is the lowercased code, for example PREXG gives "prexg"
            // and SIT gives "sit".
            CashierConfig.getInstance().setEnvironment(env.toString().toLowerCase());
            PayConfig.getInstance().setChannel(env.toString().toLowerCase());
            PayEnvironment.getInstance().setEnv(env.toString().toLowerCase());

            // For PREXG the network layer is initialized again, after its pay SDK environment has
            // been set.
            if (EnvType.PREXG.equals(env)) {
                Environment_Config.initNetWord(Environment_Config.NetType.PREXG);
            }
        }

        // These reads come after every initNetWord call above, so they reflect the final network
        // setup. Keep them below the PREJB and PREXG re-initialization.
        tradeFtisUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
        basicFtisUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);

        // Every branch of the chain below assigns libUrl, including the final else. If a new
        // branch omits it, Java's definite-assignment check rejects the later use in appPackUrl.
        String libUrl;

        // Each branch assigns only the fields it lists. A field not assigned for the current
        // environment keeps its default null. For SIT that includes withdrawHelpUrl,
        // accountCategoryUrl, smfkHelpUrl, ccxlUrl, fcPortalUrl, oauthAuthorizeUrl,
        // openApiRedirectUrl, raiseTipsUrl and wechatUnbindUrl.
        if (EnvType.PRD.equals(env)) {

            staticManageUrl = "https://vfast.payhost.example/staticmanage/";

            eppClientUrl = "https://respay.payhost.example/eppClientApp/";
            eppClientAltUrl = "https://respay.payhost.example/eppClientApp/";
            issmUrl = "https://issm.payhost.example";
            queryConsumeUrl = "https://mpay.payhost.example/epwm/tradeOrder/queryConsumeAndAssetsByMonth.htm";

            foreignUserInfoUrl = "https://mpay.payhost.example/epwm/complete/doCompleteForeignUserInfoInit.htm";

            plEntryUrl = "https://plplps.payhost.example/plplps/entry/entry.html";
            // Only the PRD value carries the channelType parameter; the other branches point to
            // entryNew.html without a query.
            entryJudgeUrl = "https://plportal.payhost.example/plpps/entryJudgeNew/entryNew.html?channelType=010101007";
            bankLoanUrl = "https://mpay.payhost.example/epwm/partnerBank/index.htm?reqPage=loan&fromClient=0&fromPage=02009";

            //主客资产首页
            darwAssetOverviewUrl = "https://rxf.payhost.example/epps-cpf/app/darwMgt/assetOverview.do?darwPlatform=y";

            //私有协议
            privateAgreementUrl = "https://respay.payhost.example/eppClientApp/accountDoc/private.html";

            //扫码支付成功页面
            scanPaySuccessUrl = "https://mobts.payhost.example/shop-web-mobile/scanPay/EppPaySuccess.htm?payOrderId=";

            //扫码优惠券
            scanCouponsUrl = "https://respay.payhost.example/eppClientApp/html/scanCoupons/index.html";

            //优惠券分享
            couponsShareUrl = "https://respay.payhost.example/eppClientApp/html/coupsshare/index.html";

            verifyCodeUrl = "https://paypassport.payhost.example/ids/needVerifyCode";

            //帮助中心
            smrzHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=smrz";
            kjzfHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";
            yezfedHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=yezfed";
            withdrawHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
            bdsjHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=bdsj_qbwt";

            accountCategoryUrl = "https://mpay.payhost.example/epwm/category/doAccountCategoryInit.htm?terminalType=epps";

            // This uses the same sndCatCd "txcz" as withdrawHelpUrl and transferHelpUrl, so all
            // three open the same help page. That holds in every branch that sets them.
            rechargeHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";

            transferHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
            pullNewInviteUrl = "https://sffs.payhost.example/sffs/pullNew/pullNewIndex.htm?inviterId=snjr002 ";

            fipHelpIndexUrl = "https://fipinfo.payhost.example/fipces/help/index.htm";

            captionUrl = "https://respay.payhost.example/eppClientApp/html/caption/index.html";
            kernelLibZipUrl = "https://app.apphost.example/apppack/libkernelu4_zip_uc_20170927141405.zip";

            openFacePayUrl = "https://respay.payhost.example/eppClientApp/html/openFacePay/index.html";
            faceProtocolUrl = "https://respay.payhost.example/eppClientApp/html/openFacePay/protocol.html";
            fingerprintProtocolUrl = "https://respay.payhost.example/eppClientApp/html/fingerprint/protocol.html";
            jfHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=all&sndCatCd=jf_qbwt";
            smfkHelpUrl = "https://fipinfo.payhost.example/fipces/help/route.htm?chnCd=smfk&sndCatCd=smfk_ygm";

            ccxlUrl = "https://respay.payhost.example/eppClientApp/html/ccxl/index.html";

            plPortalUrl = "https://plportal.payhost.example/plpps/";
            fcPortalUrl = "https://fcportal.payhost.example/view#/";

            // Ends with "?", so the query string is appended directly. The same holds for
            // openApiRedirectUrl and for the PRE, PREJB and PREXG values.
            oauthAuthorizeUrl = "https://fopenauth.payhost.example/oauth2/authorize?";

            openApiRedirectUrl = "https://fopenapi.payhost.example/supplier/redirect/open_id.htm?";

            assetsInsuranceUrl = "https://jr.m.payhost.example/assetsInsurance.htm";

            raiseTipsUrl = "https://sh.payhost.example/life/tautips/user-raise-tips!home.action";

            accountUnfreezeUrl = "https://mpay.payhost.example/epwm/accountUnFreeze/accountUnFreezeInit.htm";

            wechatUnbindUrl = "https://fipinfo.payhost.example/fipces/wechart/unbind.htm?idsFirstLogin=true";

            // jinrongMallUrl has the same value in every branch that sets it.
            jinrongMallUrl = "https://jinrong.payhost.example/scms/waprxf_mall.html?module_source=fqsc";

            fortuneUrl = "https://cfh.payhost.example/fortune/index.htm";
            fundSearchUrl = "https://m.fundhost.example/fundSearch/home.htm";

            videoUrl = "https://gpvideo.payhost.example/slvcms/homePage/index.html";

            libUrl = "https://lib.payhost.example/app/";

        } else if (EnvType.PRE.equals(env) || EnvType.PREJB.equals(env)) {

            staticManageUrl = "https://vfastpre.paytest.example/staticmanage/";

            eppClientUrl = "https://respaypre.payhost.example/eppClientApp/";
            eppClientAltUrl = "https://respaypre.payhost.example/eppClientApp/";
            issmUrl = "https://issmpre.paytest.example";
            queryConsumeUrl = "https://mpaypre.paytest.example/epwm/tradeOrder/queryConsumeAndAssetsByMonth.htm";
            foreignUserInfoUrl = "https://mpaypre.paytest.example/epwm/complete/doCompleteForeignUserInfoInit.htm";
            plEntryUrl = "https://plplpsxzpre.paytest.example/plplps/entry/entry.html";
            entryJudgeUrl = "https://plportalpre.paytest.example/plpps/entryJudgeNew/entryNew.html";
            bankLoanUrl = "https://mpaypre.paytest.example/epwm/partnerBank/index.htm?reqPage=loan&fromClient=0&fromPage=02009";

            darwAssetOverviewUrl = "https://rxfpre.paytest.example/epps-cpf/app/darwMgt/assetOverview.do?darwPlatform=y";

            privateAgreementUrl = "https://respaypre.payhost.example/eppClientApp/accountDoc/private.html";

            // Ends in "payOrderId=", so the order id is appended directly with no separator. The
            // same holds in the other branches.
            scanPaySuccessUrl = "https://mobimsgpre.paytest.example/shop-web-mobile/scanPay/EppPaySuccess.htm?payOrderId=";
            scanCouponsUrl = "https://respaypre.payhost.example/eppClientApp/html/scanCoupons/index.html";
            couponsShareUrl = "https://respaypre.payhost.example/eppClientApp/html/coupsshare/index.html";

            verifyCodeUrl = "https://prepaypassport.paytest.example/ids/needVerifyCode";

            smrzHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=smrz";

            kjzfHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";

            withdrawHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
            bdsjHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=bdsj_qbwt";

            yezfedHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=yezfed";

            accountCategoryUrl = "https://mpaypre.paytest.example/epwm/category/doAccountCategoryInit.htm?terminalType=epps";
            rechargeHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";

            transferHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
            pullNewInviteUrl = "https://sffspre.paytest.example/sffs/pullNew/pullNewIndex.htm?inviterId=snjr002";
            fipHelpIndexUrl = "https://fipinfopre.paytest.example/fipces/help/index.htm";

            captionUrl = "https://respaypre.payhost.example/eppClientApp/html/caption/index.html";
            kernelLibZipUrl = "https:///vfast/vfast_app/libkernelu4_zip_uc_20170927140723.zip";

            openFacePayUrl = "https://respaypre.payhost.example/eppClientApp/html/openFacePay/index.html";
            faceProtocolUrl = "https://respaypre.payhost.example/eppClientApp/html/openFacePay/protocol.html";
            fingerprintProtocolUrl = "https://respaypre.payhost.example/eppClientApp/html/fingerprint/protocol.html";
            jfHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=jf_qbwt";
            smfkHelpUrl = "https://fipinfopre.paytest.example/fipces/help/route.htm?chnCd=smfk&sndCatCd=smfk_ygm";
            ccxlUrl = "https://respay.payhost.example/eppClientApp/html/ccxl/index.html";

            plPortalUrl = "https://plportalpre.paytest.example/plpps/";
            fcPortalUrl = "https://fcportalpre.paytest.example/view#/";

            oauthAuthorizeUrl = "https://fopenauthpre.paytest.example/oauth2/authorize?";

            openApiRedirectUrl = "https://fopenapipre.paytest.example/supplier/redirect/open_id.htm?";
            assetsInsuranceUrl = "https://mjrpre.paytest.example/assetsInsurance.htm";

            raiseTipsUrl = "https://shpre.paytest.example/life/tautips/user-raise-tips!home.action";

            accountUnfreezeUrl = "https://mpaypre.paytest.example/epwm/accountUnFreeze/accountUnFreezeInit.htm";

            wechatUnbindUrl = "https://fipinfopre.paytest.example/fipces/wechart/unbind.htm?idsFirstLogin=true";

            jinrongMallUrl = "https://jinrong.payhost.example/scms/waprxf_mall.html?module_source=fqsc";

            fortuneUrl = "https://cfhpre.paytest.example/fortune/index.htm";

            fundSearchUrl = "https://mpre.fundhost.example/fundSearch/home.htm";

            videoUrl = "https://gpvideopre.paytest.example/slvcms/homePage/index.html";

            libUrl = "https://libpre.paytest.example/app/";
        }

        else if (EnvType.PREXG.equals(env)) {

            staticManageUrl = "https://vfastxgpre.paytest.example/staticmanage/";

            eppClientUrl = "https://resappprexg.paytest.example/eppClientApp/";
            eppClientAltUrl = "https://resappprexg.paytest.example/eppClientApp/";
            issmUrl = "https://issmpre.paytest.example";
            queryConsumeUrl = "https://mpayprexg.paytest.example/epwm/tradeOrder/queryConsumeAndAssetsByMonth.htm";
            foreignUserInfoUrl = "https://mpayprexg.paytest.example/epwm/complete/doCompleteForeignUserInfoInit.htm";
            plEntryUrl = "https://plplpsxgpre.paytest.example/plplps/entry/entry.html";
            entryJudgeUrl = "https://plportalprexg.paytest.example/plpps/entryJudgeNew/entryNew.html";
            bankLoanUrl = "https://mpayprexg.paytest.example/epwm/partnerBank/index.htm?reqPage=loan&fromClient=0&fromPage=02009";

            darwAssetOverviewUrl = "https://rxfprexg.paytest.example/epps-cpf/app/darwMgt/assetOverview.do?darwPlatform=y";
            privateAgreementUrl = "https://resappprexg.paytest.example/eppClientApp/accountDoc/private.html";
            scanPaySuccessUrl = "https://mobimsgpre.paytest.example/shop-web-mobile/scanPay/EppPaySuccess.htm?payOrderId=";
            scanCouponsUrl = "https://resappprexg.paytest.example/eppClientApp/html/scanCoupons/index.html";
            couponsShareUrl = "https://resappprexg.paytest.example/eppClientApp/html/coupsshare/index.html";
            verifyCodeUrl = "https://xgprepaypassport.paytest.example/ids/needVerifyCode";

            smrzHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=smrz";
            kjzfHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";

            withdrawHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
            bdsjHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=bdsj_qbwt";

            yezfedHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=yezfed";

            accountCategoryUrl = "https://mpaypre.paytest.example/epwm/category/doAccountCategoryInit.htm?terminalType=epps";
            rechargeHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";

            transferHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
            pullNewInviteUrl = "https://sffsxgpre.paytest.example/sffs/pullNew/pullNewIndex.htm?inviterId=snjr002";

            fipHelpIndexUrl = "https://fipinfoprexg.paytest.example/fipces/help/index.htm";

            captionUrl = "https://resappprexg.paytest.example/eppClientApp/html/caption/index.html";
            kernelLibZipUrl = "https:///vfast/vfast_app/libkernelu4_zip_uc_20170927140723.zip";

            openFacePayUrl = "https://resappprexg.paytest.example/eppClientApp/html/openFacePay/index.html";
            faceProtocolUrl = "https://resappprexg.paytest.example/eppClientApp/html/openFacePay/protocol.html";
            fingerprintProtocolUrl = "https://resappprexg.paytest.example/eppClientApp/html/fingerprint/protocol.html";
            jfHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=all&sndCatCd=jf_qbwt";
            smfkHelpUrl = "https://fipinfoprexg.paytest.example/fipces/help/route.htm?chnCd=smfk&sndCatCd=smfk_ygm";
            ccxlUrl = "https://respay.payhost.example/eppClientApp/html/ccxl/index.html";

            plPortalUrl = "https://plportalprexg.paytest.example/plpps/";
            fcPortalUrl = "https://fcportalprexg.paytest.example/view#/";

            oauthAuthorizeUrl = "https://fopenauthxgpre.paytest.example/oauth2/authorize?";

            openApiRedirectUrl = "https://fopenapixgpre.paytest.example/supplier/redirect/open_id.htm?";

            assetsInsuranceUrl = "https://mjrxgpre.paytest.example/assetsInsurance.htm";

            raiseTipsUrl = "https://pppprexg.paytest.example/life/tautips/user-raise-tips!home.action";

            accountUnfreezeUrl = "https://mpayprexg.paytest.example/epwm/accountUnFreeze/accountUnFreezeInit.htm";

            wechatUnbindUrl = "https://fipinfoprexg.paytest.example/fipces/wechart/unbind.htm?idsFirstLogin=true";
            jinrongMallUrl = "https://jinrong.payhost.example/scms/waprxf_mall.html?module_source=fqsc";
            fortuneUrl = "https://cfhxgpre.paytest.example/fortune/index.htm";
            fundSearchUrl = "https://mxgpre.fundhost.example/fundSearch/home.htm";

            videoUrl = "https://gpvideoxgpre.paytest.example/slvcms/homePage/index.html";

            libUrl = "https://libprexg.paytest.example/app/";
        }
        //SIT环境
        else if (EnvType.SIT.equals(env)) {

            staticManageUrl = "https://vfastpre.paytest.example/staticmanage/";

            eppClientUrl = "https:///eppClientApp/";
            eppClientAltUrl = "https:///eppClientApp/";
            issmUrl = "https://";
            queryConsumeUrl = "https:///epwm/tradeOrder/queryConsumeAndAssetsByMonth.htm";

            foreignUserInfoUrl = "https:///epwm/complete/doCompleteForeignUserInfoInit.htm";

            plEntryUrl = "https://plportalsit.paytest.example/plpps/huaweipay/entry.html";
            entryJudgeUrl = "https://plportalsit.paytest.example/plpps/entryJudgeNew/entryNew.html";
            bankLoanUrl = "https:///epwm/partnerBank/index.htm?reqPage=loan&fromClient=0&fromPage=02009";

            darwAssetOverviewUrl = "https:///epps-cpf/app/darwMgt/assetOverview.do?darwPlatform=y";
            privateAgreementUrl = "https:///eppClientApp/accountDoc/private.html";
            scanPaySuccessUrl = "https:///shop-web-mobile/scanPay/EppPaySuccess.htm?payOrderId=";
            scanCouponsUrl = "https:///eppClientApp/html/scanCoupons/index.html";
            couponsShareUrl = "https:///eppClientApp/html/coupsshare/index.html";

            verifyCodeUrl = "https:///ids/needVerifyCode";

            kjzfHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";
            bdsjHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=bdsj_qbwt";

            yezfedHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=yezfed";

            smrzHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=smrz";
            rechargeHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=txcz";

            transferHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=txcz";
            pullNewInviteUrl = "https:///sffs/pullNew/pullNewIndex.htm?inviterId=snjr002";

            fipHelpIndexUrl = "https:///fipces/help/index.htm";

            captionUrl = "https://respay.payhost.example/eppClientApp/html/caption/index.html";
            kernelLibZipUrl = "https:///vfast/vfast_app/libkernelu4_zip_uc_20170927140723.zip";

            openFacePayUrl = "https://respaypre.payhost.example/eppClientApp/html/openFacePay/index.html";
            faceProtocolUrl = "https://respaypre.payhost.example/eppClientApp/html/openFacePay/protocol.html";
            fingerprintProtocolUrl = "https:///eppClientApp/html/fingerprint/protocol.html";
            jfHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=jf_qbwt";
            plPortalUrl = "https://plportalsit.paytest.example/plpps/";
            assetsInsuranceUrl = "";
            accountUnfreezeUrl = "https:///epwm/accountUnFreeze/accountUnFreezeInit.htm";

            jinrongMallUrl = "https://jinrong.payhost.example/scms/waprxf_mall.html?module_source=fqsc";

            fortuneUrl = "https://cfhpre.paytest.example/fortune/index.htm";
            fundSearchUrl = "https://msit.fundhost.example/fundSearch/home.htm";

            videoUrl = "https://gpvideosit.paytest.example/slvcms/homePage/index.html";

            libUrl = "https:///app/";
        }
        //sdb环境（SIT分支）
        else if (EnvType.SDB.equals(env)) {

            // SDB also leaves yezfedHelpUrl, fipHelpIndexUrl, plPortalUrl, assetsInsuranceUrl,
            // accountUnfreezeUrl, jinrongMallUrl, fortuneUrl, fundSearchUrl and videoUrl null.
            // This comes on top of the fields SIT omits.
            staticManageUrl = "https://vfastpre.paytest.example/staticmanage/";

            eppClientUrl = "https:///eppClientApp/";
            eppClientAltUrl = "https:///eppClientApp/";
            issmUrl = "https://";
            queryConsumeUrl = "https:///epwm/tradeOrder/queryConsumeAndAssetsByMonth.htm";

            foreignUserInfoUrl = "https:///epwm/complete/doCompleteForeignUserInfoInit.htm";

            plEntryUrl = "https://plportalsit.paytest.example/plpps/huaweipay/entry.html";
            entryJudgeUrl = "https://plportalsit.paytest.example/plpps/entryJudgeNew/entryNew.html";
            bankLoanUrl = "https:///epwm/partnerBank/index.htm?reqPage=loan&fromClient=0&fromPage=02009";

            darwAssetOverviewUrl = "https:///epps-cpf/app/darwMgt/assetOverview.do?darwPlatform=y";
            privateAgreementUrl = "https:///eppClientApp/accountDoc/private.html";
            scanPaySuccessUrl = "https:///shop-web-mobile/scanPay/EppPaySuccess.htm?payOrderId=";
            scanCouponsUrl = "https:///eppClientApp/html/scanCoupons/index.html";
            couponsShareUrl = "https:///eppClientApp/html/coupsshare/index.html";

            verifyCodeUrl = "https:///ids/needVerifyCode";

            kjzfHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=kjzf";

            smrzHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=smrz";
            rechargeHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=txcz";

            transferHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=txcz";

            bdsjHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=bdsj_qbwt";

            pullNewInviteUrl = "https:///sffs/pullNew/pullNewIndex.htm?inviterId=snjr002";

            captionUrl = "https://respay.payhost.example/eppClientApp/html/caption/index.html";
            kernelLibZipUrl = "https:///vfast/vfast_app/libkernelu4_zip_uc_20170927140723.zip";

            openFacePayUrl = "https://respaypre.payhost.example/eppClientApp/html/openFacePay/index.html";
            faceProtocolUrl = "https://respaypre.payhost.example/eppClientApp/html/openFacePay/protocol.html";
            fingerprintProtocolUrl = "https:///eppClientApp/html/fingerprint/protocol.html";
            jfHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=jf_qbwt";

            libUrl = "https:///app/";

        } else {
            // The branches above handle all six EnvType values. This one runs only for a constant
            // added to EnvType without its own branch. It assigns a subset of the fields, and the
            // rest stay null.
            staticManageUrl = "https://vfastpre.paytest.example/staticmanage/";

            verifyCodeUrl = "https:///ids/needVerifyCode";
            issmUrl = "https://";

            plEntryUrl = "https://plportalsit.paytest.example/plpps/huaweipay/entry.html";
            entryJudgeUrl = "https://plportalsit.paytest.example/plpps/entryJudgeNew/entryNew.html";
            bankLoanUrl = "https:///epwm/partnerBank/index.htm?reqPage=loan&fromClient=0&fromPage=02009";
            darwAssetOverviewUrl = "https:///epps-cpf/app/darwMgt/assetOverview.do?darwPlatform=y";

            privateAgreementUrl = "https:///eppClientApp/accountDoc/private.html";
            captionUrl = "https://respay.payhost.example/eppClientApp/html/caption/index.html";

            bdsjHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=bdsj_qbwt";
            jfHelpUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=jf_qbwt";

            accountUnfreezeUrl = "https://mpay.payhost.example/epwm/accountUnFreeze/accountUnFreezeInit.htm";

            wechatUnbindUrl = "https://mpay.payhost.example/epwm/accountUnFreeze/accountUnFreezeInit.htm";

            jinrongMallUrl = "https://jinrong.payhost.example/scms/waprxf_mall.html?module_source=fqsc";

            fortuneUrl = "https://cfhpre.paytest.example/fortune/index.htm";
            fundSearchUrl = "https://msit.fundhost.example/fundSearch/home.htm";

            videoUrl = "https://gpvideosit.paytest.example/slvcms/homePage/index.html";

            libUrl = "https:///app/";
        }

        // These two base URLs are read only after all network setup above. The derived endpoints
        // below follow them and the FTIS2 server URLs rather than the per-branch literals. The
        // exceptions are appPackUrl, eppClientBaseUrl, ocrUserInfoUrl and the plPortalUrl-based
        // URLs.
        ftisBaseUrl = Environment_Config.getInstance().ftisUrl;
        httpsBaseUrl = Environment_Config.getInstance().fitsHttpsUrl;

        configUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), httpsBaseUrl, "config/");

        csiServiceUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), httpsBaseUrl, "csiService/");
        userCenterUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), httpsBaseUrl, "userCenter/");

        loginPasswordUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, new StringBuilder(), "loginPassWord/");

        CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), httpsBaseUrl, "redPacket/"), ftisBaseUrl, "billService/");

        // Takes the per-branch libUrl, so the package location follows the selected environment.
        appPackUrl = libUrl;

        // Each step builds one address and hands on a new, empty builder, so the stored URL is
        // the last step's address alone. The same holds for the other builder chains below.
        StringBuilder smsCodeBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "smsCode/");
        smsCodeBuilder = CommonUtils2.appendTwoAndStartNew(smsCodeBuilder, ftisBaseUrl, "paymentSimplepwd/");
        smsCodeUrl = CommonUtils2.appendTwoReturn(smsCodeBuilder, ftisBaseUrl, "user/");

        userWithoutLoginUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "userWithoutLogin/");

        StringBuilder balanceBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "register/");
        balanceBuilder = CommonUtils2.appendTwoAndStartNew(balanceBuilder, ftisBaseUrl, "queryUserInfo/");
        balanceUrl = CommonUtils2.appendTwoReturn(balanceBuilder, ftisBaseUrl, "balance/");

        accountFreezeBalanceUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "account/queryAccountFreezeBalance.do?");

        StringBuilder quickpayBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "bankCardManage/");
        quickpayBuilder = CommonUtils2.appendTwoAndStartNew(quickpayBuilder, ftisBaseUrl, "withdrawService/");
        quickpayUrl = CommonUtils2.appendTwoReturn(quickpayBuilder, ftisBaseUrl, "quickpayService/");

        realAuthUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "realAuthService/"), ftisBaseUrl, "validate/");

        financePreviewUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "finance/"), ftisBaseUrl, "preview/");

        userUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "user/");
        purseUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "password/getRandomPwd.do?"), ftisBaseUrl, "purse/");

        StringBuilder loginBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "login/passPortForMobileLogin.do?");
        // Unlike its neighbours, this URL goes through the mgmt FTIS2 server.
        startPageUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.mgmt, loginBuilder, "startPage/");
        previewUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "preview/");

        schoolCardUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "schoolcard/");

        receivablesCodeUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "receivablesCode/");

        // loanGatewayUrl, mobileOrderRepayUrl, orderDetailUrl, swgsUrl and lifeUrl are built
        // against the trade FTIS2 server. custAliasUrl and loginPasswordUrl use the basic server.
        loanGatewayUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, new StringBuilder(), "loanGateway/");

        hbTaskSaloonUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "hbTaskSaloon/");

        StringBuilder shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "shoppingTrade/");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "tradeOrder/");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "tradeOrderForNew/");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "tradeOrderForNew/");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "fundService/");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "transferService/transfer.do?");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "findLoginPasswordService/");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "bsInsurance/queryBSInsurance.do?accountNo=");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "bsInsurance/bsInsuranceOrder.do?accountNo=");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "bsInsurance/detailBSInsurance.do?accountNo=");
        shoppingTradeBuilder = CommonUtils2.appendTwoAndStartNew(shoppingTradeBuilder, ftisBaseUrl, "resource/game/v1/index.html");
        shoppingTradeUrl = CommonUtils2.appendTwoReturn(shoppingTradeBuilder, httpsBaseUrl, "qrCode/");

        payQrCodeUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "tradeOrder/"), ftisBaseUrl, "payqrcode/");

        paySuccessUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "paySuccess/");

        paymentOrderUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "paymentOrder/");

        rechargeCouponsUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "creditService/"), ftisBaseUrl, "rechargeCoupons/");

        StringBuilder couponsPageBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "resource/page/coupons/index.html");
        couponsPageBuilder = CommonUtils2.appendTwoAndStartNew(couponsPageBuilder, ftisBaseUrl, "billService/");
        couponsPageBuilder = CommonUtils2.appendTwoAndStartNew(couponsPageBuilder, ftisBaseUrl, "billService/");
        couponsPageBuilder = CommonUtils2.appendTwoAndStartNew(couponsPageBuilder, ftisBaseUrl, "changeCredit/");
        couponsPageUrl = CommonUtils2.appendTwoReturn(couponsPageBuilder, ftisBaseUrl, "finance/");

        mobileOrderRepayUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, new StringBuilder(), "eppscrs/mobileOrderRepay.do");

        orderDetailUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, new StringBuilder(), "eppscrs/queryOrderDetail.do");

        String telRechargeUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "telRecharge/";

        paymentOrderListUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "paymentOrder/");

        StringBuilder accountBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "coupons/");
        accountBuilder = CommonUtils2.appendTwoAndStartNew(accountBuilder, ftisBaseUrl, "userWithoutLogin/");
        accountBuilder = CommonUtils2.appendTwoAndStartNew(accountBuilder, ftisBaseUrl, "userWithoutLogin/");
        accountBuilder = CommonUtils2.appendTwoAndStartNew(accountBuilder, ftisBaseUrl, "lifeRecharge/");
        accountBuilder = CommonUtils2.appendTwoAndStartNew(accountBuilder, httpsBaseUrl, "lifeRecharge/");
        accountBuilder = CommonUtils2.appendTwoAndStartNew(accountBuilder, httpsBaseUrl, "phoneRecharge/");
        accountUrl = CommonUtils2.appendTwoReturn(accountBuilder, ftisBaseUrl, "account/");

        headImgUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "user/"), ftisBaseUrl, "headimg/");
        paytypeUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), ftisBaseUrl, "paytype/");

        uploadImgUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), ftisBaseUrl, "sysconfig/"), ftisBaseUrl, "servlet/UploadImg");

        // Mirrors eppClientUrl from the selected branch. The fallback branch does not assign
        // eppClientUrl, so in that case both are null.
        eppClientBaseUrl = eppClientUrl;

        StringBuilder ocrBuilder = CommonUtils2.appendTwoAndStartNew(new StringBuilder(), eppClientAltUrl, "image/recommend/noqr.png");
        ocrBuilder = CommonUtils2.appendTwoAndStartNew(ocrBuilder, ftisBaseUrl, "ocr/");
        ocrUserInfoUrl = CommonUtils2.appendTwoReturn(ocrBuilder, ftisBaseUrl, "userInfo/");

        safeUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), httpsBaseUrl, "userInfo/"), httpsBaseUrl, "safe/");

        CommonUtils2.appendTwoAndStartNew(new StringBuilder(), httpsBaseUrl, "paytype/")
                .append(Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade))
                .append("safe/").toString();

        String tradePaytypeUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "paytype/";

        custAliasUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, new StringBuilder(), "cust/getCustAlias.do");

        // Built from plPortalUrl as set by the selected branch. The SDB and fallback branches do
        // not assign plPortalUrl, so for them it is null when this line runs.
        leaseholdContractUrl = CommonUtils2.appendTwoReturn(CommonUtils2.appendTwoAndStartNew(new StringBuilder(), plPortalUrl, "contract/notLoggedIn/loan-agreement.html"), plPortalUrl, "mobileLeasehold/queryLeaseholdContractForJF.html?");
        huaweiEntryUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), plPortalUrl, "huaweipay/entry.html?from=01");
        rentalEntryUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), plPortalUrl, "mobileLeasehold/entry.html");

        swgsUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, new StringBuilder(), "eppsswgs/");

        lifeUrl = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, new StringBuilder(), "life/");

        // These are the same calls as for basicFtisUrl and tradeFtisUrl above. Both pairs are read
        // after all network initialization, so they match unless Environment_Config changes in
        // between.
        basicFtisBaseUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);

        tradeFtisBaseUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);

        payPasswordBaseUrl = ftisBaseUrl + "password/";

        // The setting of Environment_Config.standIn (epa.server) points every address above at the local stand-in.
        Environment_Config.standIn(EndpointConfig.class, this);

    }

}
