package com.mivaro.mobile.paysdk.pay.fastpay;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import text.CommonUtils2;

/**
 * Same handling as FastPayErrorListener, used with FastPayRequest. A login-required error is only
 * logged. Any other error is shown as a toast and passed to the callback.
 */
class NewFastPayErrorListener  implements Response.ErrorListener {

    final UpdateCallback callback;
    /**
     * The request argument is not kept; only the callback is stored.
     */
    NewFastPayErrorListener(FastPayRequest limitRequest, UpdateCallback param){
        this.callback = param;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        boolean status = (error instanceof NeedLogonError);
        if(status){
            CommonUtils2.logHuaweiError(error,CommonUtils2.newBuilderString("NeedLogonError:"),"NewFastPayNetHelper");
        } else {
            ToastUtil.showMessage(NetworkErrorHelper.getErrorMessage(error));
        }
        // A NeedLogonError never reaches the callback, so callers get no update for it.
        if (callback != null && !status ) {
            CashierBean bean = new CashierBean();
            bean.setError(error);
            callback.onUpdate(bean);
        }
    }
}
