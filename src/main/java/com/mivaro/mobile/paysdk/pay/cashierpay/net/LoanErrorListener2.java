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
 * Error listener for the SMS steps of LoanRequest. It only dismisses the loading dialog and
 * reports the error, so the caller's UpdateCallback is never told that the request failed.
 */
class LoanErrorListener2 implements Response.ErrorListener {
    LoanErrorListener2(LoanRequest request) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        // The dialog is dismissed first so it closes on every error path, including the login case
        // that shows no toast.
        LoadingDialog2.getInstance().dismiss();
        // A login-required error is only logged, with no toast; any other error is shown to the
        // user as a toast.
        if (volleyError instanceof NeedLogonError) {
            StringBuilder builder = CommonUtils2.newBuilderString("NeedLogonError:");
            CommonUtils2.logVolleyError(volleyError, builder, "SdkLoanNetHelper");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(volleyError));
        }
    }
}
