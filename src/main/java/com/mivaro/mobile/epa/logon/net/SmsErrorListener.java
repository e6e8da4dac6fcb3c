package com.mivaro.mobile.epa.logon.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Closes the progress dialog opened by sendSms, then toasts the message VolleyErrorHelper derives
 * from the error.
 */
class SmsErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
    }
}
