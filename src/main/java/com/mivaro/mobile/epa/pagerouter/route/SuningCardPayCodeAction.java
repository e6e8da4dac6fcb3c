package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;

/**
 * 苏宁卡付款码
 */
public class SuningCardPayCodeAction implements PageRouteHandler {

    /**
     * The body is native; created for "suningCardPayCode", which is in the login-required list.
     */
    @Override
    public native void route(Activity activity, String routeName, PageRouterProxy.PageRouterResultListener listener);
}
