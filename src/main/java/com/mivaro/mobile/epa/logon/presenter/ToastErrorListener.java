package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Toast 错误监听
 *
 */

class ToastErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // Shared by several requests. It closes any progress dialog before showing the network
        // error text.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
    }
}
