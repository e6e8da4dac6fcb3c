package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.paypwdmanager.request.PaypwdRequester;
import com.mivaro.mobile.epa.riskinfomodule.RiskCheckProxy;

import org.json.JSONException;

/**
 * Starts the risk check after the query. A failed query skips the check and goes straight to the
 * set-password flow.
 */
class PayPwdQueryCallback implements PaypwdRequester.RiskCheckCallback {

    final PayPwdManagerActivity activity;

    PayPwdQueryCallback(PayPwdManagerActivity payPwdManagerActivity) {
        this.activity = payPwdManagerActivity;
    }

    @Override
    public void onSuccess(NetworkBean respInfo) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {

            try {
                // If eventCode is missing, the JSONException is caught and no risk check starts.
                // The activity stays open.
                RiskCheckProxy.getInstance().startRiskCheck(activity,
                        respInfo.result.getString("eventCode"),
                        new RiskCheckCallback(this));
            } catch (JSONException e1) {
            }

        }
    }

    @Override
    public void onFailure() {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            activity.startSetPwdFlow();
        }
    }

}
