package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.Map;

import text.CommonUtils2;

/**
 * Handles a failed verify request by offering to give up or resend. It holds the original
 * arguments so that submitBestFace can be replayed unchanged.
 */
class RequestErrorListener implements Response.ErrorListener {

    final FaceUploader uploader;
    final String bestFace;
    final Map params;
    final String urlSuffix;

    RequestErrorListener(FaceUploader uploader, String bestFace, Map params, String urlSuffix) {
        this.uploader = uploader;
        this.bestFace = bestFace;
        this.params = params;
        this.urlSuffix = urlSuffix;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Nothing is shown once the face check has finished.
        if (CommonUtils2.isFaceCheckFinished()) return;

        CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(),
                VolleyErrorHelper.getMessage(volleyError), "放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils2.isFaceCheckFinished()) {
                            SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                        }
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.CANCEL, "");
                    }
                }, "再试一次", new RequestRetryListener(this), false);
        // Progress is dismissed here on failure, as onResponse does on success, and a retry shows
        // it again.
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }
}
