package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Error handler for the card validation request. A login-required error is only logged. Any other
 * error is shown as a toast. Unlike the add-card handler, the callback receives a CashierBean that
 * carries the error, not null.
 */
class CardValidateErrorListener implements Response.ErrorListener {
    final UpdateCallback callback;

    CardValidateErrorListener(BankCardNetHelper bankCardNetHelper, UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        boolean needCallBack = true;

        if (error instanceof NeedLogonError) {
            needCallBack = false;
            CommonUtils2.logError(error, new StringBuilder("NeedLogonError:"), "QPayBankCardNetHelper");
        }else{
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        if(callback != null && needCallBack){
            CashierBean cashierBean = new CashierBean();
            cashierBean.setError(error);
            callback.onUpdate(cashierBean);
        }
    }
}
