package com.mivaro.mobile.epa.pagerouter.handler;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

/**
 * 提供带参数的路由方法
 *
 */

public abstract class BasePageRouteHandler implements PageRouteHandler {

    /**
     * The default route does nothing, so a subclass that only overrides navigateWithBundle ignores
     * plain route calls.
     */
    @Override
    public void route(Activity activity, String routeName, PageRouterProxy.PageRouterResultListener listener) {
        //do nothing
    }

    /**
     * Like route, with an extra Bundle of parameters alongside the uri.
     */
    public abstract void navigateWithBundle(final Activity activity, final String uriString, final PageRouterProxy.PageRouterResultListener listener, Bundle bundle);
}
