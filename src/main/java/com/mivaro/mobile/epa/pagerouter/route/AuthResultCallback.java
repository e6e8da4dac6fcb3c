package com.mivaro.mobile.epa.pagerouter.route;

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResult;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy.PageRouterResultListener;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdDialogHelper.DialogResultListener;

import text.CommonUtils2;

/**
 * Maps real-name dialog outcomes onto the router listener. A failure keeps the dialog's code and
 * message, while success and cancel go through dispatchRouteResult. The handler argument is not
 * stored.
 */
class AuthResultCallback implements DialogResultListener {
    final PageRouterResultListener listener;

    AuthResultCallback(NativeAuthHandler nativeAuthHandler, PageRouterResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public void onFailure(String failCode, String failMsg) {
        // With a null listener every outcome is a no-op.
        if (null != this.listener) {
            this.listener.callBack(PageRouterResult.FAIL, new RouterResult(failCode, failMsg));
        }
    }

    @Override
    public void onSuccess() {
        if (null != this.listener) {
            CommonUtils2.dispatchRouteResult(this.listener, PageRouterResult.SUCCESS);
        }
    }

    @Override
    public void onUserCancel() {
        if (null != this.listener) {
            CommonUtils2.dispatchRouteResult(this.listener, PageRouterResult.CANCEL);
        }
    }
}
