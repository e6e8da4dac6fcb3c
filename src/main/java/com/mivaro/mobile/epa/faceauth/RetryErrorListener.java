package com.mivaro.mobile.epa.faceauth;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import text.CommonUtils2;

/**
 * Error handler for applyFaceVerify. It holds the original arguments so that the retry button can
 * re-issue the identical request.
 */
class RetryErrorListener implements Response.ErrorListener {
    final AdvancedAuthService service;
    final UomBean bean;
    final Activity activity;
    final String authSourceNo;
    final String imageObjectId;
    final Response.Listener listener;

    RetryErrorListener(AdvancedAuthService service, UomBean bean, Activity activity, String authSourceNo, String imageObjectId, Response.Listener listener) {
        this.service = service;
        this.bean = bean;
        this.activity = activity;
        this.authSourceNo = authSourceNo;
        this.imageObjectId = imageObjectId;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No dialog is shown once the liveness activity has been destroyed, so the error is
        // silently dropped.
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }
        // "放弃" runs the handler below; "再试一次" re-sends the request. The dialog is not cancelable,
        // so the user must pick one. Retries are unlimited, because each failure opens this dialog
        // again.
        CustomAlertDialog.showNoTitleTwoBtn(
                SessionManager.getInstance().getActivity().getFragmentManager(),
                VolleyErrorHelper.getMessage(error), "放弃",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    }
                }, "再试一次", new RetryClickListener(this), false);
    }
}
