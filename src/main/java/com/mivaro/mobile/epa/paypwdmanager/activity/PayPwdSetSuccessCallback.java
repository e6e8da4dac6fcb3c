package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

/**
 * 设置支付密码Activity的密码设置回调
 */
class PayPwdSetSuccessCallback implements PayPwdApi.SetPayPwdCallback {

    final PayPwdSetActivity activity;

    PayPwdSetSuccessCallback(PayPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // getCurrentInfo() must return an ExchangeRmdNumBean here or the cast throws. The status
        // is set to "1" before the dialog appears, so it holds even if the dialog is never
        // confirmed.
        if (CommonUtils2.isActivityInvalid(activity)) return;
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // The screen is not finished here. Only the dialog's confirm listener sets the result and
        // finishes.
        CustomAlertDialog.showNoTitleLeftBtn(
                activity.getFragmentManager(), "设置成功", "确定",
                new PayPwdSetSuccessClickListener(PayPwdSetSuccessCallback.this),
                false);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // Error code 5015 finishes with result 1024, and other errors only show a toast.
        if("5015".equals(errorCode)) {
            activity.setResult(1024);
            activity.finish();
            return ;
        }
        ToastHelper.showToast(errorMsg);
    }
}
