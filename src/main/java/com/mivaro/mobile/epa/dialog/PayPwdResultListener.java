package com.mivaro.mobile.epa.dialog;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

class PayPwdResultListener implements PayPwdManager.SetPayPwdListener {
    final SimpleNewPwdDialog owner;

    PayPwdResultListener(SimpleNewPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void callBack(PayPwdManager.SetPayPwdResult result, String resultData) {
        // A null result only closes the dialog.
        if (result == null) {
            this.owner.dissmissDialog();
            return;
        }
        String successCode = PayPwdManager.SetPayPwdResult.SUCCESS.getResult();
        String failCode = PayPwdManager.SetPayPwdResult.FAIL.getResult();

        // Results are matched by their result string, not by enum identity.
        if (successCode.equals(result.getResult())) {
            if (SimpleNewPwdDialog.getPayPwdCallback() != null) {
                SimpleNewPwdDialog.getPayPwdCallback().onCallback();
            }
        } else if (failCode.equals(result.getResult())) {
            if (SimpleNewPwdDialog.getPayPwdCallback() != null) {
                SimpleNewPwdDialog.getPayPwdCallback().onCallback();
            }
        } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(result.getResult())) {
            if (SimpleNewPwdDialog.getPayPwdCallback() != null) {
                SimpleNewPwdDialog.getPayPwdCallback().onCallback();
            }
        } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {
            if (SimpleNewPwdDialog.getPayPwdCallback() != null) {
                SimpleNewPwdDialog.getPayPwdCallback().onCallback();
            }
        } else {
            // Any unrecognised result string only closes the dialog.
            this.owner.dissmissDialog();
            return;
        }
    }
}
