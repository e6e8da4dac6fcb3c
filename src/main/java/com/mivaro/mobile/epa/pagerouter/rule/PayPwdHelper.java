package com.mivaro.mobile.epa.pagerouter.rule;

import android.app.Activity;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Process-wide singleton, created lazily by getInstance.
 */
public class PayPwdHelper {

	private static PayPwdHelper instance;

	/**
	 * The constructor is private, so getInstance is the only way to obtain an instance.
	 */
	private PayPwdHelper() {
	}

	public static PayPwdHelper getInstance() {
		if (instance == null) {
			synchronized (PayPwdHelper.class) {
				if (instance == null) {
					instance = new PayPwdHelper();
				}
			}
		}
		return instance;
	}

	public native boolean hasPayPwd();
	
	public native void setPayPwd(Activity activity, PayPwdAction action, PayPwdResultCallback resultCallback);

	public native void a(Activity activity, String title, String subTitle, PayPwdManager.SetPayPwdListener listener);
	
	public native void b(Activity activity, String title, String subTitle, PayPwdManager.SetPayPwdListener listener);

	private native void a(Activity activity, String title, String subTitle, PayPwdManager.SetPayPwdListener listener, boolean isResetPwd);


	/**
	 * Callback invoked when the user cancels
	 */
	public interface PayPwdAction {

		void onUserCancel();
	}

	/**
	 * result callback
	 */
	public interface PayPwdResultCallback {

        /**
         * Receives true on success and false on failure; cancellation goes to onUserCancel
         * instead.
         */
        void onPayPwdResult(boolean isSuccess);

		void onUserCancel();
	}


}
