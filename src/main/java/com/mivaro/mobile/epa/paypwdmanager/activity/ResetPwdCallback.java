package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesResult;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdRiskApi;

/**
 * Handles the result of the reset-password risk query. It opens the reset home screen with either
 * the result or an empty-list flag.
 */
class ResetPwdCallback implements PayPwdRiskApi.UpdatePwdRiskCallback {

    final PayPwdManagerActivity activity;

    ResetPwdCallback(PayPwdManagerActivity payPwdManagerActivity) {
        this.activity = payPwdManagerActivity;
    }

    @Override
    public void onSuccess(SupportTypesResult result) {
        if (CommonUtils2.isActivityDestroyed(activity)) return;
        // When supportTypes is null, nothing is opened, but the activity still finishes.
        if(result.supportTypes != null) {
            Intent intent = new Intent(activity,
                    PayPwdResetRiskHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("reset_data", result);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (CommonUtils2.isActivityDestroyed(activity)) return;
        // Error code 3589 still opens the reset screen. It passes isListEmpty instead of
        // reset_data.
        if("3589".equals(errorCode)) {
            Intent intent = new Intent(activity, PayPwdResetRiskHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isListEmpty", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastHelper.showToast(msg);
            activity.finishWithFail();
        }

    }

}
