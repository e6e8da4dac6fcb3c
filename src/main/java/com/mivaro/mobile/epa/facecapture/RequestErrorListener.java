package com.mivaro.mobile.epa.facecapture;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

 /**
  * Handles faceIdentity network errors. It keeps the uploaded imageBest URL, so a retry repeats
  * only the request, not the upload.
  */
 class RequestErrorListener implements Response.ErrorListener {
    final FaceVerifier verifier;
    final String channelCode;
    final String imageBest;

    RequestErrorListener(FaceVerifier verifier, String channelCode, String imageBest) {
        this.verifier = verifier;
        this.channelCode = channelCode;
        this.imageBest = imageBest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }

        // The text shown is the VolleyErrorHelper message for this error.
        CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(),
                VolleyErrorHelper.getMessage(error),
                "放弃",
                new RequestErrorListener.RequestCancelListener(this),
                "再试一次",
                new RequestErrorListener.RequestRetryListener(this),
                false);

        // The progress dialog is dismissed after the alert is shown, and a retry shows it again.
        ProgressViewDialog.getInstance().dismissProgressDialog();

    }

    private static class RequestCancelListener implements View.OnClickListener {
        final RequestErrorListener listener;

        RequestCancelListener(RequestErrorListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtils2.isLivenessActivityDestroyed()) {
                return;
            }
            // Giving up makes the same SessionManager.notifyClosing(context) call as every server outcome, and does
            // not invoke the callback.
            SessionManager.getInstance().notifyClosing(listener.verifier.context);
        }
    }

    private static class RequestRetryListener implements View.OnClickListener {
        final RequestErrorListener listener;

        RequestRetryListener(RequestErrorListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Retry reuses channelCode and imageBest, so the request goes out with the same
            // parameters.
            ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());
            listener.verifier.requestFaceIdentity(listener.channelCode, listener.imageBest);
        }
    }

}
