package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

/**
 * On a network error, shows the message, closes the shared progress dialog and reports under
 * "LgSCode". No listener is notified.
 */
class LogoutCodeErrorListener implements Response.ErrorListener {

    final String logonId;

    LogoutCodeErrorListener(String str) {
        logonId = str;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String message = VolleyErrorHelper.getMessage(volleyError);
        ToastUtil.showMessage(message);
        ProgressViewDialog.getInstance().dismissProgressDialog();
        LogonHelper.reportErrorEvent("LgSCode", "", message, FunctionUtil.getFormatLogonId(logonId));
    }
}
