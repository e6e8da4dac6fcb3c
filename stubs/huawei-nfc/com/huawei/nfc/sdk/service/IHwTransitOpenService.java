// Stand-in for the Huawei NFC transit SDK (com.huawei.nfc.sdk.service): the binder interface of the
// wallet's transit-card service, in the shape AIDL gives it. Stub.asInterface wraps the binder the
// bound service hands back; each call is one transaction carrying its arguments and reply.
package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IHwTransitOpenService extends IInterface {
    int checkIssueCardConditions(String issuerId) throws RemoteException;

    String checkIssueConditions(Map condition) throws RemoteException;

    String checkServiceStatus(Map condition) throws RemoteException;

    String preIssueCard(Map orderInfo) throws RemoteException;

    String issueCard(Map orderInfo) throws RemoteException;

    String queryTrafficCardInfo(String orderNo, int dataType) throws RemoteException;

    String queryCplc() throws RemoteException;

    String recharge(Map orderInfo) throws RemoteException;

    String startSetDefault(Map condition) throws RemoteException;

    abstract class Stub extends Binder implements IHwTransitOpenService {
        static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.IHwTransitOpenService";
        static final int CHECK_ISSUE_CARD_CONDITIONS = FIRST_CALL_TRANSACTION;
        static final int CHECK_ISSUE_CONDITIONS = FIRST_CALL_TRANSACTION + 1;
        static final int CHECK_SERVICE_STATUS = FIRST_CALL_TRANSACTION + 2;
        static final int PRE_ISSUE_CARD = FIRST_CALL_TRANSACTION + 3;
        static final int ISSUE_CARD = FIRST_CALL_TRANSACTION + 4;
        static final int QUERY_TRAFFIC_CARD_INFO = FIRST_CALL_TRANSACTION + 5;
        static final int QUERY_CPLC = FIRST_CALL_TRANSACTION + 6;
        static final int RECHARGE = FIRST_CALL_TRANSACTION + 7;
        static final int START_SET_DEFAULT = FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHwTransitOpenService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHwTransitOpenService) {
                return (IHwTransitOpenService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < CHECK_ISSUE_CARD_CONDITIONS || code > START_SET_DEFAULT) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ClassLoader cl = getClass().getClassLoader();
            reply.writeNoException();
            switch (code) {
                case CHECK_ISSUE_CARD_CONDITIONS:
                    reply.writeInt(checkIssueCardConditions(data.readString()));
                    break;
                case CHECK_ISSUE_CONDITIONS:
                    reply.writeString(checkIssueConditions(data.readHashMap(cl)));
                    break;
                case CHECK_SERVICE_STATUS:
                    reply.writeString(checkServiceStatus(data.readHashMap(cl)));
                    break;
                case PRE_ISSUE_CARD:
                    reply.writeString(preIssueCard(data.readHashMap(cl)));
                    break;
                case ISSUE_CARD:
                    reply.writeString(issueCard(data.readHashMap(cl)));
                    break;
                case QUERY_TRAFFIC_CARD_INFO:
                    reply.writeString(queryTrafficCardInfo(data.readString(), data.readInt()));
                    break;
                case QUERY_CPLC:
                    reply.writeString(queryCplc());
                    break;
                case RECHARGE:
                    reply.writeString(recharge(data.readHashMap(cl)));
                    break;
                default:
                    reply.writeString(startSetDefault(data.readHashMap(cl)));
                    break;
            }
            return true;
        }

        private static class Proxy implements IHwTransitOpenService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object a : args) {
                        if (a instanceof Integer) {
                            data.writeInt((Integer) a);
                        } else if (a instanceof Map) {
                            data.writeMap((Map) a);
                        } else {
                            data.writeString((String) a);
                        }
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private String string(int code, Object... args) throws RemoteException {
                Parcel reply = call(code, args);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int checkIssueCardConditions(String issuerId) throws RemoteException {
                Parcel reply = call(CHECK_ISSUE_CARD_CONDITIONS, issuerId);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String checkIssueConditions(Map condition) throws RemoteException {
                return string(CHECK_ISSUE_CONDITIONS, condition);
            }

            @Override
            public String checkServiceStatus(Map condition) throws RemoteException {
                return string(CHECK_SERVICE_STATUS, condition);
            }

            @Override
            public String preIssueCard(Map orderInfo) throws RemoteException {
                return string(PRE_ISSUE_CARD, orderInfo);
            }

            @Override
            public String issueCard(Map orderInfo) throws RemoteException {
                return string(ISSUE_CARD, orderInfo);
            }

            @Override
            public String queryTrafficCardInfo(String orderNo, int dataType) throws RemoteException {
                return string(QUERY_TRAFFIC_CARD_INFO, orderNo, dataType);
            }

            @Override
            public String queryCplc() throws RemoteException {
                return string(QUERY_CPLC);
            }

            @Override
            public String recharge(Map orderInfo) throws RemoteException {
                return string(RECHARGE, orderInfo);
            }

            @Override
            public String startSetDefault(Map condition) throws RemoteException {
                return string(START_SET_DEFAULT, condition);
            }
        }
    }
}
