package com.mivaro.mobile.epa.heshenloan.ui;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;

/**
 * Handles a failed ID card upload with a retry dialog on HSLoanActivity. It holds everything
 * needed to repeat the same upload.
 */
class IdCardUploadFailHandler implements OssManager.FailCallback {
    final HSLoanActivity activity;
    final IdentityRequests.VerifyCallback callback;
    final UomBean uomBean;
    final byte[] frontBytes;
    final byte[] backBytes;

    IdCardUploadFailHandler(HSLoanActivity activity, IdentityRequests.VerifyCallback callback, UomBean uomBean, byte[] frontBytes, byte[] backBytes) {
        this.activity = activity;
        this.callback = callback;
        this.uomBean = uomBean;
        this.frontBytes = frontBytes;
        this.backBytes = backBytes;
    }

    @Override
    public void fail(String error) {
        // Checks this activity rather than a scan screen, because the dialog uses its fragment
        // manager.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // Cancel has no listener attached, so the flow stays where it is.
        CustomAlertDialog.showNoTitleTwoBtn(activity.getFragmentManager(), error, "取消", null, "再试一次", new IdCardUploadRetryListener(this), false);
    }
}
