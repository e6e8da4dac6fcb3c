/*
 * Binder stub that checks the interface descriptor on each transaction and dispatches it to the
 * CallbackStub subclass. Code 1 forwards a pay-info string, code 2 registers a client callback
 * binder and code 3 releases one. Every other code falls through to Binder.
 */
package com.renbenix.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.renbenix.android.d.CallbackStub;

public interface RenbeNixInterface extends IInterface {
	public static abstract class RenbeNixStub 
	extends Binder 
	implements RenbeNixInterface{

		public RenbeNixStub(){
			attachInterface(this,"com.renbenix.android.IRenbeNix");
		}
		
		/**
		 * The casts below assume every concrete stub is a CallbackStub, so any other subclass
		 * would fail with ClassCastException on codes 1 to 3.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case 1:
                // enforceInterface throws if the caller wrote a different descriptor token first.
                data.enforceInterface("com.renbenix.android.IRenbeNix");
                String result = data.readString();
                ((CallbackStub) this).forwardPayInfo(result);
                reply.writeNoException();
                // The reply to code 1 is always an empty string after the no-exception marker.
                reply.writeString("");
                return true;
            case 2:
                data.enforceInterface("com.renbenix.android.IRenbeNix");
                RemoteCallback callback;
                // The strong binder read from the parcel is wrapped as a RemoteCallback proxy, or
                // used directly when it is local.
                callback = RemoteCallback.CallbackProxy.asInterface(data.readStrongBinder());
                ((CallbackStub) this).registerCallback(callback);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.renbenix.android.IRenbeNix");
                RemoteCallback releasedCallback;
                releasedCallback = RemoteCallback.CallbackProxy.asInterface(data.readStrongBinder());
                ((CallbackStub) this).releaseCallback(releasedCallback);
                reply.writeNoException();
                return true;
            // Answers descriptor queries made through IBinder.getInterfaceDescriptor.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.renbenix.android.IRenbeNix");
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
