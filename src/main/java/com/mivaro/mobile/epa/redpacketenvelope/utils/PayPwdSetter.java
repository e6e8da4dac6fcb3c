package com.mivaro.mobile.epa.redpacketenvelope.utils;

import android.app.Activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Holds a lazily created instance whose trackListener forwards click events from PayPwdManager to
 * CustomStatisticsProxy.
 */
public class PayPwdSetter {

    private static PayPwdSetter instance;
    /**
     * Reports each tracked click with its page name and event id.
     */
    private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {
        @Override
        public void clickTrack(String pageName, String eventId) {
            CustomStatisticsProxy.setCustomEventOnClick(pageName, eventId);
        }
    };

    private PayPwdSetter() {

    }

    private static PayPwdSetter getInstance() {
        if (instance == null) {
            synchronized (PayPwdSetter.class) {
                if (instance == null) {
                    instance = new PayPwdSetter();
                }
            }
        }
        return instance;
    }

    public static native void a(Activity activity, String accountNo, String accountType, PayPwdManager.SetPayPwdListener listener);

    private native void a(Activity activity, String accountNo, String accountType, PayPwdManager.SetPayPwdListener listener, boolean isLaunch);

    public static native void b(Activity activity, String accountNo, String accountType, PayPwdManager.SetPayPwdListener listener);

}
