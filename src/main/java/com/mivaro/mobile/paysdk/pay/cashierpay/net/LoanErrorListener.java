package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import text.CommonUtils2;

class LoanErrorListener implements Response.ErrorListener {
    /**
     * 请求处理完成后回调类
     */
    final UpdateCallback callback;

    LoanErrorListener(LoanRequest request, UpdateCallback updateCallback) {
        this.callback = updateCallback;
    }

    /**
     * Always dismisses the loading dialog first. A NeedLogonError is only logged, with no toast
     * and no callback. Any other error shows a toast and reports null.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        LoadingDialog2.getInstance().dismiss();
        boolean isNLE = error instanceof NeedLogonError;
        if (isNLE) {
            CommonUtils2.logVolleyError(error, CommonUtils2.newBuilder("NeedLogonError:"), "SdkLoanNetHelper");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        if (callback != null && !isNLE) {
            callback.onUpdate(null);
        }
    }
}
