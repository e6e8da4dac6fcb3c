package com.mivaro.mobile.epa.dialog;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Receives the result of the pay-password setup that starts in verify mode.
 */
class SetPayPwdCallback implements PayPwdManager.SetPayPwdListener {
    final SimplePwdDialog dialog;

    SetPayPwdCallback(final SimplePwdDialog client) {
        dialog = client;
    }

    @Override
    public void callBack(PayPwdManager.SetPayPwdResult type, String msg) {
        // A null result simply closes the dialog, and so does a result matching none of the known
        // values.
        if (null == type) {
            dialog.dissmissDialog();
        } else {
            // any known result ends in a NullPointerException
            if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(type.getResult())) {
                throw new NullPointerException();
            } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(type.getResult())) {
                throw new NullPointerException();
            } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(type.getResult())) {
                throw new NullPointerException();
            } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(type.getResult())) {
                throw new NullPointerException();
            }
            dialog.dissmissDialog();
        }
    }
}
