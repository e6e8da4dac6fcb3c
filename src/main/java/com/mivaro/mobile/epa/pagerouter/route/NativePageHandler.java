package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;

/**
 * The handler method is declared native and is bound through JNI.
 */
public class NativePageHandler implements PageRouteHandler {

    @Override
    public native void route(Activity activity, String pageRouterUrl, PageRouterResultListener resultListener);
}
