package com.mivaro.mobile.epa.account.pwdsetting;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.utils.PayPwdHelper;

/**
 * Handler for the "去设置" button. SetPayPwdResultListener reads its activity and callback fields, so
 * they stay package-visible.
 */
class PayPwdSetClickListener implements View.OnClickListener {

    final Activity activity;
    final PayPwdDialogHelper.PayPwdResultCallback callback;


    PayPwdSetClickListener(PayPwdDialogHelper payPwdDialogHelper, final Activity context, final PayPwdDialogHelper.PayPwdResultCallback payPwdResultCallback) {
            this.activity = context;
            this.callback = payPwdResultCallback;
    }

    @Override
    public void onClick(View view) {
        PayPwdHelper.setPayPwd(activity,  "", ""
                ,  new SetPayPwdResultListener(this));
    }
}
