package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.text.TextUtils;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

class PayPwdSetNewConfigCallback implements PayPwdApi.JotPayStatusCallback {

    final PayPwdSetNewActivity activity;

    PayPwdSetNewConfigCallback(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String status) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // && binds tighter than ||, so the option is hidden when status is "1" or when the caller
        // is neither EPP nor SNEPP. Otherwise it is shown.
        if (!TextUtils.isEmpty(status) && "1".equals(status) || !PayPwdManager.getInstance().isFromEPP() && !PayPwdManager.getInstance().isFromSNEPP()) {
            activity.setJotVisible(false);
        } else {
            activity.setJotVisible(true);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // Error code 5015 finishes with result 1024, and other errors only show a toast.
        if ("5015".equals(errorCode)) {
            activity.setResult(1024);
            activity.finish();
            return ;
        }
        ToastHelper.showToast(errorMsg);
    }
}
