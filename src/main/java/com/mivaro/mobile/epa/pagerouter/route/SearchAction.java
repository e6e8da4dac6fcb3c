package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;

public class SearchAction implements PageRouteHandler {

    /**
     * The body is native; PageRouterFactory creates this handler for "search".
     */
    @Override
    public native void route(Activity activity, String url, PageRouterProxy.PageRouterResultListener listener);
}
