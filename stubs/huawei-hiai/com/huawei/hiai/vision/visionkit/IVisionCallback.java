// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit): the binder callback through which the engine reports a result it computes later,
// in the shape AIDL gives it.
package com.huawei.hiai.vision.visionkit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVisionCallback extends IInterface {
    void onDetectedResult(String result) throws RemoteException;

    abstract class Stub extends Binder implements IVisionCallback {
        static final String DESCRIPTOR = "com.huawei.hiai.vision.visionkit.IVisionCallback";
        static final int ON_DETECTED_RESULT = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVisionCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVisionCallback) {
                return (IVisionCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == ON_DETECTED_RESULT) {
                data.enforceInterface(DESCRIPTOR);
                onDetectedResult(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IVisionCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDetectedResult(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    remote.transact(ON_DETECTED_RESULT, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
