package com.mivaro.mobile.epa.ebuyredpacket.helper;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

public class PageRouterUtil {
    public static void openPageRouter(Activity context, String url) {
        // Logs a new exception so the debug log carries the stack trace of whoever opened the
        // route.
        LogUtils.d("EpaPageRouterUtil","", new Exception());
        PageRouterProxy.getInstance().gotoPageRouter(context, url, true, new PageRouterLogListener());
    }
}
