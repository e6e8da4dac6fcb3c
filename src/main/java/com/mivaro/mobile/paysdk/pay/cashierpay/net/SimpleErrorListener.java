package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Closes the loading dialog and either logs a NeedLogonError or toasts the message. It reports
 * nothing and calls no callback.
 */
class SimpleErrorListener implements Response.ErrorListener {
    SimpleErrorListener(PaymentRequest2 request) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        // Runs first for every error, so the dialog closes even when the error is only logged.
        LoadingDialog2.getInstance().dismiss();
        if (error instanceof NeedLogonError) {
            LogUtils2.logWarn("SdkFrontCashierNetHelper", "NeedLogonError:" + error.getMessage());
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
    }
}
