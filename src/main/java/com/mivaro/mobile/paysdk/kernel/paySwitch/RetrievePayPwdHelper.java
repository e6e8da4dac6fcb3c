package com.mivaro.mobile.paysdk.kernel.paySwitch;

import android.support.v4.app.FragmentActivity;

/**
 * 重置提供安全方式的路由器
 * 目前主要是手机密码方式和支付密码方式
 *
 */


public class RetrievePayPwdHelper {
    /**
     * Replaced on every start call, so only the latest requester stays referenced here.
     */
    private PayPwdResetRequester helper;

    /**
     * The two entry points differ only in the flag given to FindPayPwdCallback. It is true here,
     * marking the mobile payment password.
     */
    public void startRetrieveByMobile(FragmentActivity activity, String payOrderId, String[] merchantOrderIds,PayPwdResetRequester.FinishCallback finishCallback) {
        helper = new PayPwdResetRequester();
        helper.setValidateRuleCallback(new FindPayPwdCallback(activity, true, payOrderId,merchantOrderIds));
        helper.setMerchantOrderIds(merchantOrderIds);
        helper.requestValidateRule(payOrderId);
        helper.setListener(finishCallback);

    }

    public void startRetrieveByPayPwd(FragmentActivity activity, String payOrderId, String[] merchantOrderIds,PayPwdResetRequester.FinishCallback finishCallback) {
        helper = new PayPwdResetRequester();
        helper.setValidateRuleCallback(new FindPayPwdCallback(activity, false, payOrderId,merchantOrderIds));
        helper.setMerchantOrderIds(merchantOrderIds);
        helper.requestValidateRule(payOrderId);
        helper.setListener(finishCallback);

    }

}
