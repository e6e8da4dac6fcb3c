package com.mivaro.epa.sminip.proxy.miniprogram;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.mp.snmodule.navigator.NativeNavigatorInterface;

import text.CommonUtils2;

public class NativeNavigatorImpl implements NativeNavigatorInterface {

    //未指定地址
    public static final String FAIL_INFO_NONE_URL = "请传入要路由的地址!";
    //路由失败
    public static final String FAIL_INFO_DEFAULT = "路由失败!";

    /**
     * Each router result triggers exactly one of success or fail. An empty URL fails at once,
     * without routing.
     */
    @Override
    public void navigateTo(Activity activity, final String openUrl, final Callback success, final Callback fail) {

        try {
            if(!TextUtils.isEmpty(openUrl)){
                PageRouterProxy.getInstance().gotoPageRouter(activity, openUrl, true, new PageRouterProxy.PageRouterResultListener() {
                    @Override
                    public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
                        if (PageRouterProxy.PageRouterResult.SUCCESS.equals(pageRouterResult)) {
                            success.invoke();
                        } else {
                            String result = pageRouterResult.getResult();
                            CommonUtils2.logInfoTagged("result:", result, "EpaPRU");
                            // If the router result carries no message, the default text is sent.
                            fail.invoke(result == null ? FAIL_INFO_DEFAULT : result);
                        }
                    }
                });

            }else{
                fail.invoke(FAIL_INFO_NONE_URL);
            }

        }catch (Exception e){
            // An exception thrown while starting the route is only printed, and neither callback
            // fires.
            e.printStackTrace();
        }
    }
}
