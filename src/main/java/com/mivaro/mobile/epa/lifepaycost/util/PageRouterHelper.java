package com.mivaro.mobile.epa.lifepaycost.util;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

import text.CommonUtils2;

public class PageRouterHelper {
    /**
     * An empty or null link is ignored, and no route is started.
     */
    public static void route(Activity activity, String routeLink) {
        if (!TextUtils.isEmpty(routeLink)) {
            PageRouterProxy.getInstance().gotoPageRouter(activity, routeLink, new PageRouterProxy.PageRouterResultListener() {
                @Override
                public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
                    // pageRouterResult may be null, so only the code and message line is always
                    // logged.
                    if (pageRouterResult != null) {
                        LogUtils.e("c", CommonUtils2.newBuilderString("H5 PagerRouter result==").append(pageRouterResult.getResult()).toString());
                    }
                    LogUtils.e("c", CommonUtils2.newBuilderString("H5 PagerRouter result code==").append(iCallBack.getCode()).append("--result msg =").append(iCallBack.getMsg()).toString());
                }
            });
        }
    }
}
