package com.mivaro.mobile.epa.advancedauth.fragment;

import com.sensetime.liveness.silent.session.ConfirmListener;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * Runs after liveness capture and uploads with the status screen's uomBean. Nothing happens if the
 * hosting activity is already destroyed.
 */
class LivenessConfirmListener implements ConfirmListener {

    final VerifyStatusFragment fragment;

    LivenessConfirmListener(VerifyStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm() {
        if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
            return;
        }
        AdvancedAuthActivity activity = (AdvancedAuthActivity) fragment.getActivity();
        activity.uploadImage(fragment.uomBean);
    }
}
