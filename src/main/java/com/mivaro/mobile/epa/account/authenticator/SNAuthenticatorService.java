package com.mivaro.mobile.epa.account.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Authenticator Service
 * 
 */
public final class SNAuthenticatorService extends Service {

	private AccountAuthenticator authenticator;

	@Override
	public IBinder onBind(Intent intent) {
		// authenticator is created in onCreate, which the system always calls before onBind.
		return authenticator.getIBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		authenticator = new AccountAuthenticator(this);
	}

}
