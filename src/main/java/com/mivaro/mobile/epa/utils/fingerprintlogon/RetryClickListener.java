package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.view.View;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Logs the click, then cancels the running fingerprint authentication. It starts nothing new.
 */
final class RetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                "100711");
        FingerprintAuthenticator.getInstance().cancel();
    }
}
