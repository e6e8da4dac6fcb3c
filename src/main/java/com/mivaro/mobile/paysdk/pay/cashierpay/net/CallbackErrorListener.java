package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Like ErrorListenerWithTag, but it also hands the error to the callback wrapped in a CashierBean.
 * The request argument is not kept.
 */
class CallbackErrorListener implements Response.ErrorListener {
    final String tag;
    final UpdateCallback callback;

    CallbackErrorListener(CashierNetRequest request, String base, UpdateCallback callback) {
        tag = base;
        this.callback = callback;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        LoadingDialog2.getInstance().dismiss();
        // Marks a NeedLogonError, which is logged rather than toasted and is kept from the
        // callback. It is still reported.
        boolean flag = false;
        if (error instanceof NeedLogonError) {
            flag = true;
            LogUtils2.logWarn("com.mivaro.mobile.paysdk.pay.cashierpay.f0.d", "NeedLogonError:" + error.getMessage());
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        FunctionUtils2.reportNetworkError(tag, error);
        // A null callback is allowed; the error is then only shown or logged, and reported.
        if (callback != null && !flag) {
            CashierBean bean = new CashierBean();
            bean.setError(error);
            callback.onUpdate(bean);
        }
    }
}
