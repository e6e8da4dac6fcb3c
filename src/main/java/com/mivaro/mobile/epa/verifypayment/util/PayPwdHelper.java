/*
 * Keeps a lazily created single instance that holds a click-tracking listener forwarding category
 * and action to CustomStatisticsProxy. The two public setup entry points are static native
 * methods, so their bodies live in native code.
 */
package com.mivaro.mobile.epa.verifypayment.util;

import android.app.Activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 单例
 */
public class PayPwdHelper {

	private static PayPwdHelper instance;

	private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {
		@Override
		public void clickTrack(String category, String action) {
			CustomStatisticsProxy.setCustomEventOnClick(category, action);
		}
	};

	private PayPwdHelper() {
	}

	/**
	 * @return PayPwdHelper instance
	 */
	private static PayPwdHelper getInstance() {
		// Uses double-checked locking: the outer check skips the lock once the instance exists,
		// and the inner check stops two threads that both saw null from creating two instances.
		if (instance == null) {
			synchronized (PayPwdHelper.class) {
				if (instance == null) {
					instance = new PayPwdHelper();
				}
			}
		}
		return instance;
	}

	public static native void setMetroPayPwd(Activity activity, String checkType, String teleNum, PayPwdManager.SetPayPwdListener listener);

	public static native void setPayPwd(Activity activity, String checkType, String teleNum, PayPwdManager.SetPayPwdListener listener);
}
