// Stand-in for the China Telecom wallet middleware's AIDL callback (ctcc.middleware.open.aidl,
// named PayPwdClickListener in the app's copy): the middleware reports an access-control
// operation's result (notify) and progress. Stub receives the calls over Binder.
package ctcc.middleware.open.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PayPwdClickListener extends IInterface {
    void notify(String resCode, String resDes) throws RemoteException;

    void progress(String aid, String dec, int pos) throws RemoteException;

    abstract class Stub extends Binder implements PayPwdClickListener {
        static final String DESCRIPTOR = "ctcc.middleware.open.aidl.PayPwdClickListener";
        static final int TRANSACTION_notify = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_progress = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PayPwdClickListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PayPwdClickListener) {
                return (PayPwdClickListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notify:
                    data.enforceInterface(DESCRIPTOR);
                    notify(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_progress:
                    data.enforceInterface(DESCRIPTOR);
                    progress(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements PayPwdClickListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void notify(String resCode, String resDes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(resCode);
                    data.writeString(resDes);
                    remote.transact(TRANSACTION_notify, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void progress(String aid, String dec, int pos) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(aid);
                    data.writeString(dec);
                    data.writeInt(pos);
                    remote.transact(TRANSACTION_progress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
