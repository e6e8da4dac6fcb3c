package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Intent;

import com.mivaro.mobile.epa.paypwdmanager.model.ApplyStatusResponse;
import com.mivaro.mobile.epa.paypwdmanager.request.PaypwdRequester;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

/**
 * Handles the manual-review status query for PayPwdManagerActivity.
 */
class ReviewStatusCallback implements PaypwdRequester.ApplyStatusCallback {

    final PayPwdManagerActivity activity;

    ReviewStatusCallback(PayPwdManagerActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(ApplyStatusResponse statusResponse) {
        // 将转圈去掉
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // The loading dialog is dismissed even when the activity is gone. Only the remaining steps
        // are skipped.
        if (CommonUtils2.isActivityDestroyed(activity)) {
            return;
        }
        if (statusResponse != null) {
            // Matching activeState opens the review status screen and finishes this one. Matching
            // defaultState continues setting the password. Any other value, or a null response,
            // does nothing.
            if (activity.activeState.equals(statusResponse.existApply)) {
                Intent intent = new Intent(activity, PayPwdManualReviewStatusActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else if (activity.defaultState.equals(statusResponse.existApply)) {
                activity.continueSetPwd();
            }
        }
    }

    @Override
    public void onError(String responseCode, String responseMsg) {
        // 将转圈去掉
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        ToastHelper.showToast(responseMsg);
        activity.handleQueryFailure();
    }
}
