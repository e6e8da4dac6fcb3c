package com.mivaro.mobile.epa.account.net.bill;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.network.request.VolleyErrorHelper;
import com.mivaro.mobile.epa.utils.ToastUtil;

/**
 * Shows a toast for the error, then reports a null result so the caller can end its loading state.
 */
class BillsErrorListener implements ErrorListener {
    final BillsListNetHelper helper;

    BillsErrorListener(BillsListNetHelper netHelper) {
        this.helper = netHelper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
        if (helper.callbackListener != null) {
            helper.callbackListener.onUpdate(null);
        }

    }
}
