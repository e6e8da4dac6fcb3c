package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;

/**
 * Forwards the host's logon result to the stored LogonCallback. The result is dropped if none was
 * stored.
 */
class RiskLogonFinishListener implements PpmLogonRequest.PpmLogonCallBack {
    final PayPwdSetRiskHomeActivity activity;

    RiskLogonFinishListener(PayPwdSetRiskHomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void logonFinish(boolean z) {
        if (this.activity.riskManager != null) {
            this.activity.riskManager.logonFinish(z);
        }
    }
}
