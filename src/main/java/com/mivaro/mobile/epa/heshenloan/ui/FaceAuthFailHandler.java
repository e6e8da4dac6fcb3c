package com.mivaro.mobile.epa.heshenloan.ui;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import text.CommonUtils2;

/**
 * Handles a failed face upload by offering retry or cancel in a dialog on the liveness screen.
 */
class FaceAuthFailHandler implements OssManager.FailCallback {
    final HSLoanActivity activity;
    final UomBean uomBean;

    FaceAuthFailHandler(HSLoanActivity activity, UomBean uomBean) {
        this.activity = activity;
        this.uomBean = uomBean;
    }

    @Override
    public void fail(String error) {
        // The dialog needs the liveness activity's fragment manager, so nothing is shown once that
        // activity is destroyed.
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(), error, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context because the liveness screen is the one being
                // closed.
                SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
            }
        }, "再试一次", new FaceAuthRetryListener(FaceAuthFailHandler.this), false);
    }
}
