package com.mivaro.mobile.epa.config2;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * 第三方等服务url配置
 *
 */
public class ServerUrls {
    /**
     * Created once, when the class loads. The constructor reads EndpointConfig's current
     * environment at that point, so a later environment change does not update these URLs.
     */
    private static ServerUrls instance = new ServerUrls();
    private String sitBaseUrl="https:///";
    private String preMpayBaseUrl="https://mpaypre.shop-test.example/";
    private String prdMpayBaseUrl="https://mpay.shop.example/";
    private String sitPayBaseUrl="https:///";
    private String prePrepayBaseUrl="https://prepay.shop-test.example/";
    private String prdPayBaseUrl="https://pay.shop.example/";
    /**
     * The constructor fills every public URL below according to the environment. Any field a
     * branch leaves unassigned stays null, so callers must allow for null.
     */
    public String passportLoginUrl;
    public String licaiUrl;// 理财app地址
    public String channelUrl;
    public String lqbProtocolUrl;// 零钱包协议地址
    public String singleClickPayProtocolUrl;// 单击支付协议地址
    public String fipinfoHelpUrl;
    public String snbookUrl;
    public String zcUrl;
    public String rxfAssetUrl;
    public String bankAssetUrl;
    public String paymentAccountUrl;
    public String cityCardUrl;
    public String salesOrderUrl;
    public String hcpUrl;
    public String myOrdersUrl;
    public String myCardListUrl; // 电子卡包

    public String mhqUrl; // 活期宝

    public String fundHoldingUrl; // 基金持有页面
    public String financingUrl; // 定期理财

