package com.mivaro.mobile.paysdk.pay.password.jotpay;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Transport and HTTP failures end here. The loader closes, but the request's
 * RetrieveResultListener is not called.
 */
class RequestErrorListener implements Response.ErrorListener {
    RequestErrorListener(JotPaySettingRequest request) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LoadingDialog2.getInstance().dismiss();
        // Login-required errors show no toast.
        if (!(volleyError instanceof NeedLogonError)) {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(volleyError));
        }
    }
}
