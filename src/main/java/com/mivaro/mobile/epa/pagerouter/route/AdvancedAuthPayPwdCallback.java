package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResult;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper.PayPwdResultCallback;

import text.CommonUtils2;

/**
 * Resumes advanced auth once the pay-password step succeeds. It reads the handler's pageParam at
 * callback time, not at construction.
 */
class AdvancedAuthPayPwdCallback implements PayPwdResultCallback {
    final AdvancedAuthHandler handler;
    final Activity activity;
    final PageRouterResultListener listener;

    AdvancedAuthPayPwdCallback(AdvancedAuthHandler advancedAuthHandler, Activity activity, PageRouterResultListener resultListener) {
        this.handler = advancedAuthHandler;
        this.activity = activity;
        this.listener = resultListener;
    }

    @Override
    public void onPayPwdResult(boolean isSuccess) {//是否完成支付密码校验
        LogUtils.i("AdvancedAuth", "PayPwd isSuccess:" + isSuccess);
        // A false result reports nothing, so the listener gets no result when the check is not
        // completed.
        if (isSuccess) {
            //继续处理高级实名
            handler.doAdvancedAuth(this.activity, handler.pageParam, this.listener);
        }
    }

    @Override
    public void onUserCancel() {
        LogUtils.i("AdvancedAuth", "PayPwd user cancel");
        if (null != this.listener) {
            CommonUtils2.dispatchRouteResult(this.listener, PageRouterResult.CANCEL);
        }
    }
}
