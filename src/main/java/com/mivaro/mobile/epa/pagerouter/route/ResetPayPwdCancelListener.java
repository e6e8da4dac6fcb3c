package com.mivaro.mobile.epa.pagerouter.route;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.rule.PayPwdDialogHelper;
import text.CommonUtils2;

/**
 * 重置支付密码取消回调
 */
class ResetPayPwdCancelListener implements PayPwdDialogHelper.DialogCancelListener {
    final PageRouterProxy.PageRouterResultListener resultListener;

    /**
     * The action argument is not stored; only the result listener is kept.
     */
    ResetPayPwdCancelListener(ResetPayPwdAction action, PageRouterProxy.PageRouterResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onCancel() {
        LogUtils.i("resetpaypwd", "PRN dialog cancel");
        // With a null listener the cancel is only logged and nobody is told.
        if (resultListener != null) {
            CommonUtils2.dispatchRouteResult(resultListener, PageRouterProxy.PageRouterResult.CANCEL);
        }
    }
}
