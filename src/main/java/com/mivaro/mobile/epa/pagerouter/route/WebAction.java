package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.handler.BasePageRouteHandler;

public class WebAction extends BasePageRouteHandler {
    /**
     * Both entry points are native, and this replaces the base class's empty route.
     */
    @Override
    public native void route(Activity activity, String url, PageRouterProxy.PageRouterResultListener listener);

    /**
     * The variant that carries an extra Bundle of parameters.
     */
    @Override
    public native void navigateWithBundle(Activity activity, String url, PageRouterProxy.PageRouterResultListener listener, Bundle bundle);
}
