package com.mivaro.mobile.epa.pagerouter.route;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdDialogHelper;
import text.CommonUtils2;

/**
 * 重置支付密码结果回调
 */
class ResetPayPwdResultCallback implements PayPwdDialogHelper.DialogResultListener {
    /**
     * The activity and action are kept but only read by the native onSuccess.
     */
    final Activity activity;
    final ResetPayPwdAction action;
    final PageRouterProxy.PageRouterResultListener resultListener;

    ResetPayPwdResultCallback(ResetPayPwdAction action, Activity activity, PageRouterProxy.PageRouterResultListener resultListener) {
        this.action = action;
        this.activity = activity;
        this.resultListener = resultListener;
    }

    @Override
    public native void onSuccess();

    @Override
    public void onFailure(String code, String msg) {
        LogUtils.i("resetpaypwd", "PRN onFail");
        if (resultListener != null) {
            // Failure goes straight to the listener with the given code and message; RouterResult
            // turns a null or empty code or message into "".
            resultListener.callBack(PageRouterProxy.PageRouterResult.FAIL, new RouterResult(code, msg));
        }
    }

    @Override
    public void onUserCancel() {
        LogUtils.i("resetpaypwd", "PRN cancel");
        if (resultListener != null) {
            // Cancel goes through CommonUtils2.dispatchRouteResult, while onFail calls callBack
            // directly.
            CommonUtils2.dispatchRouteResult(resultListener, PageRouterProxy.PageRouterResult.CANCEL);
        }

    }
}
