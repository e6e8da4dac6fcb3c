package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;

public class ResetPayPwdAction implements PageRouteHandler {
    /**
     * Read by ResetPayPwdSetListener as the origin route id passed to gotoLogon on NEED_LOGON.
     */
    String routeName;

    @Override
    public native void route(Activity activity, String routeName, PageRouterProxy.PageRouterResultListener listener);

    private native void routeWithListener(Activity activity, PageRouterProxy.PageRouterResultListener listener);
}
