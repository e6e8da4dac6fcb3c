package com.mivaro.mobile.epa.transfermanager.protocol;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

final class ProtocolErrorListener implements Response.ErrorListener {

    final Context context;
    final ProtocolCallback callback;

    ProtocolErrorListener(Context context, ProtocolCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Same order as the success path: return if the activity is destroyed, otherwise dismiss
        // the dialog. Then hand the VolleyError and its message to onException if a callback
        // exists.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (null != callback) {
            callback.onException(error, error.getMessage());
        }
    }
}
