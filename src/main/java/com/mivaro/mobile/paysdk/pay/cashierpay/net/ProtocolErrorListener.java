package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import text.CommonUtils2;

/**
 * Error listener for the loan protocol query. It has the same behavior as LoanErrorListener2 and
 * logs under its own tag; the callback is never notified.
 */
class ProtocolErrorListener implements Response.ErrorListener {
    ProtocolErrorListener(LoanProtocolRequest request) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        // The dialog is dismissed before any branch, so it closes for both the login error and
        // other errors.
        LoadingDialog2.getInstance().dismiss();
        // A login-required error is logged only; any other error is shown as a toast.
        if (volleyError instanceof NeedLogonError) {
            StringBuilder builder = CommonUtils2.newBuilderString("NeedLogonError:");
            CommonUtils2.logVolleyError(volleyError, builder, "SdkProtocolQueNetHelper");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(volleyError));
        }
    }
}
