package karaoke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the karaoke service. Callers get an implementation through
 * Stub.asInterface, which returns either the local object or a Proxy2.
 */
public interface IKaraokeService extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     *
     */
    public abstract static class Stub extends Binder implements IKaraokeService {
        /**
         * 获取 IKaraokeService 接口
         * @return IKaraokeService 对象
         */
        public static IKaraokeService asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result before calling methods
            // on it.
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the service object itself, so calls skip Parcel
            // marshalling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IKaraokeService))) {
                return (IKaraokeService) iin;
            }
            return new Proxy2(obj);
        }
        static class Proxy2 implements IKaraokeService {
            /**
             * Used only when transact returns false. The fallbacks cast it to Proxy2, so any value
             * set here must be a Proxy2.
             */
            public static IKaraokeService defaultImpl;
            private IBinder remote;

            Proxy2(IBinder remote) {
                this .remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public int transactWithBinder(IBinder callback, String param)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    // The token, binder and string are written in this order. The receiving side
                    // must read them in the same order.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback);
                    data.writeString(param);
                    boolean status = remote.transact(Stub.TRANSACTION_transactWithBinder, data, reply, 0);
                    // A false result means the call code was not handled. The call is then re-sent
                    // through defaultImpl if one is set; otherwise the reply is read as usual.
                    if (!status && Stub.getDefaultImpl() != null) {
                        return ((Proxy2) Stub.getDefaultImpl()).transactWithBinder(callback, param);
                    }
                    // Rethrows any exception sent back by the service before the int result is
                    // read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    // Runs on every exit path, including the early fallback return, so both
                    // parcels always go back to the pool.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public int transactText(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param);
                    boolean status = remote.transact(Stub.TRANSACTION_transactText, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        return ((Proxy2) Stub.getDefaultImpl()).transactText(param);
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        /**
         * Must match the service's descriptor exactly, or the interface token written with each
         * call will not match.
         */
        private static final String DESCRIPTOR = "com.coloros.ocs.mediaunit.IKaraokeService";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION (1), giving 1 here and 2 below. They must
         * match the service's numbering.
         */
        static final int TRANSACTION_transactWithBinder = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_transactText = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static IKaraokeService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }
    }
}
