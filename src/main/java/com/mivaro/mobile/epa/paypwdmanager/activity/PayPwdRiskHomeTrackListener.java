package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.c.StatisticsHelper;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;

class PayPwdRiskHomeTrackListener implements RiskCheckManager.ClickTrackListener {

    final PayPwdSetRiskHomeActivity activity;

    PayPwdRiskHomeTrackListener(PayPwdSetRiskHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickTrack(String pageId, String eleId) {
        // Forwards risk-check clicks to the statistics helper with page and element ids unchanged.
        StatisticsHelper.trackClick(pageId, eleId);
    }
}