    public String fipinfoAllUrl;
    public String digitalCertificateUrl; // 数字证书
    public String fipinfoRouteUrl ;
    public String fiappUrl;
    public String fundBuyUrl;// 基金申购及购买路由
    public String bankAreaUrl;
    public String fciUrl;
    /**
     * goNewVersionApkUrl, reverseRegisterUrl and aidtoolUrl are built from Environment_Config, not
     * EndpointConfig. They are built the same way in every environment.
     */
    public String goNewVersionApkUrl; // 版本更新
    public String reverseRegisterUrl;
    public String aidtoolUrl;
    // constructor
    private ServerUrls() {
        // given the default url depending on the env
        EndpointConfig.EnvType env = EndpointConfig.getInstance().currentEnv;
        // PRD, PRE/PREJB (shared), PREXG and SIT each get their own set. Any other environment
        // value falls to the last branch.
        if(EndpointConfig.EnvType.PRD.equals(env)) {
            // prd
        	passportLoginUrl="https://paypassport.shop.example/ids/trustLogin?sysCode=shop&agentType=wap";
            licaiUrl = "https://licai.shop.example/lcportal/app/index.htm";
            channelUrl = "https://s.m.shop.example/channel/xiaoyuan00001.html";
            lqbProtocolUrl = "https://hq.shop.example/bof/mobile/lqbProtocol.htm";
            singleClickPayProtocolUrl = "https://respay.shop.example/eppClientApp/html/agreement/SingleClickPayNewDeal.html";
            fipinfoHelpUrl = "https://fipinfo.shop.example/fipces/help/route.htm?chnCd=syt_yjf&sndCatCd=snyjf_sjyjf";
            snbookUrl = "https://book.shop.example/m/lapp/trad/index.htm?noTitleFlag=1";
            zcUrl = "https://zc.m.shop.example/";
            rxfAssetUrl = "https://rxf.shop.example/epps-cpf/app/accountMgt/assetOverview.do";
            bankAssetUrl = "https://mpay.shop.example/epwm/shopBank/index.htm?reqPage=asset&fromClient=0";
            // Ends in '?', so whatever is appended becomes the query string.
            paymentAccountUrl = "https://mpay.shop.example/epwm/paymentAccount/init.htm?";
            cityCardUrl = "https://chengshi.shop.example/ccis/citycard.htm";
            salesOrderUrl = "https://svcmp.shop.example/svcmp-web/salesOrder/homepage.htm";
            hcpUrl = "https://hcp.m.shop.example";
            myOrdersUrl = "https://issm.shop.example/secret/myOrders.htm";
            myCardListUrl = "https://kam.shop.example/mycard/myCardList.htm";
            
            mhqUrl = "https://mhq.shop.example/loginedIndex.htm?navigationType=LinkClicked&loginTheme=wap";
            
            fundHoldingUrl = "https://m.fund.example/baseFund/categoriesHolding/index.htm?navigationType=LinkClicked&idsFirstLogin=true";
            financingUrl = "https://licai.shop.example/lcportal/app/myFinancing/dqlc-0.htm";
            
            fipinfoAllUrl = "https://fipinfo.shop.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
            
            digitalCertificateUrl = "https://mpay.shop.example/epwm/digitalCertificate/index.htm";
            // Also ends in '?', so appended text becomes the query.
            fipinfoRouteUrl = "https://fipinfo.shop.example/fipces/help/route.htm?";
            
            fiappUrl = "https://fiapp.shop.example/phonepad/";
            fundBuyUrl = "https://trade.fund.example/fund/app/fdBuy/home.htm";
            bankAreaUrl = "https://mpay.shop.example/epwm/shopBank/index.htm?reqPage=area";
            fciUrl = "https://fciiss.shop.example/index.htm?from=epp";
            
        }else if(EndpointConfig.EnvType.PRE.equals(env) || EndpointConfig.EnvType.PREJB.equals(env)){
            // pre
        	passportLoginUrl="https://prepaypassport.shop-test.example/ids/trustLogin?sysCode=shop&agentType=wap";
            licaiUrl="https://licaipre.shop-test.example/lcportal/app/index.htm";
            channelUrl="https://cpre.m.shop-test.example/jr00001.html";
            lqbProtocolUrl="https://hqpre.shop-test.example/bof/mobile/lqbProtocol.htm";
            singleClickPayProtocolUrl = "https://respaypre.shop.example/eppClientApp/html/agreement/SingleClickPayNewDeal.html";
            fipinfoHelpUrl = "https://fipinfopre.shop-test.example/fipces/help/route.htm?chnCd=syt_yjf&sndCatCd=snyjf_sjyjf";
            snbookUrl = "";
            zcUrl = "https://mzcpre.shop-test.example";
            rxfAssetUrl = "https://rxfpre.shop-test.example/epps-cpf/app/accountMgt/assetOverview.do";
            bankAssetUrl = "https://mpaypre.shop-test.example/epwm/shopBank/index.htm?reqPage=asset&fromClient=0";
            paymentAccountUrl = "https://mpaypre.shop-test.example/epwm/paymentAccount/init.htm?";
            cityCardUrl = "https://chengshipre.shop-test.example/ccis/citycard.htm";
            salesOrderUrl = "https://svcmppre.shop-test.example/svcmp-web/salesOrder/homepage.htm";
            hcpUrl = "https://hcppre.shop-test.example/";
            myOrdersUrl = "https://issmpre.shop-test.example/secret/myOrders.htm";
            myCardListUrl = "https://mkapre.shop-test.example/mycard/myCardList.htm";
            
            mhqUrl = "https://mhqpre.shop-test.example/loginedIndex.htm?navigationType=LinkClicked&loginTheme=wap";
            
            fundHoldingUrl = "https://mpre.fund.example/baseFund/categoriesHolding/index.htm?navigationType=LinkClicked&idsFirstLogin=true";
            financingUrl = "https://licaipre.shop-test.example/lcportal/app/myFinancing/dqlc-0.htm";
            
            fipinfoAllUrl = "https://fipinfopre.shop-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
            digitalCertificateUrl = "https://mpaypre.shop-test.example/epwm/digitalCertificate/index.htm";
            fipinfoRouteUrl = "https://fipinfopre.shop-test.example/fipces/help/route.htm?";
            
            fiappUrl = "https://fiapppre.shop-test.example/phonepad/";
            fundBuyUrl = "https://tradepre.fund.example/fund/app/fdBuy/home.htm";
            bankAreaUrl = "https://fiapppre.shop-test.example/phonepad/shopBank/index.do?reqPage=area";
            fciUrl = "https://fciispre.shop-test.example/fortune.htm";
            
        }else if(EndpointConfig.EnvType.PREXG.equals(env)){
        	// preXG
        	passportLoginUrl = "https://xgprepaypassport.shop-test.example/ids/trustLogin?sysCode=shop&agentType=wap";
        	licaiUrl = "https://licaipre.shop-test.example/lcportal/app/index.htm";
        	channelUrl = "https://cpre.m.shop-test.example/jr00001.html";
        	lqbProtocolUrl = "https://hqpre.shop-test.example/bof/mobile/lqbProtocol.htm";
        	singleClickPayProtocolUrl = "https://resappprexg.shop-test.example/eppClientApp/html/agreement/SingleClickPayNewDeal.html";
        	fipinfoHelpUrl = "https://fipinfoprexg.shop-test.example/fipces/help/route.htm?chnCd=syt_yjf&sndCatCd=snyjf_sjyjf";
        	snbookUrl = "";
        	zcUrl = "https://mzcpre.shop-test.example";
        	rxfAssetUrl = "https://rxfprexg.shop-test.example/epps-cpf/app/accountMgt/assetOverview.do";
        	bankAssetUrl = "https://mpayprexg.shop-test.example/epwm/shopBank/index.htm?reqPage=asset&fromClient=0";
            paymentAccountUrl = "https://mpayprexg.shop-test.example/epwm/paymentAccount/init.htm?";
    		cityCardUrl = "https://chengshipre.shop-test.example/ccis/citycard.htm";
    		salesOrderUrl = "https://svcmppre.shop-test.example/svcmp-web/salesOrder/homepage.htm";
    		hcpUrl = "https://hcppre.shop-test.example/";
            myOrdersUrl = "https://issmprexg.shop-test.example/secret/myOrders.htm";
            myCardListUrl = "https://kamprexg.shop-test.example/mycard/myCardList.htm";
            
            mhqUrl = "https://mhqxgpre.shop-test.example/loginedIndex.htm?navigationType=LinkClicked&loginTheme=wap";
            
            fundHoldingUrl = "https://mxgpre.fund.example/baseFund/categoriesHolding/index.htm?navigationType=LinkClicked&idsFirstLogin=true";
            financingUrl = "https://licaixgpre.shop-test.example/lcportal/app/myFinancing/dqlc-0.htm";
            
            fipinfoAllUrl = "https://fipinfoprexg.shop-test.example/fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
            digitalCertificateUrl = "https://mpayprexg.shop-test.example/epwm/digitalCertificate/index.htm";
            fipinfoRouteUrl = "https://fipinfoprexg.shop-test.example/fipces/help/route.htm?";
            
            fiappUrl = "https://fiappprexg.shop-test.example/phonepad/";
            fundBuyUrl = "https://tradexgpre.fund.example/fund/app/fdBuy/home.htm";
            bankAreaUrl = "https://fiappprexg.shop-test.example/phonepad/shopBank/index.do?reqPage=area";
            fciUrl = "https://fciisprexg.shop-test.example/fortune.htm";
        }else if(EndpointConfig.EnvType.SIT.equals(env)){
            // sit
        	passportLoginUrl="https:///ids/trustLogin?sysCode=shop&agentType=wap";
        	licaiUrl="https:///lcportal/app/index.htm";
            channelUrl="https:///v3/channel_P297_0.html";
            lqbProtocolUrl="https:///bof/mobile/lqbProtocol.htm";
            singleClickPayProtocolUrl = "https:///bof/mobile/lqbProtocol.htm";
            snbookUrl="https:///m/lapp/trad/index.htm?noTitleFlag=1";
            zcUrl = "https://";
            rxfAssetUrl = "https:///epps-cpf/app/accountMgt/assetOverview.do";
            // In SIT these two use the pre mpay host.
            bankAssetUrl = "https://mpaypre.shop-test.example/epwm/shopBank/index.htm?reqPage=asset&fromClient=0";
            paymentAccountUrl = "https://mpaypre.shop-test.example/epwm/paymentAccount/init.htm?";
    		cityCardUrl = "https:///ccis/citycard.htm";
    		salesOrderUrl = "https:///svcmp-web/salesOrder/homepage.htm";
    		hcpUrl = "https:///";
            myOrdersUrl = "https:///secret/myOrders.htm";
            myCardListUrl = "https:///mycard/myCardList.htm";
            
            mhqUrl = "https://mhqsit.shop-test.example/loginedIndex.htm?navigationType=LinkClicked&loginTheme=wap";
            
            digitalCertificateUrl = "https:///epwm/digitalCertificate/index.htm";
            fundHoldingUrl = "https://msit.fund.example/baseFund/categoriesHolding/index.htm?navigationType=LinkClicked&idsFirstLogin=true";
            financingUrl = "https:///lcportal/app/myFinancing/dqlc-0.htm";
            
            fipinfoAllUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
            fipinfoRouteUrl = "https:///fipces/help/route.htm?";
            
            fiappUrl = "https:///phonepad/";
            fundBuyUrl = "https:///fund/app/fdBuy/home.htm";
            bankAreaUrl = "https:///phonepad/shopBank/index.do";
            fciUrl = "https://fciissit.shop-test.example/";
        }else{
        	// Any unmatched environment gets this set. licaiUrl, channelUrl, paymentAccountUrl,
        	// cityCardUrl, salesOrderUrl, digitalCertificateUrl and fiappUrl are not assigned here
        	// and stay null.
        	passportLoginUrl="https:///ids/trustLogin?sysCode=shop&agentType=wap";
        	lqbProtocolUrl="https:///bof/mobile/lqbProtocol.htm";
        	singleClickPayProtocolUrl = "https:///eppClientApp/html/agreement/SingleClickPayNewDeal.html";
        	fipinfoHelpUrl = "https://fipinfosit.shop-test.example/fipces/help/route.htm?chnCd=syt_yjf&sndCatCd=snyjf_sjyjf";
        	snbookUrl="https:///m/lapp/trad/index.htm?noTitleFlag=1";
        	zcUrl = "https://";
        	rxfAssetUrl = "https:///epps-cpf/app/accountMgt/assetOverview.do";
        	bankAssetUrl = "https://mpaypre.shop-test.example/epwm/shopBank/index.htm?reqPage=asset&fromClient=0";
    		hcpUrl = "https:///";
        	myOrdersUrl = "https:///secret/myOrders.htm";
            myCardListUrl = "https:///mycard/myCardList.htm";
            
            mhqUrl = "https://mhqsit.shop-test.example/loginedIndex.htm?navigationType=LinkClicked&loginTheme=wap";
            
            fundHoldingUrl = "https://msit.fund.example/baseFund/categoriesHolding/index.htm?navigationType=LinkClicked&idsFirstLogin=true";
            financingUrl = "https:///lcportal/app/myFinancing/dqlc-0.htm";
            
            fipinfoAllUrl = "https:///fipces/help/route.htm?chnCd=all&sndCatCd=jycx";
            fipinfoRouteUrl = "https:///fipces/help/route.htm?";
            
            fundBuyUrl = "https:///fund/app/fdBuy/home.htm";
            bankAreaUrl = "https:///phonepad/shopBank/index.do";
            fciUrl = "https://fciissit.shop-test.example/";
        }
        goNewVersionApkUrl = new StringBuilder().append(Environment_Config.getInstance().ftisUrl).append("config/goNewVersionApk.do").toString();
        reverseRegisterUrl = new StringBuilder().append(Environment_Config.getInstance().ftisUrl).append("register/reverseRegister.do").toString();
        // The same rule applies here: fitsHttpsUrl needs a trailing '/'.
        aidtoolUrl = new StringBuilder().append(Environment_Config.getInstance().fitsHttpsUrl).append("aidtool/aidtool.html").toString();

        // The setting of Environment_Config.standIn (epa.server) points every address above at the local stand-in.
        Environment_Config.standIn(ServerUrls.class, this);

    }

    /**
     * 获取服务url单例
     */
    public static ServerUrls getInstance() {
        // instance is set at class load and never cleared in this class, so this returns the
        // eagerly built object.
        if (null == instance) {
            instance = new ServerUrls();
        }
        return instance;
    }
}
