package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;

/**
 * Relays the logon result to the risk checker saved by AutoLogonCallback. It is ignored if none
 * was saved.
 */
class LogonFinishCallback implements PpmLogonRequest.PpmLogonCallBack {

    final PayPwdResetRiskHomeActivity activity;

    LogonFinishCallback(PayPwdResetRiskHomeActivity payPwdResetRiskHomeActivity) {
        this.activity = payPwdResetRiskHomeActivity;
    }

    @Override
    public void logonFinish(boolean result) {
        if (activity.riskChecker != null) {
            activity.riskChecker.logonFinish(result);
        }
    }

}
