package com.mivaro.mobile.epa.etc.util;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

import java.util.Map;

import text.CommonUtils2;

public class EtcPageRouterUtil {


    public static void routeToPage(Activity activity, String value) {
        if (!TextUtils.isEmpty(value)) {
            PageRouterProxy.getInstance().gotoPageRouter(activity, value, new PageRouterProxy.PageRouterResultListener(){
                @Override
                public void callBack(PageRouterProxy.PageRouterResult result, ICallBack callBack){
                    if (result != null) {
                        LogUtils.e("EtcPageRouterUtil", CommonUtils2.newBuilderString("H5 PagerRouter result==").append(result.getResult()).toString());
                    }
                    LogUtils.e("EtcPageRouterUtil", CommonUtils2.newBuilderString("H5 PagerRouter result code==").append(callBack.getCode()).append("--result msg =").append(callBack.getMsg()).toString());
                }
            });
        }
    }


    public static void routeToPageWithParams(Activity activity, String jumpValue, Map<String, String> params) {
        StringBuilder builder = CommonUtils2.newBuilderTwo("appscheme://router.example?key=", jumpValue);
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                CommonUtils2.appendFourStrings(builder, "", key, "", params.get(key));
            }
        }
        LogUtils.e("EtcPageRouterUtil", builder.toString());
        PageRouterProxy.getInstance().gotoPageRouter(activity, builder.toString(), new PageRouterProxy.PageRouterResultListener() {
            @Override
            public void callBack(PageRouterProxy.PageRouterResult result, ICallBack callBack) {
                if (result!=null) {
                    LogUtils.e("EtcPageRouterUtil", CommonUtils2.newBuilderString("PagerRouter result==").append(result.getResult()).toString());
                }
                LogUtils.e("EtcPageRouterUtil", CommonUtils2.newBuilderString("PagerRouter result code==").append(callBack.getCode()).append("--result msg =").append(callBack.getMsg()).toString());
            }
        });
    }


}
