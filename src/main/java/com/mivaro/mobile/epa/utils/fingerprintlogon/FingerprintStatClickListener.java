package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.view.View;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Only records the click event. It neither cancels authentication nor closes a dialog.
 */
final class FingerprintStatClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                "107704");
    }
}
