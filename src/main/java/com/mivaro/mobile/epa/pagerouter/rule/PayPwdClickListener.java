package com.mivaro.mobile.epa.pagerouter.rule;

import android.app.Activity;
import android.view.View;

/**
 * @Description: 按钮点击监听器
 */
class PayPwdClickListener implements View.OnClickListener {

    /**
     * These fields are package-visible so PayPwdResultListener can reach the callback and the
     * activity through this listener.
     */
    final PayPwdHelper.PayPwdResultCallback resultCallback;
    final Activity activity;
    final PayPwdHelper helper;

    PayPwdClickListener(PayPwdHelper helper, Activity activity, PayPwdHelper.PayPwdResultCallback resultCallback) {
        this.helper = helper;
        this.activity = activity;
        this.resultCallback = resultCallback;
    }

    @Override
    public native  void onClick(View view);
}
