package com.mivaro.mobile.epa.eticket.util;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

import text.CommonUtils2;

public class EticketRouteUtils {
    public static void gotoH5PageRouter(Activity context, String url) {
        // result may be null and is logged only when present, but callback is read
        // unconditionally. Outcomes are only logged and never returned to the caller.
        PageRouterProxy.getInstance().gotoPageRouter(context, url, (result, callback) -> {
            if (null != result) {
                LogUtils.e("EticketH5RouterResult",
                        CommonUtils2.newBuilderWith("H5 PagerRouter result==").append(result.getResult()).toString());
            }
            LogUtils.e("EticketH5RouterResult",
                    CommonUtils2.newBuilderWith("H5 PagerRouter result code==").append(callback.getCode()).append("--result msg =").append(callback.getMsg()).toString());
        });
    }
}
