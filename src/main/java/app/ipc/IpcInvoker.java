package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 功能描述: 一个用于IPC调用的接口
 */
public interface IpcInvoker extends IInterface {

    Bundle invoke(Bundle bundle, InvokeCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IpcInvoker {

        /**
         * A null binder gives null. A same-process binder implementing IpcInvoker is returned
         * directly. Any other binder is wrapped in a proxy that marshals each call.
         */
        public static IpcInvoker asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface("com.vivo.vms.IPCInvoke");
            if ((iInterface != null) && (iInterface instanceof IpcInvoker)) {
                return (IpcInvoker) iInterface;
            }

            return new IpcInvoker.Stub.Proxy2(iBinder);
        }

        private static class Proxy2 implements IpcInvoker {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle invoke(Bundle bundle, InvokeCallback callback)
                    throws RemoteException {
                // Both parcels are recycled in finally, on success or on a thrown exception.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The remote side reads in this order: interface token, a 1/0 flag followed by
                    // the bundle when 1, then the callback binder (null when there is no
                    // callback).
                    data.writeInterfaceToken("com.vivo.vms.IPCInvoke");
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }

                    data.writeStrongBinder(iBinder);
                    // Transaction code 1 with flags 0 is a blocking two-way call, so the reply is
                    // filled on return.
                    this.remote.transact(1, data, reply, 0);

                    // Rethrows any exception written by the remote side before the result flag is
                    // read. A 0 flag yields a null bundle.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        bundle = null;
                    }

                    return bundle;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
