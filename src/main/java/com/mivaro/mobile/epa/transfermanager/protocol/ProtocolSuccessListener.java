package com.mivaro.mobile.epa.transfermanager.protocol;

import android.content.Context;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.model.result.AgreementVersion;

final class ProtocolSuccessListener implements Response.Listener<NetworkBean> {

    final Context context;
    final ProtocolCallback callback;

    ProtocolSuccessListener(Context context, ProtocolCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        // A destroyed activity returns before the dialog is dismissed, so nothing is reported.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // The dialog is dismissed before this check, so a null response clears it but reports
        // nothing.
        if (null == callback || null == response) {
            return;
        }
        LogUtils.d("agreement:" + response.result);
        // Only "0000" is success, and its "responseData" becomes the AgreementVersion. Any other
        // code goes to onFailure with the raw result.
        if ("0000".equals(response.getResponseCode())) {
            callback.onSuccess("0000", new AgreementVersion(response.getResult().optJSONObject("responseData")));
        } else {
            callback.onFailure(response.getResponseCode(), response.result);
        }
    }
}
