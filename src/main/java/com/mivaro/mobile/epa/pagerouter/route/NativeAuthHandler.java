package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;

/**
 * Desc：实名
 */

public class NativeAuthHandler implements PageRouteHandler {
    private String placeholder = "";

    /**
     * Declared native; the body is bound through JNI rather than written in Java.
     */
    @Override
    public native void route(final Activity activity, final String pageRouterUrl, final PageRouterResultListener listener);
}
