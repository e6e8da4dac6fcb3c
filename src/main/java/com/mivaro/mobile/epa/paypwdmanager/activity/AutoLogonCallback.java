package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;
import com.mivaro.mobile.epa.riskcheckmanager.logon.AutoLogonHandler;
import com.mivaro.mobile.epa.riskcheckmanager.logon.LogonCallback;

class AutoLogonCallback implements AutoLogonHandler {

    final PayPwdResetRiskHomeActivity activity;

    AutoLogonCallback(PayPwdResetRiskHomeActivity payPwdResetRiskHomeActivity) {
        this.activity = payPwdResetRiskHomeActivity;
    }

    @Override
    public void gotoAutoLogon(LogonCallback callback) {
        PpmLogonRequest.PpmLogonReq ppmLogonReq = PayPwdManager.getInstance()
                .getAutoLogonListener();
        // The risk checker's callback is stored before logon starts so LogonFinishCallback can
        // report back. Without a logon listener nothing happens and the callback is never called.
        if (ppmLogonReq != null) {
            activity.riskChecker = callback;
            ppmLogonReq.gotoAutoLogon(activity.logonCallBack);
        }
    }

}
