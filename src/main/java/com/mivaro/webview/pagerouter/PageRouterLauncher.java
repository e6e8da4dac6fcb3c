package com.mivaro.webview.pagerouter;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

public class PageRouterLauncher {
    /**
     * 路由跳转
     */
    public static void launch(Activity activity, String routerUrl) {
        // Each launch gets a new listener that only logs the result.
        PageRouterProxy.getInstance().gotoPageRouter(activity, routerUrl, true, new PageRouterResultListener());
    }
}
