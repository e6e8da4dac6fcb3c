package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;

public class SetPayPwdAction implements PageRouteHandler {

    /**
     * The body is native; PageRouterFactory creates this handler for "setpaypwd", a login-required
     * page.
     */
    @Override
    public native void route(Activity activity, String url, PageRouterProxy.PageRouterResultListener listener);
}
