package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.view.View;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Records the click event first, then cancels the running fingerprint authentication.
 */
final class StopFingerprintStatListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                "107703");
        FingerprintAuthenticator.getInstance().cancel();
    }
}
