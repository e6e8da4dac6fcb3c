package com.mivaro.mobile.epa.hsloan.request;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.sensetime.liveness.silent.session.SessionManager;

import text.CommonUtils2;

/**
 * Error listener for requestUserRealNameAuth. It keeps every argument of the call so the retry
 * button can resend it unchanged.
 */
class RequestErrorListener implements Response.ErrorListener {
    final IdentityRequests owner;
     final Activity activity;
     final String authSourceNo;
     final String faceObjectId;
     final Response.Listener listener;
     final UomBean uomBean;

    RequestErrorListener(IdentityRequests owner, Activity activity, String authSourceNo, String faceObjectId, Response.Listener listener, UomBean uomBean ) {
        this.owner = owner;
        this.activity = activity;
        this.authSourceNo = authSourceNo;
        this.faceObjectId = faceObjectId;
        this.listener = listener;
        this.uomBean = uomBean;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No dialog is shown when CommonUtils2 reports the liveness activity destroyed.
        if (CommonUtils2.isLivenessActivityDestroyed()){
            return;
        }
        String failMsg = VolleyErrorHelper.getMessage(error);
        // 放弃 calls SessionManager.notifyClosing with the application; 再试一次 resends through RetryClickListener.
        CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(), failMsg, "放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
            }
        }, "再试一次", new RetryClickListener(this), false);
    }
}
