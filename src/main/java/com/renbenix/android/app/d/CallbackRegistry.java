package com.renbenix.android.app.d;

import android.os.Binder;
import android.util.SparseArray;

import com.renbenix.android.RemoteCallback;

/**
 * The calling apps' callbacks, by the process id that registered them, and the package and SDK
 * version of the app that started MspService.
 */
public class CallbackRegistry {

	private static CallbackRegistry instance;

	private final SparseArray<RemoteCallback> callbacks = new SparseArray<RemoteCallback>();

	private String packageName;

	private String appId;

	public static synchronized CallbackRegistry getInstance() {
		if (instance == null) {
			instance = new CallbackRegistry();
		}
		return instance;
	}

	public synchronized void registerCallback(RemoteCallback callback) {
		callbacks.put(Binder.getCallingPid(), callback);
	}

	public synchronized void unregisterCallback() {
		callbacks.clear();
	}

	public synchronized RemoteCallback getCallback(int pid) {
		return callbacks.get(pid);
	}

	public synchronized void removeCallback(int pid) {
		callbacks.remove(pid);
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}
}
