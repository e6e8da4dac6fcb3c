package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Closes the shared progress dialog, then toasts the network error. Nothing is reported or passed
 * to a caller.
 */
class DismissErrorListener implements Response.ErrorListener{

    DismissErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
    }
}
