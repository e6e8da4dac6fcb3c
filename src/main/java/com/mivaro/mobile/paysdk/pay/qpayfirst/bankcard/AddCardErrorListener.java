package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import text.CommonUtils2;

/**
 * Error handler for the add-card request. A login-required error is only logged and never reaches
 * the callback. Any other error is recorded under logTag, shown as a toast, and then reported to
 * the callback as a null result.
 */
class AddCardErrorListener implements Response.ErrorListener {
    final String logTag;
    final UpdateCallback callback;

    AddCardErrorListener(BankCardNetHelper bankCardNetHelper, String logTag, UpdateCallback callback) {
        this.logTag = logTag;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        boolean needCallBack = true;

        if (error instanceof NeedLogonError) {
            needCallBack = false;
            CommonUtils2.logError(error, new StringBuilder("NeedLogonError:"), "QPayBankCardNetHelper");
        }else{
            FunctionUtils2.reportNetworkError(logTag, error);
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        // The callback gets null rather than a bean holding the error, so callers must treat a
        // null result as failure.
        if(callback != null && needCallBack){
            callback.onUpdate(null);
        }
    }
}
