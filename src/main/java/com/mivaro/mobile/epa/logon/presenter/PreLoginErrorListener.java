package com.mivaro.mobile.epa.logon.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

/**
 * For a network failure during the pre-login check, closes the dialog, toasts the message and
 * reports it under "PreLgCheck" with the formatted logon id.
 */
class PreLoginErrorListener implements Response.ErrorListener{

    final String logonId;

    PreLoginErrorListener(String str) {
        logonId = str;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
        LogonHelper.reportErrorEvent("PreLgCheck", "", VolleyErrorHelper.getMessage(volleyError),
                FunctionUtil.getFormatLogonId(logonId));
    }
}
