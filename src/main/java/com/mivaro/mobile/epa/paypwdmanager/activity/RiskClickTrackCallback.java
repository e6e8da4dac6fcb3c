package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.c.StatisticsHelper;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;

/**
 * Forwards click tracking from the risk check manager to StatisticsHelper. The activity reference
 * is not used.
 */
class RiskClickTrackCallback implements RiskCheckManager.ClickTrackListener {

    final PayPwdResetRiskHomeActivity activity;

    RiskClickTrackCallback(PayPwdResetRiskHomeActivity payPwdResetRiskHomeActivity) {
        this.activity = payPwdResetRiskHomeActivity;
    }

    @Override
    public void clickTrack(String pageid, String eleId) {
        StatisticsHelper.trackClick(pageid, eleId);
    }

}
