package com.mivaro.mobile.epa.sncard.util;

import android.app.Activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public class PayPwdHelper {

    private static PayPwdHelper instance;

    /**
     * Forwards every click-tracking event from the pay-password module to the statistics proxy,
     * passing tag and action id through unchanged.
     */
    private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {
        @Override
        public void clickTrack(String tag, String actionId) {
            CustomStatisticsProxy.setCustomEventOnClick(tag, actionId);
        }
    };

    private PayPwdHelper() {

    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each constructing one.
     */
    private static PayPwdHelper getInstance() {
        if (instance == null) {
            synchronized (PayPwdHelper.class) {
                if (instance == null) {
                    instance = new PayPwdHelper();
                }
            }
        }
        return instance;
    }

    public native static void a(Activity act, String cardNo, String sessionID, PayPwdManager.SetPayPwdListener listener);

}
