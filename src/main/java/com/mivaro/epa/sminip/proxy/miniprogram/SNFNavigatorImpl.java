package com.mivaro.epa.sminip.proxy.miniprogram;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFNavigatorInterface;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;

public class SNFNavigatorImpl implements SNFNavigatorInterface {
    //未指定地址
    public static final String FAIL_INFO_NONE_URL = "请传入要路由的地址!";
    //路由失败
    public static final String FAIL_INFO_DEFAULT = "路由失败!";

    /**
     * Answers through a single map holding status, error code, error message and response data.
     */
    @Override
    public void navigateTo(Activity activity, String openUrl, final Callback callback) {
        try {
            if(!TextUtils.isEmpty(openUrl)){
                PageRouterProxy.getInstance().gotoPageRouter(activity, openUrl, true, new PageRouterProxy.PageRouterResultListener() {
                    @Override
                    public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
                        WritableMap map = Arguments.createMap();
                        if (PageRouterProxy.PageRouterResult.SUCCESS.equals(pageRouterResult)){
                            map.putString("status","success");
                        }else if (PageRouterProxy.PageRouterResult.FAIL.equals(pageRouterResult)){
                            map.putString("status","fail");
                        }else if (PageRouterProxy.PageRouterResult.CANCEL.equals(pageRouterResult)){
                            map.putString("status","cancel");
                        }else{
                            // Router results other than success, fail or cancel get an empty
                            // status.
                            map.putString("status","");
                        }
                        // Code and message come from the router's ICallBack, and are empty when it
                        // is null.
                        map.putString("errorCode",iCallBack!=null?iCallBack.getCode():"");
                        map.putString("errorMsg",iCallBack!=null?iCallBack.getMsg():"");
                        map.putString("responseData ","");
                        callback.invoke(map);
                    }
                });
            }else{
                // An empty URL reports status fail without calling the router.
                WritableMap map = Arguments.createMap();
                map.putString("status","fail");
                map.putString("errorCode ","");
                map.putString("errorMsg ","");
                map.putString("responseData ","");
                callback.invoke(map);
            }

        }catch (Exception e){
            // An exception here is only printed, and the callback is not invoked.
            e.printStackTrace();
        }
    }

}
