package com.mivaro.mobile.paysdk.pay.sdklogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Error handling for the pre-login risk request. NeedLogonError is only logged; it shows no toast
 * and does not reach the callback. Any other error shows a toast and is passed to the callback
 * inside a CashierBean with the error set.
 */
class RiskErrorListener implements Response.ErrorListener {
    final UpdateCallback callback;

    /**
     * The request argument is not kept.
     */
    RiskErrorListener(SdkLoginRequest sdkLoginRequest, UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        boolean isNeedLogonError = error instanceof NeedLogonError;
        if (isNeedLogonError) {
            CommonUtils2.logVolleyError(error, CommonUtils2.newBuilderString("NeedLogonError:"), "c");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        if (this.callback != null) {
            if (!isNeedLogonError) {
                CashierBean infoError = new CashierBean();
                infoError.setError(error);
                this.callback.onUpdate(infoError);
            }
        }
    }
}
