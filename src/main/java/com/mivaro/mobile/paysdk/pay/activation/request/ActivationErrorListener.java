package com.mivaro.mobile.paysdk.pay.activation.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * The loading dialog is dismissed on every error. Only a NeedLogonError gets no toast.
 */
class ActivationErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog2.getInstance().dismiss();
        if (!(error instanceof NeedLogonError)) {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
    }
}
