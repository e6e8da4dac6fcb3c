package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import com.mivaro.mobile.epa.dialog.ProgressDialog2;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

class VersionUpdateCallback implements UpdateCallback {

    final AboutusFragment fragment;

    VersionUpdateCallback(AboutusFragment f) {
        this.fragment = f;
    }

    @Override
    public void onUpdate(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        // If the fragment is destroyed, this returns early and leaves the progress dialog showing.
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        // A NullPointerException from dismissing or from showUpdateDialog is caught and ignored.
        try {
            ProgressDialog2.dismissProgress();
            fragment.showUpdateDialog();
        } catch (NullPointerException e) {
            e.toString();
        }
    }



}
