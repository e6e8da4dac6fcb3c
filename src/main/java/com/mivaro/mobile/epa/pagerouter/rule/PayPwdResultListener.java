package com.mivaro.mobile.epa.pagerouter.rule;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Maps a set-password result onto the callback held by the click listener.
 */
class PayPwdResultListener implements PayPwdManager.SetPayPwdListener {
    final PayPwdClickListener clickListener;

    PayPwdResultListener(PayPwdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void callBack(PayPwdManager.SetPayPwdResult result, String msg) {
        // A null result is ignored and no callback is made.
        if (result == null) {
            return;
        }

        // Results are matched by their getResult string. On success the current info is set to "1"
        // before the callback runs, so the callback already sees the new status.
        if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
            //变更为已设置
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");
            if (clickListener.resultCallback != null) {
                //成功后 执行用户操作
                clickListener.resultCallback.onPayPwdResult((true));
            }
        } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(result.getResult())) {

            if (clickListener.resultCallback != null) {
                clickListener.resultCallback.onPayPwdResult(false);
            }
        } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(result.getResult())) {

            if (clickListener.resultCallback != null) {
                clickListener.resultCallback.onUserCancel();
            }
        } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {

            // NEED_LOGON opens logon and does not notify resultCallback.
            if (PageRouterConfig.getInstance().getLogonListener() != null) {
                PageRouterConfig.getInstance().getLogonListener().gotoLogon(
                        clickListener.activity, null, "PageRouter_SetPayPasswordDialog");
            }
        }
    }
}
