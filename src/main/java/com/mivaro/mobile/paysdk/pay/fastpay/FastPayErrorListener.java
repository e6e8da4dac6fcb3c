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
 * Error listener for the fast-pay requests. A login-required error is only logged. Any other error
 * is shown as a toast and then passed to the callback inside a CashierBean.
 */
class FastPayErrorListener implements Response.ErrorListener {
	/**
	 * The helper argument is not kept; only the callback is stored.
	 */
	FastPayErrorListener(FastPayNetHelper limitRequest, UpdateCallback param){
		this.callback = param;
	}
	
    final UpdateCallback callback;
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils2.logDebug("EPA_", "mErrorListener");
        boolean status = (error instanceof NeedLogonError);
        if(status){
            CommonUtils2.logHuaweiError(error,CommonUtils2.newBuilderString("NeedLogonError:"),"FastPayNetHelper");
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
