package com.renbenix.android.app.handler;

import com.renbenix.android.app.d.PayManager;

/**
 * Chooses where a calling app's pay request goes: to the cashier once the user has logged on
 * (EPApp.refreshLogonState), to the log-on first after a log-out. PayManager does the routing.
 */
public class IPSDKHandler {

	private static IPSDKHandler instance;

	public static synchronized IPSDKHandler getInstance() {
		if (instance == null) {
			instance = new IPSDKHandler();
		}
		return instance;
	}

	public void useSdkHandler() {
		PayManager.getInstance().setLoggedIn(true);
	}

	public void useLogonHandler() {
		PayManager.getInstance().setLoggedIn(false);
	}
}
