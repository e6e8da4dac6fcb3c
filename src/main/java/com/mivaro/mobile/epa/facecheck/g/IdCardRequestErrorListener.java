package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.Map;

import text.CommonUtils2;

/**
 * On a failed ID card submit, offers to give up or resend. It keeps uploadResults, params and the
 * suffix so that submitIdCard can be replayed without uploading the images again.
 */
class IdCardRequestErrorListener implements Response.ErrorListener {

    final IdCardUploader uploader;
    final Map uploadResults;
    final Map params;
    final String urlSuffix;

    IdCardRequestErrorListener(IdCardUploader uploader, Map uploadResults, Map params, String urlSuffix) {
        this.uploader = uploader;
        this.uploadResults = uploadResults;
        this.params = params;
        this.urlSuffix = urlSuffix;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Nothing is shown once the ID card check has finished.
        if (CommonUtils2.isIdCardCheckFinished()) return;

        CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(),
                VolleyErrorHelper.getMessage(volleyError), "放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommonUtils2.isIdCardCheckFinished()) {
                            PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                        }
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.CANCEL, "");
                    }
                }, "再试一次", new IdCardRequestRetryListener(this), false);
        // Progress is dismissed after the dialog is shown, matching onResponse on success, and a
        // retry shows it again.
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }
}
