package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Context;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.model.IdCardCheckResponse;
import com.mivaro.mobile.epa.paypwdmanager.request.IdCardVerifier;

/**
 * Receives the result of the ID card OCR check.
 */
class IdCardValidateCallback implements IdCardVerifier.IdCardCallback {
    final PayPwdIdVerifyGuideActivity activity;

    IdCardValidateCallback(PayPwdIdVerifyGuideActivity payPwdIdVerifyGuideActivity) {
        this.activity = payPwdIdVerifyGuideActivity;
    }

    @Override
    public void onError(String str, String responseMsg) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        if (!ActivityLifeCycleUtil.isActivityDestory(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity())) {
            // The cast fixes the argument's type as Context. The toast appears even when
            // PreCheckManager.getActivity() is destroyed.
            com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().notifyClosing((Context) this.activity);
        }
        ToastHelper.showToast(responseMsg);
    }

    @Override
    public void onFailure(String str, String responseMsg) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // A failure offers a retry that reuses the stored upload result.
        if (!ActivityLifeCycleUtil.isActivityDestory(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity())) {
            CustomAlertDialog.showNoTitleTwoBtn(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity().getFragmentManager(), responseMsg, "取消", new IdVerifyRestartClickListener(this), "确定", new IdVerifySubmitClickListener(this), false);
        }
    }

    @Override
    public void onSuccess(IdCardCheckResponse idCardCheckResponse) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // Called before the null and destroyed checks, so it runs for every success callback.
        com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().notifyClosing((Context) this.activity);
        if (!CommonUtils2.isActivityDestroyed(this.activity) && idCardCheckResponse != null) {
            if ("0000".equals(idCardCheckResponse.responseCode)) {
                // verifyToken and the IdCardValidateId extra are both set before onIdCardVerified.
                this.activity.verifyToken = idCardCheckResponse.validateId;
                this.activity.extras.putString("IdCardValidateId", this.activity.verifyToken);
                if ("1".equals(idCardCheckResponse.idCardResult) && "1".equals(idCardCheckResponse.idCardDateValid)) {
                    this.activity.onIdCardVerified();
                    return;
                } else {
                    ToastHelper.showToast(idCardCheckResponse.responseMsg);
                    return;
                }
            }
            // Codes other than "0000" only show responseMsg.
            ToastHelper.showToast(idCardCheckResponse.responseMsg);
        }
    }
}
