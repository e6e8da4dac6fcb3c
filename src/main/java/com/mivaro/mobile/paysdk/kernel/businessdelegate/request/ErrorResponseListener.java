package com.mivaro.mobile.paysdk.kernel.businessdelegate.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

/**
 * Reports a failed request: shows the error text as a toast, then hands the callback null, so
 * callers treat a null update as failure.
 */
class ErrorResponseListener implements Response.ErrorListener {
    final UpdateCallback callback;

    ErrorResponseListener(PaymentRequestDelegate delegate, UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        UpdateCallback current;
        if (this.callback != null) {
            current = this.callback;
            // Null is the only failure signal the callback gets here.
            current.onUpdate(null);
        }

    }
}
