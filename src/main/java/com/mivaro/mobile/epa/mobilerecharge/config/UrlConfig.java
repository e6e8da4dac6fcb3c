package com.mivaro.mobile.epa.mobilerecharge.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * URL配置
 */
public final class UrlConfig {
    /**
     * Created on first getInstance. URLs are read from the environment only then, so a later
     * change of Environment_Config.mNetType has no effect until the instance is replaced.
     */
    private static UrlConfig instance;
    //帮助中心链接
    public String helpCenterUrl;
    //充值成功链接
    public String successUrl;

    //帮助中心页面链接
    public String fipInfoUrl;

    //帮助中心 流量充值的链接
    public String flowRechargeUrl;

    //帮助中心，充值中心描述页面
    public String rechargeCenterUrl;

    //拼团充值列表页面url
    public String spellRechargeUrl;

    //拼团充值规则页面url
    public String spellRulesUrl;

    //团长中心入口页面
    public String fcPortalUrl;

    public String ftisUrl;

    public String fitsHttpsUrl;

    public String eppscrsUrl;

    public String telRechargeUrl;

    public String ftis2MgmtUrl;

    public String ftis2TradeUrl;

    public String ftis2BasicUrl;

    //广告列表接口url
    public String advertUrl;

    /**
     * Cases follow the ordinal of mNetType, so reordering that enum's constants changes which URLs
     * each environment gets. Any other ordinal leaves the per-environment URLs null.
     */
    private UrlConfig() {
        // 按网络环境的序号选择对应的链接
        switch (Environment_Config.mNetType.ordinal()) {
            case 0:
                // The query is appended with no separator, so the help center base must already
                // end in one.
                helpCenterUrl = Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=txcz";
                successUrl = "https://sffs.mall.example/sffs/phone/success.htm?orderNo=";
                fipInfoUrl = "https://fipinfo.mall.example/fipces/help/route.htm?chnCd=all&sndCatCd=hfcz";
                flowRechargeUrl = "https://fipinfo.mall.example/fipces/help/route.htm?chnCd=all&sndCatCd=llcz";
                rechargeCenterUrl = "https://fipinfo.mall.example/fipces/help/route.htm?chnCd=czzx";
                spellRechargeUrl = "https://respay.mall.example/eppClientApp/html/sysn/project/spellRecharge/index.html";
                spellRulesUrl = "https://respay.mall.example/eppClientApp/html/sysn/project/spellRecharge/rulesNew.html";
                fcPortalUrl = "https://fcportal.mall.example/view#/";
                break;
            case 1:
                helpCenterUrl = Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=txcz";
                successUrl = "https://sffspre.mall-test.example/sffs/phone/success.htm?orderNo=";
                fipInfoUrl = "https://fipinfopre.mall-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=hfcz";
                flowRechargeUrl = "https://fipinfopre.mall-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=llcz";
                rechargeCenterUrl = "https://fipinfopre.mall-test.example/fipces/help/route.htm?chnCd=czzx";
                spellRechargeUrl = "https://respaypre.mall.example/eppClientApp/html/sysn/project/spellRecharge/index.html";
                // spellRulesUrl is the same address in every case.
                spellRulesUrl = "https://respay.mall.example/eppClientApp/html/sysn/project/spellRecharge/rulesNew.html";
                fcPortalUrl = "https://fcportalpre.mall-test.example/view#/";
                break;
            case 4:
                helpCenterUrl = Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=txcz";
                //充值成功页面
                successUrl = "https://sffssit.mall-test.example/sffs/phone/success.htm?orderNo=";
                // Unlike the other cases, fipInfoUrl has no sndCatCd here because flowRechargeUrl
                // is built from it.
                fipInfoUrl = "https://fipinfo.mall.example/fipces/help/route.htm?chnCd=all";
                flowRechargeUrl = fipInfoUrl + "&sndCatCd=llcz";
                rechargeCenterUrl = "https://fipinfo.mall.example/fipces/help/route.htm?chnCd=czzx";
                spellRechargeUrl = "https://respay.mall.example/eppClientApp/html/sysn/project/spellRecharge/index.html";
                spellRulesUrl = "https://respay.mall.example/eppClientApp/html/sysn/project/spellRecharge/rulesNew.html";
                fcPortalUrl = "https://fcportalpre.mall-test.example/view#/";
                break;
            case 2:
                helpCenterUrl = Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=txcz";
                successUrl = "https://sffsxgpre.mall-test.example/sffs/phone/success.htm?orderNo=";
                fipInfoUrl = "https://fipinfoprexg.mall-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=hfcz";
                flowRechargeUrl = "https://fipinfoprexg.mall-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=llcz";
                rechargeCenterUrl = "https://fipinfoprexg.mall-test.example/fipces/help/route.htm?chnCd=czzx";
                spellRechargeUrl = "https://respaypre.mall.example/eppClientApp/html/sysn/project/spellRecharge/index.html";
                spellRulesUrl = "https://respay.mall.example/eppClientApp/html/sysn/project/spellRecharge/rulesNew.html";
                fcPortalUrl = "https://fcportalprexg.mall-test.example/view#/";
                break;
            case 3:
                helpCenterUrl = Environment_Config.getInstance().getHelpCenterUrl()+"chnCd=all&sndCatCd=txcz";
                successUrl = "https://sffspre.mall-test.example/sffs/phone/success.htm?orderNo=";
                fipInfoUrl = "https://fipinfopre.mall-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=hfcz";
                flowRechargeUrl = "https://fipinfopre.mall-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=llcz";
                rechargeCenterUrl = "https://fipinfopre.mall-test.example/fipces/help/route.htm?chnCd=czzx";
                spellRechargeUrl = "https://respaypre.mall.example/eppClientApp/html/sysn/project/spellRecharge/index.html";
                spellRulesUrl = "https://respay.mall.example/eppClientApp/html/sysn/project/spellRecharge/rulesNew.html";
                fcPortalUrl = "https://fcportalpre.mall-test.example/view#/";
                break;
            default:
                break;
        }
        // Runs for every ordinal, including the default, and must precede the builders below,
        // which read these fields.
        ftisUrl = Environment_Config.getInstance().ftisUrl;
        fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;
        ftis2MgmtUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.mgmt);
        ftis2TradeUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade);
        ftis2BasicUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic);

        // Each base is followed by a path. With ftisUrl "A/", fitsHttpsUrl "B/" and ftis2TradeUrl
        // "C/", the result is "A/finance/B/phoneRecharge/C/eppscrs/".
        StringBuilder eppscrsUrlSB = new StringBuilder().append(ftisUrl).append("finance/");
        eppscrsUrlSB.append(fitsHttpsUrl).append("phoneRecharge/");
        eppscrsUrlSB.append(ftis2TradeUrl).append("eppscrs/");
        eppscrsUrl = eppscrsUrlSB.toString();

        // Built the same way; with ftisUrl "A/" and ftis2TradeUrl "C/" it is
        // "A/billService/C/telRecharge/A/preview/A/preview/C/eppscrs/".
        StringBuilder telRechargeUrlSB = new StringBuilder().append(ftisUrl).append("billService/");
        telRechargeUrlSB.append(ftis2TradeUrl).append("telRecharge/");
        telRechargeUrlSB.append(ftisUrl).append("preview/");
        telRechargeUrlSB.append(ftisUrl).append("preview/");
        telRechargeUrlSB.append(ftis2TradeUrl).append("eppscrs/");
        telRechargeUrl = telRechargeUrlSB.toString();
        // The path has no leading slash, so ftis2BasicUrl must end with one.
        StringBuilder advertUrlSB = new StringBuilder().append(ftis2BasicUrl).append("advert/getAdvert.do");
        advertUrl = advertUrlSB.toString();
    }

    public static UrlConfig getInstance() {
        if (null == instance) {
            LogUtils.d("初始化环境");
            instance = new UrlConfig();
        }
        return instance;
    }

    /**
     * Writes the shared static field; passing null makes the next getInstance rebuild from the
     * current environment.
     */
    public void setInstance(UrlConfig instance) {
        this.instance = instance;
    }
}
