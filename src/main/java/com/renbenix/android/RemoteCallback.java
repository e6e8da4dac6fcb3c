package com.renbenix.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling app's callback: receives the result code and result of a pay request.
 */
public interface RemoteCallback extends IInterface {

	String DESCRIPTOR = "com.renbenix.android.IRemoteCallback";

	void onPayResult(String code, String result) throws RemoteException;

	public static abstract class CallbackProxy extends Binder implements RemoteCallback {

		public CallbackProxy() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A binder of this process is used as it is; a remote one is wrapped in a proxy.
		 */
		public static RemoteCallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof RemoteCallback) {
				return (RemoteCallback) local;
			}
			return new Proxy(binder);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			if (code == 1) {
				data.enforceInterface(DESCRIPTOR);
				onPayResult(data.readString(), data.readString());
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements RemoteCallback {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			public void onPayResult(String code, String result) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(code);
					data.writeString(result);
					remote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
