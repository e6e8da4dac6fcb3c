/*
 * Android service that hands out the payment binder to client apps and stores the calling app's
 * package name and SDK version, taken from start intents, in the shared CallbackRegistry. onCreate
 * must build the API object before onBind casts it and asks it for a binder, and unbinding clears
 * the registry's callback.
 */
package com.renbenix.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.renbenix.android.app.PayApi;
import com.renbenix.android.app.PayApiImpl;
import com.renbenix.android.app.d.CallbackRegistry;

public class MspService extends Service {

	private PayApi payApi;

	private boolean initialized = false;

	public MspService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return ((PayApiImpl) payApi).getBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The flag makes sure the API object is built only once per service instance.
		if (!initialized) {
			initialized = true;
			payApi = new PayApiImpl();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Clears the registry's callback once the system reports that clients have unbound.
		CallbackRegistry.getInstance().unregisterCallback();
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String externalPkgName = null;
			String exSdkVersion = null;
			try {
				externalPkgName = intent.getStringExtra("externalPkgName");
				exSdkVersion = intent.getStringExtra("exSDKVersion");
			} catch (Exception e) {

			}
			// Both extras must be non-empty; otherwise the registry is left unchanged.
			if (!TextUtils.isEmpty(externalPkgName)
					&& !TextUtils.isEmpty(exSdkVersion)) {
				CallbackRegistry.getInstance().setPackageName(externalPkgName);
				CallbackRegistry.getInstance().setAppId(exSdkVersion);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
