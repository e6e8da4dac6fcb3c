package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;
import com.mivaro.mobile.epa.riskcheckmanager.logon.AutoLogonHandler;
import com.mivaro.mobile.epa.riskcheckmanager.logon.LogonCallback;

/**
 * Bridges the risk check's auto-logon request to the host's logon listener.
 */
class RiskAutoLogonListener implements AutoLogonHandler {
    final PayPwdSetRiskHomeActivity activity;

    RiskAutoLogonListener(PayPwdSetRiskHomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void gotoAutoLogon(LogonCallback logonCallback) {
        PpmLogonRequest.PpmLogonReq autoLogonListener = PayPwdManager.getInstance().getAutoLogonListener();
        // With no host listener, the LogonCallback is never stored, so it is never told the logon
        // finished.
        if (autoLogonListener != null) {
            // Kept so that logonFinish can be forwarded to it when the host reports back through
            // logonCallBack.
            this.activity.riskManager = logonCallback;
            autoLogonListener.gotoAutoLogon(this.activity.logonCallBack);
        }
    }
}
