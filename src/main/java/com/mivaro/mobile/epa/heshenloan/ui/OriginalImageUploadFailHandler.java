package com.mivaro.mobile.epa.heshenloan.ui;

import android.view.View;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import text.CommonUtils2;

/**
 * Handles a failed upload of the original ID card images with a dialog on the ID card scan screen.
 */
class OriginalImageUploadFailHandler implements OssManager.FailCallback {
    final HSLoanActivity activity;
    final IdentityRequests.VerifyCallback callback;
    final UomBean uomBean;

    OriginalImageUploadFailHandler(HSLoanActivity activity, IdentityRequests.VerifyCallback callback, UomBean uomBean) {
        this.activity = activity;
        this.callback = callback;
        this.uomBean = uomBean;
    }

    @Override
    public void fail(String error) {
        // The dialog needs the ID card activity's fragment manager, so nothing is shown once that
        // activity is destroyed.
        if (CommonUtils2.isIdCardActivityDestroyed()) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(), error, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the scan screen through PreCheckManager, using the application
                // context because that screen is going away.
                PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
            }
        }, "再试一次", new OriginalImageRetryListener(OriginalImageUploadFailHandler.this), false);
    }
}
