package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import text.CommonUtils2;

/**
 * 设置密码回调类
 */
class SetPayPwdCallback implements PayPwdManager.SetPayPwdListener {
    final PageRouterProxy.PageRouterResultListener listener;
    final String routeName;
    final Activity activity;

    /**
     * The action argument is not kept; routeName is passed in and used as the logon origin id.
     */
    SetPayPwdCallback(SetPayPwdAction action, PageRouterProxy.PageRouterResultListener listener, Activity activity, String routeName) {
        this.listener = listener;
        this.activity = activity;
        this.routeName = routeName;
    }

    @Override
    public void callBack(PayPwdManager.SetPayPwdResult result, String errorMessage) {
        // A null result throws NullPointerException here, and values outside the four cases are
        // ignored.
        switch (result) {
            case SUCCESS: // 设置成功
                LogUtils.i("setpaypwd", "callBack SUCCESS");
                if (listener != null) {
                    CommonUtils2.dispatchRouteResult(listener, PageRouterProxy.PageRouterResult.SUCCESS);
                }
                break;
            case FAIL: // 设置失败
                LogUtils.i("setpaypwd", "callBack FAIL");

                if (listener != null) {
                    // No error code comes from PayPwdManager, so the code is "" and only
                    // errorMessage reaches the listener.
                    listener.callBack(PageRouterProxy.PageRouterResult.FAIL, new RouterResult("", errorMessage));
                }
                break;
            case CANCEL: // 设置取消
                LogUtils.i("setpaypwd", "callBack CANCEL");
                if (listener != null) {
                    CommonUtils2.dispatchRouteResult(listener, PageRouterProxy.PageRouterResult.CANCEL);
                }
                break;
            // NEED_LOGON does not call listener; logon starts with a null result listener, so this
            // route reports nothing afterwards.
            case NEED_LOGON:
                LogUtils.i("setpaypwd", "callBack NEED_LOGON");
                if (PageRouterConfig.getInstance().getLogonListener() != null) {
                    PageRouterConfig.getInstance().getLogonListener().gotoLogon(activity, null, routeName);
                }
                break;
        }
    }
}
