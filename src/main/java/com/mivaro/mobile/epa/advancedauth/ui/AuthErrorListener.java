package com.mivaro.mobile.epa.advancedauth.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

class AuthErrorListener implements Response.ErrorListener {
    final AdvancedAuthActivity activity;

    AuthErrorListener(AdvancedAuthActivity advancedAuthActivity) {
        this.activity = advancedAuthActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
        this.activity.setResultCode(2);
        this.activity.finish();
    }
}
