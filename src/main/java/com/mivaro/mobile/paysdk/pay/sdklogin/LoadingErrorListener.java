package com.mivaro.mobile.paysdk.pay.sdklogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import text.CommonUtils2;

/**
 * Shared error handling for the login and slider requests. It never calls a callback, so callers
 * get no failure result through it.
 */
class LoadingErrorListener implements Response.ErrorListener {
    LoadingErrorListener(SdkLoginRequest sdkLoginRequest) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The shared loading dialog is dismissed on every error before anything else, so it never
        // stays on screen after a failure.
        LoadingDialog2.getInstance().dismiss();
        boolean isNeedLogonError = error instanceof NeedLogonError;
        if (isNeedLogonError) {
            CommonUtils2.logVolleyError(error, CommonUtils2.newBuilderString("NeedLogonError:"), "c");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
    }
}
