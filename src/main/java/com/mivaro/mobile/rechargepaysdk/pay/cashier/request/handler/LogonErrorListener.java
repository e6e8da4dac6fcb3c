package com.mivaro.mobile.rechargepaysdk.pay.cashier.request.handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.rechargepaysdk.pay.overlay.LoadingOverlay;
import text.CommonUtils2;

/**
 * Error listener that notifies no callback. The caller only sees the overlay close, plus a toast
 * for every error except NeedLogonError, which is only logged.
 */
class LogonErrorListener implements Response.ErrorListener {
    LogonErrorListener(RechargeRequester requester) {
    }


    public void onErrorResponse(VolleyError volleyError) {
        LoadingOverlay.getInstance().dismiss();
        if ((volleyError instanceof NeedLogonError))
            CommonUtils2.logVolleyError(volleyError, CommonUtils2.newBuilderString("NeedLogonError:"), "com.mivaro.mobile.rechargepaysdk.pay.i.a.b.b");
        else
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(volleyError));
    }
}
