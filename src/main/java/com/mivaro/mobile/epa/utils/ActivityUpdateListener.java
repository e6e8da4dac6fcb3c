package com.mivaro.mobile.epa.utils;

import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

/**
 * Closes the progress dialog and passes the activity on. A NullPointerException from either step
 * is only logged, so this callback never rethrows it.
 */
final class ActivityUpdateListener implements UpdateCallback {
    final FragmentActivity activity;

    ActivityUpdateListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object result) {
        ApiResponse response = (ApiResponse) result;

        try {
            ProgressDialog2.dismissProgress();
            EpaUtils.access$13200(this.activity);
        } catch (NullPointerException e) {
            LogUtils.e(e);
        }

    }
}
