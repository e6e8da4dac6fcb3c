package com.mivaro.mobile.epa.account.pwdsetting;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Maps the setup result onto the outer callback. SUCCESS calls onResponse(true), FAIL calls
 * onResponse(false), CANCEL calls onCancel, and NEED_LOGON prompts for login.
 */
class SetPayPwdResultListener implements PayPwdManager.SetPayPwdListener{

    private final PayPwdSetClickListener outer;

    SetPayPwdResultListener(final PayPwdSetClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void callBack(final PayPwdManager.SetPayPwdResult result, final String msg) {
        // A null result, or a code not listed below, produces no callback at all.
        if (null == result) {
            return;
        }
        if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
            if (null != this.outer.callback) {
                this.outer.callback.onResponse(true);
            }
        } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(result.getResult())) {
            if (null != this.outer.callback) {
                this.outer.callback.onResponse(false);
            }
        } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult()
                .equals(result.getResult())) {
            if (null != this.outer.callback) {
                this.outer.callback.onCancel();
            }
        } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult()
                .equals(result.getResult())) {
            if (null != this.outer.activity) {
                CommonUtils2.logonIfNeeded(this.outer.activity);
            }
        }
    }
}
