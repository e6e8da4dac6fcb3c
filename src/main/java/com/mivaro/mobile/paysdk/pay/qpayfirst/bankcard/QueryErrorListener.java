package com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import text.CommonUtils2;

/**
 * 错误监听：需要登录的错误只记录日志，其它错误提示并回调
 */
class QueryErrorListener implements Response.ErrorListener {
    final UpdateCallback callback;

    QueryErrorListener(QuickPayRequests quickPayRequests, UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * The loading dialog is dismissed first, so it closes on every error, including login-required
     * ones that skip the callback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        LoadingDialog2.getInstance().dismiss();
        boolean needCallBack = true;

        if (error instanceof NeedLogonError) {
            needCallBack = false;
            // Login-required errors are logged under QuickPayRequests.TAG and not under a tag of
            // this class.
            String tag = QuickPayRequests.TAG;
            CommonUtils2.logError(error, new StringBuilder("NeedLogonError:"), tag);
        } else{
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        // On a non-login error the callback gets a CashierBean holding the error, never null.
        if(callback != null && needCallBack){
            CashierBean cashierBean = new CashierBean();
            cashierBean.setError(error);
            callback.onUpdate(cashierBean);
        }
    }
}
