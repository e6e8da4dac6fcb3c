package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Shown when the ID card image upload fails.
 */
class IdCardFailDialogListener implements OssManager.FailCallback {
    final PayPwdIdVerifyGuideActivity activity;

    IdCardFailDialogListener(PayPwdIdVerifyGuideActivity payPwdIdVerifyGuideActivity) {
        this.activity = payPwdIdVerifyGuideActivity;
    }

    @Override
    public void fail(String str) {
        // The upload's own failure message is shown. Nothing is shown once PreCheckManager.getActivity() is
        // destroyed.
        if (!CommonUtils2.isActivityDestroyed(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity())) {
            CustomAlertDialog.showNoTitleTwoBtn(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity().getFragmentManager(), str, "取消", new IdCardRestartClickListener(this), "确定", new IdCardSubmitClickListener(this), false);
        }
    }
}
