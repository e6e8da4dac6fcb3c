package com.mivaro.mobile.epa.pagerouter.rule;

import android.text.TextUtils;

import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.route.AdvancedAuthHandler;
import com.mivaro.mobile.epa.pagerouter.route.EticketPageHandler;
import com.mivaro.mobile.epa.pagerouter.route.EtcResetPwdHandler;
import com.mivaro.mobile.epa.pagerouter.route.LoanPlatformHandler;
import com.mivaro.mobile.epa.pagerouter.route.NativeAuthHandler;
import com.mivaro.mobile.epa.pagerouter.route.NativePageHandler;
import com.mivaro.mobile.epa.pagerouter.route.ResetPayPwdAction;
import com.mivaro.mobile.epa.pagerouter.route.SearchAction;
import com.mivaro.mobile.epa.pagerouter.route.SetPayPwdAction;
import com.mivaro.mobile.epa.pagerouter.route.SingleClickPayHandler;
import com.mivaro.mobile.epa.pagerouter.route.SnmpPageHandler;
import com.mivaro.mobile.epa.pagerouter.route.SuningCardPayCodeAction;
import com.mivaro.mobile.epa.pagerouter.route.WebAction;
import com.mivaro.mobile.epa.pagerouter.route.YunxinLoginHandler;

public class PageRouterFactory {
    /**
     * Returns a new handler on each call. An empty or unknown name gives null, so callers must
     * check.
     */
    public static PageRouteHandler createRouteAction(String routeName) {
        if (TextUtils.isEmpty(routeName)) {
            return null;
        }

        PageRouteHandler routeAction = null;
        // Names match case-sensitively, for example "Coupon" versus "setpaypwd". Many names in
        // pageNames, such as "zz", have no branch here and get null.
        if ("web".equals(routeName)) {
            // 网页
            routeAction = new WebAction();
        } else if ("customerService".equals(routeName)) {
            // 客服页面
            routeAction = new YunxinLoginHandler();
        } else if ("resetpaypwd".equals(routeName)) {
            // 重置支付密码
            routeAction = new ResetPayPwdAction();
        } else if ("protocolNavi".equals(routeName)) {
            // 授权协议
            routeAction = new NativeAuthHandler();
        } else if ("seniorRealNameNavi".equals(routeName)) {
            // 高级认证
            routeAction = new AdvancedAuthHandler();
        } else if ("Coupon".equals(routeName)) {
            // 券页面
            routeAction = new EticketPageHandler();
        } else if ("search".equals(routeName)) {
            // 搜索
            routeAction = new SearchAction();
        } else if ("setpaypwd".equals(routeName)) {
            // "setpaypwd" is also in loginRequiredPages.
            routeAction = new SetPayPwdAction();
        } else if ("pfl".equals(routeName)) {
            routeAction = new LoanPlatformHandler();
        } else if ("etccz".equals(routeName)) {
            routeAction = new EtcResetPwdHandler();
        } else if ("dqcz".equals(routeName)) {
            // "dqcz" uses the generic NativePageHandler rather than a dedicated handler.
            routeAction = new NativePageHandler();
        } else if ("snmp".equals(routeName)) {
            routeAction = new SnmpPageHandler();
        } else if ("suningCardPayCode".equals(routeName)) {
            routeAction = new SuningCardPayCodeAction();
        } else if ("singleClickPay".equals(routeName)) {
            routeAction = new SingleClickPayHandler();
        }

        return routeAction;
    }
}
