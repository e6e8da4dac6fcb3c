package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Passes errors to the callback but reports none, unlike CallbackErrorListener. The request
 * argument is not kept.
 */
class CallbackOnlyErrorListener implements Response.ErrorListener {
    final UpdateCallback callback;

    CallbackOnlyErrorListener(PaymentRequest2 request, UpdateCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        LoadingDialog2.getInstance().dismiss();
        // Marks a NeedLogonError, which is only logged and kept from the callback. Other errors
        // are toasted and passed on inside a CashierBean.
        boolean flag = false;
        if (error instanceof NeedLogonError) {
            flag = true;
            LogUtils2.logWarn("SdkFrontCashierNetHelper", "NeedLogonError:" + error.getMessage());
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        // A null callback is allowed; the error is then only shown.
        if (callback != null && !flag) {
            CashierBean bean = new CashierBean();
            bean.setError(error);
            callback.onUpdate(bean);
        }
    }
}
