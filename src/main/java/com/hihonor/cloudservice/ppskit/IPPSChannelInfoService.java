/*
 * Binder interface with three channel queries: a code from three strings, a name from an int, and
 * info from one string. asInterface returns a local implementation when one is found, or else a
 * Proxy. The Proxy writes the descriptor and arguments, sends transaction 1, 2 or 3, and reads the
 * result. Stub.onTransact is the receiving side: it unpacks the same fields in the same order and
 * writes the result after a no-exception marker.
 */
package com.hihonor.cloudservice.ppskit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPPSChannelInfoService extends IInterface {
    int queryChannelCode(String str, String str2, String str3) throws RemoteException;

    String queryChannelInfo(String str) throws RemoteException;

    String queryChannelName(int i) throws RemoteException;

    public abstract class Stub extends Binder implements IPPSChannelInfoService {
        private static class Proxy implements IPPSChannelInfoService {
            /**
             * Fallback implementation that is consulted when the remote side returns false from
             * transact.
             */
            public static IPPSChannelInfoService defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Transaction 1 writes the three strings in argument order, and onTransact reads them
             * back in that order, so swapping them changes the query.
             */
            public int queryChannelCode(String str, String str2, String str3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    // When transact succeeds or no fallback is set, readException first rethrows
                    // any remote exception and then the int result is read. When transact returns
                    // false and a fallback exists, the whole call is repeated on the fallback.
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return Stub.getDefaultImpl().queryChannelCode(str, str2, str3);
                } finally {
                    // The finally block recycles both parcels after the return value is read, on
                    // the fallback path as well.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String queryChannelName(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                    // Transaction 2 carries only the int, and the reply holds the name string.
                    obtain.writeInt(i);
                    if (this.remote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return Stub.getDefaultImpl().queryChannelName(i);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String queryChannelInfo(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                    // Transaction 3 carries one string and returns one string.
                    obtain.writeString(str);
                    if (this.remote.transact(3, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return Stub.getDefaultImpl().queryChannelInfo(str);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IPPSChannelInfoService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static IPPSChannelInfoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
            // A local IPPSChannelInfoService found under the descriptor is used directly;
            // otherwise calls are wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPPSChannelInfoService)) {
                return new Proxy(iBinder);
            }
            return (IPPSChannelInfoService) queryLocalInterface;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == 1) {
                // enforceInterface checks that the caller wrote the same descriptor token before
                // any argument is read.
                parcel.enforceInterface("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                int queryChannelCode = queryChannelCode(parcel.readString(), parcel.readString(), parcel.readString());
                // writeNoException must come before the result, so that the Proxy's readException
                // finds the marker before readInt.
                parcel2.writeNoException();
                parcel2.writeInt(queryChannelCode);
                return true;
            } else if (i == 2) {
                parcel.enforceInterface("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                String queryChannelName = queryChannelName(parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeString(queryChannelName);
                return true;
            } else if (i == 3) {
                parcel.enforceInterface("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                String queryChannelInfo = queryChannelInfo(parcel.readString());
                // The string queries use the same reply layout: the no-exception marker, then the
                // string.
                parcel2.writeNoException();
                parcel2.writeString(queryChannelInfo);
                return true;
            } else if (i != 1598968902) {
                // Codes other than 1 to 3 and the descriptor query fall through to Binder's
                // default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // interface descriptor query
                parcel2.writeString("com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService");
                return true;
            }
        }
    }
}
