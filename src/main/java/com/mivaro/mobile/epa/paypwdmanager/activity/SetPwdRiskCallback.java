package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesByFourCodeResult;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdRiskApi;

/**
 * Handles the result of the set-password risk query for PayPwdManagerActivity. Every path finishes
 * the activity unless it is already destroyed.
 */
class SetPwdRiskCallback implements PayPwdRiskApi.QueryPwdRiskCallback {

    final PayPwdManagerActivity activity;

    SetPwdRiskCallback(PayPwdManagerActivity payPwdManagerActivity) {
        this.activity = payPwdManagerActivity;
    }

    @Override
    public void onSuccess(SupportTypesByFourCodeResult result) {
        if (CommonUtils2.isActivityDestroyed(activity)) return;
        Bundle bundle = new Bundle();
        // The key "set_data" must match the key PayPwdSetRiskHomeActivity reads the result from.
        bundle.putParcelable("set_data", result);
        Intent intent = new Intent(activity,
                PayPwdSetRiskHomeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        if (CommonUtils2.isActivityDestroyed(activity)) return;
        // Error code 7895 ends the flow as SUCCESS instead of showing the message.
        if("7895".equals(errorCode)) {
            if (PayPwdManager.getInstance().getSetPayPwdListener() != null) {
                PayPwdManager.getInstance().getSetPayPwdListener().callBack(PayPwdManager.SetPayPwdResult.SUCCESS, "");
            }
            activity.finish();
        } else {
            ToastHelper.showToast(msg);
            activity.finishWithFail();
        }

    }

}
