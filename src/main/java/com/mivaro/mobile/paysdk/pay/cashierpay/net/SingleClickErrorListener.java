package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

import text.CommonUtils2;

/**
 * Handles errors for the 1044 request in SingleClickAssistRequest. The request passed to the
 * constructor is not kept.
 */
class SingleClickErrorListener implements Response.ErrorListener {

    final UpdateCallback callback;

    SingleClickErrorListener(SingleClickAssistRequest singleClickAssistRequest, UpdateCallback callback1) {
        callback = callback1;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        boolean isNellogon = error instanceof NeedLogonError;
        if (isNellogon) {
            CommonUtils2.logHuaweiError(error, CommonUtils2.newBuilderString("NeedLogonError:"), "SdkSingleClickAssistNetHelper");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }

        // Only non-logon errors reach the callback, with null as the result. A NeedLogonError is
        // logged and the callback is never called.
        if (callback != null && !isNellogon) {
            callback.onUpdate(null);
        }

    }
}
