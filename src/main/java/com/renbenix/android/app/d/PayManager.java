package com.renbenix.android.app.d;

import android.content.Intent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.renbenix.android.app.TransProcessPayActivity;

/**
 * Starts a calling app's pay request in TransProcessPayActivity: the cashier when the user is
 * logged in, else the log-on first. The log-on keeps the order and the caller's process id in
 * PreferenceStore, and LogonSdkProxyActivity calls pay with them again afterwards.
 */
public class PayManager {

	private static PayManager instance;

	private boolean loggedIn = false;

	public static synchronized PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void pay(String orderInfo, int pid) {
		Intent intent = new Intent(EPApp.instance, TransProcessPayActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (loggedIn || LogonProxyUtil.getInstance().hasValidToken()) {
			intent.putExtra("orderInfo", orderInfo);
			intent.putExtra("appId", CallbackRegistry.getInstance().getAppId());
			intent.putExtra("pid", pid);
		} else {
			PreferenceStore.tag = orderInfo;
			PreferenceStore.launchCount = pid;
			intent.putExtra("isToLogin", true);
		}
		EPApp.instance.startActivity(intent);
	}
}
