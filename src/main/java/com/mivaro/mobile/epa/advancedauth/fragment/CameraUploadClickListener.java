package com.mivaro.mobile.epa.advancedauth.fragment;

import android.view.View;

import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Camera choice in the pick dialog. It opens ID capture and uploads with the fragment's
 * resultCallback and uomBean, so the outcome is handled like a direct capture from the status
 * screen.
 */
class CameraUploadClickListener implements View.OnClickListener {

    final VerifyStatusFragment fragment;

    CameraUploadClickListener(VerifyStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //拍照上传
        AdvancedAuthIdOcrPickDialog.dismissDialog();
        EpaCommonUtils.trackClickWithSourceCategory(fragment.getString(R.string.advan_auth_sa_pageid_status), fragment.getString(R.string.advan_auth_sa_modid_status),
                fragment.getString(R.string.advan_auth_sa_eleid_status_albumupload));
        EpaCommonUtils.trackPageSourceEvent(fragment.getString(R.string.advan_auth_pagecode02));

        PreCheckManager.getInstance().start(fragment.getActivity(), new ConfirmCallback() {
            @Override
            public void confirm() {
                // confirm runs after capture ends, and the hosting activity may be destroyed by
                // then.
                if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
                    return;
                }
                // Shown on the capture activity; resultCallback dismisses it.
                ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());

                AdvancedAuthActivity activity = (AdvancedAuthActivity) fragment.getActivity();
                activity.uploadIdCard(fragment.resultCallback, fragment.uomBean);
            }
        });
    }
}
