package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Reports every error under a fixed tag and notifies no callback. The request argument is not
 * kept.
 */
class ErrorListenerWithTag implements Response.ErrorListener {
    final String tag;

    ErrorListenerWithTag(CashierNetRequest request, String other) {
        tag = other;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        LoadingDialog2.getInstance().dismiss();
        // A NeedLogonError is only logged, and any other error shows a toast. The report below
        // runs in both cases.
        if (error instanceof NeedLogonError) {
            LogUtils2.logWarn("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "NeedLogonError:" + error.getMessage());
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        FunctionUtils2.reportNetworkError(tag, error);
    }
}
