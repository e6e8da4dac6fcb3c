package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.epa.sminip.proxy.SNFMPProxy;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterDispatcher;

/**
 * 小程序类型
 */

public class SnmpPageHandler implements PageRouteHandler {
    /**
     * Launches a mini program taken from the "url" query parameter. Outside the own app it does
     * nothing, with no external forwarding.
     */
    @Override
    public void route(Activity activity, final String pageRouterUrl, final PageRouterResultListener listener) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) { //activity已销毁不处理
            return;
        }

        if (AppInfoUtil.isSnFinanceApp(activity)) {

            //解析出小程序的url
            String snmpUrl = PageRouterDispatcher.getQueryParam(pageRouterUrl, "url");

            // A missing url ends the route with only a log line; the listener is never called.
            if (TextUtils.isEmpty(snmpUrl)) {
                LogUtils.i("snmp", "缺少小程序链接");
                return;
            }
            // Any exception from loading is logged and not rethrown, so the caller sees no
            // failure.
            try {
                LogUtils.i("snmp", "goto snmp snmpUrl:" + snmpUrl);
                //启动小程序
                SNFMPProxy.getInstance().loadSMP(activity, snmpUrl);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }
}
