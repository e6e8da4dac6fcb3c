package com.mivaro.mobile.epa.pagerouter.handler;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

/**
 * 路由action时应完成的路由操作接口
 *
 */

public interface PageRouteHandler {
    /**
     * One handler per route. The callback classes shown check the listener for null before using
     * it.
     */
    void route(Activity activity, String uriString, PageRouterProxy.PageRouterResultListener listener);
}
