package com.mivaro.mobile.epa.pagerouter.rule;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

class PayPwdTrackListener implements PayPwdManager.TrackListener {

    /**
     * The helper argument is not kept.
     */
    PayPwdTrackListener(PayPwdHelper helper) {
    }

    @Override
    public native  void clickTrack(String pageId, String moleId);
}
