package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;
import com.mivaro.mobile.epa.paypwdmanager.c.StringResourceHelper;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;

/**
 * Routes the risk-check result for setting a pay password. Results are matched by label, not by
 * enum identity.
 */
class SetPwdRiskCallback2 implements RiskCheckManager.CallBackListener {
    final PayPwdSetRiskHomeActivity activity;

    SetPwdRiskCallback2(PayPwdSetRiskHomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void callBack(RiskCheckManager.ResultCode2 resultCode2, String str) {
        // On success the string from the risk check goes straight to the set-password step.
        if (RiskCheckManager.ResultCode2.SUCCESS.getLabel().equals(resultCode2.getLabel())) {
            this.activity.startSetPwdActivity(str);
        } else if (RiskCheckManager.ResultCode2.CHANGE.getLabel().equals(resultCode2.getLabel())) {
            // CHANGE and FAIL are only acted on when singleMethod is set. Otherwise nothing is
            // reported and the activity stays open.
            if (this.activity.singleMethod) {
                PayPwdManager.SetPayPwdListener setPayPwdListener = PayPwdManager.getInstance().getSetPayPwdListener();
                if (setPayPwdListener != null) {
                    setPayPwdListener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, str);
                }
                this.activity.finish();
            }
        } else if (RiskCheckManager.ResultCode2.FAIL.getLabel().equals(resultCode2.getLabel())) {
            if (this.activity.singleMethod) {
                PayPwdManager.SetPayPwdListener setPayPwdListener2 = PayPwdManager.getInstance().getSetPayPwdListener();
                if (setPayPwdListener2 != null) {
                    setPayPwdListener2.callBack(PayPwdManager.SetPayPwdResult.FAIL, str);
                }
                this.activity.finish();
            }
        } else if (RiskCheckManager.ResultCode2.NEED_LOGON.getLabel().equals(resultCode2.getLabel())) {
            PayPwdManager.SetPayPwdListener setPayPwdListener3 = PayPwdManager.getInstance().getSetPayPwdListener();
            if (setPayPwdListener3 != null) {
                setPayPwdListener3.callBack(PayPwdManager.SetPayPwdResult.NEED_LOGON, str);
                // The "need logon" toast appears only when a listener exists and the source is
                // SDK_ANDROID.
                if (PayPwdManager.SourceType.SDK_ANDROID.getResult().equals(PayPwdConfig.getSource())) {
                    ToastHelper.showToast(StringResourceHelper.getStringRes(R.string.ppm_sdk_needlogon));
                }
            }
            this.activity.finish();
        }
    }
}
