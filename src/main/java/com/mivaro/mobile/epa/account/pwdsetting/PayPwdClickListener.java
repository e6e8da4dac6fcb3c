package com.mivaro.mobile.epa.account.pwdsetting;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.utils.PayPwdHelper;

/**
 * Right-button handler of the set-payment-password dialog.
 */
class PayPwdClickListener implements View.OnClickListener {

    final FragmentActivity activity;
    final PayPwdDialogHelper.PayPwdResultCallback callback;

    PayPwdClickListener( PayPwdDialogHelper payPwdDialogHelper, final FragmentActivity activity, final PayPwdDialogHelper.PayPwdResultCallback callback) {

        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before setup starts; the outcome arrives later through the listener
        // below.
        HotLineDialog.dismissDialog();
        PayPwdHelper.setPayPwd(activity,  "", ""
                ,  new PayPwdManager.SetPayPwdListener() {
                    @Override
                    public void callBack(final PayPwdManager.SetPayPwdResult result, String msg) {
                        if (null == result) {
                            return;
                        }
                        if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                            if (null != callback) {
                                callback.onResponse(true);
                            }
                        } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(result.getResult())) {
                            if (null != callback) {
                                callback.onResponse(false);
                            }
                        } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(result.getResult())) {
                            if (null != callback) {
                                callback.onCancel();
                            }
                        } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {
                            // NEED_LOGON never reaches the callback; only the login prompt runs.
                            if (null != activity) {
                                CommonUtils2.logonIfNeeded(activity);
                            }
                        }
                    }
                });

    }
}
