package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Closes the loading dialog on any error and never notifies a callback. A login-required error
 * gets no toast, but unlike the other handlers it is still recorded under logTag.
 */
class LoadingErrorListener implements Response.ErrorListener {
    final String logTag;

    LoadingErrorListener(QuickPayRequests quickPayRequests, String logTag) {
        this.logTag = logTag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog2.getInstance().dismiss();
        if (!(error instanceof NeedLogonError)) {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        FunctionUtils2.reportNetworkError(logTag, error);
    }
}
