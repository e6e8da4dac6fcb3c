package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * 设置支付密码页面查询免密支付开关的回调：只关掉加载框；5015 以结果 1024 结束页面，其他错误提示。
 */
class PwdSetResultListener implements PayPwdApi.JotPayStatusCallback {

    final PayPwdSetActivity activity;

    PwdSetResultListener(PayPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        if ("5015".equals(errorCode)) {
            activity.setResult(1024);
            activity.finish();
            return;
        }
        ToastHelper.showToast(errorMsg);
    }
}
