package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

import text.CommonUtils2;

/**
 * Error listener shared by every CertRequestHandler action. The handler passed to the constructor
 * is not kept, so the listener holds no state.
 */
class ScapNetErrorListener implements Response.ErrorListener {

    ScapNetErrorListener(CertRequestHandler certRequestHandler) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {


        LogUtils2.logDebug("EPA_", "mErrorListener");
        // Dismissed before branching so the loading dialog closes on every error, including a
        // NeedLogonError, which shows no toast.
        LoadingDialog2.getInstance().dismiss();
        if (error instanceof NeedLogonError) {
            CommonUtils2.logHuaweiError(error, CommonUtils2.newBuilderString("NeedLogonError:"), "SdkScapNetHelper");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }


    }
}
