package com.mivaro.mobile.epa.pagerouter.route;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResult;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdHelper.PayPwdAction;

import text.CommonUtils2;

/**
 * Reports CANCEL to the router listener when the pay-password dialog is dismissed. The handler
 * argument is not kept.
 */
class PayPwdCancelCallback implements PayPwdAction {
    final PageRouterResultListener listener;

    PayPwdCancelCallback(AdvancedAuthHandler advancedAuthHandler, PageRouterResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public void onUserCancel() {
        LogUtils.i("AdvancedAuth", "PayPwd dialog user cancel");
        // A null listener means the cancel is only logged.
        if (null != this.listener) {
            CommonUtils2.dispatchRouteResult(this.listener, PageRouterResult.CANCEL);
        }
    }
}
