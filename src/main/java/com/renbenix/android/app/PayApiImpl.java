/*
 * Payment API object that builds CallbackStub binders around itself. It forwards callback
 * registration, release and pay requests to the process-wide CallbackRegistry and PayManager
 * singletons.
 */
package com.renbenix.android.app;

import android.os.Binder;
import android.os.IBinder;

import com.renbenix.android.RemoteCallback;
import com.renbenix.android.app.d.CallbackRegistry;
import com.renbenix.android.app.d.PayManager;
import com.renbenix.android.d.CallbackStub;

public class PayApiImpl implements PayApi {

	public PayApiImpl() {

	}

	public IBinder getBinder() {
		// Creates a new stub on every call, so each bind gets its own binder object.
		return new CallbackStub(this);
	}

	public void release() {
		CallbackRegistry.getInstance().unregisterCallback();
	}

	public void registerCallback(RemoteCallback callback) {
		CallbackRegistry.getInstance().registerCallback(callback);
	}

	public String pay(String orderInfo) {
		String status = "pay--->"+orderInfo;
		// During a binder transaction getCallingPid is the client's process id.
		PayManager.getInstance().pay(orderInfo, Binder.getCallingPid());
		// Always returns an empty string, whatever the payment outcome.
		return "";
	}
}
