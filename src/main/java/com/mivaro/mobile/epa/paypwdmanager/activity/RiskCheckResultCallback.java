package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;
import com.mivaro.mobile.epa.paypwdmanager.c.StringResourceHelper;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;

/**
 * Handles risk check results on the reset screen, comparing them by label. Labels not listed here
 * do nothing and leave the activity open.
 */
class RiskCheckResultCallback implements RiskCheckManager.CallBackListener {

    final PayPwdResetRiskHomeActivity activity;

    RiskCheckResultCallback(PayPwdResetRiskHomeActivity payPwdResetRiskHomeActivity) {
        this.activity = payPwdResetRiskHomeActivity;
    }

    @Override
    public void callBack(RiskCheckManager.ResultCode2 codes, String msg) {
        if (RiskCheckManager.ResultCode2.SUCCESS.getLabel()
                .equals(codes.getLabel())) {
            // On success, msg is passed on to startSetPayPwd.
            activity.startSetPayPwd(msg);
        } else if (RiskCheckManager.ResultCode2.CHANGE.getLabel().equals(
                codes.getLabel())) {
            // CHANGE only ends the flow, as CANCEL, when there is a single reset method. Otherwise
            // the screen stays open.
            if (activity.singleItem) {
                PayPwdManager.SetPayPwdListener setPayPwdListener = PayPwdManager
                        .getInstance().getSetPayPwdListener();
                if (setPayPwdListener != null) {
                    setPayPwdListener.callBack(
                            PayPwdManager.SetPayPwdResult.CANCEL, "");
                }
                activity.finish();
            }
        } else if (RiskCheckManager.ResultCode2.FAIL.getLabel().equals(
                codes.getLabel())) {
            PayPwdManager.SetPayPwdListener setPayPwdListener = PayPwdManager
                    .getInstance().getSetPayPwdListener();
            if (setPayPwdListener != null) {
                setPayPwdListener
                        .callBack(PayPwdManager.SetPayPwdResult.FAIL, msg);
            }
            activity.finish();
        } else if (RiskCheckManager.ResultCode2.NEED_LOGON.getLabel()
                .equals(codes.getLabel())) {
            PayPwdManager.SetPayPwdListener setPayPwdListener = PayPwdManager
                    .getInstance().getSetPayPwdListener();
            if (setPayPwdListener != null) {
                setPayPwdListener.callBack(
                        PayPwdManager.SetPayPwdResult.NEED_LOGON, msg);
                // The toast only shows for the SDK_ANDROID source. Because it sits inside the null
                // check, it also needs a listener to be set.
                if (PayPwdManager.SourceType.SDK_ANDROID
                        .getResult().equals(PayPwdConfig.getSource())) {
                    ToastHelper.showToast(StringResourceHelper
                            .getStringRes(R.string.ppm_sdk_needlogon));
                }
            }
            activity.finish();
        }
    }

}
