/*
 * Binder interface for sending an InvokeRequest together with a callback to another process.
 * asInterface returns either a local implementation or a Proxy that marshals the call into
 * transaction 1, and the callback travels as a binder object.
 */
package com.hihonor.cloudservice.invoke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceInvoke extends IInterface {
    void invoke(InvokeRequest invokeRequest, IServiceCallback iServiceCallback) throws RemoteException;

    public abstract class Stub extends Binder implements IServiceInvoke {
        public static IServiceInvoke getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static IServiceInvoke asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.hihonor.cloudservice.framework.aidl.IServiceInvoke");
            // A local object of the right type is returned directly; anything else is wrapped in a
            // Proxy over the binder.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IServiceInvoke)) {
                return new Proxy(iBinder);
            }
            return (IServiceInvoke) queryLocalInterface;
        }

        private static class Proxy implements IServiceInvoke {
            /**
             * Fallback implementation that is used when the remote side does not handle the
             * transaction.
             */
            public static IServiceInvoke defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public void invoke(InvokeRequest invokeRequest, IServiceCallback iServiceCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.framework.aidl.IServiceInvoke");
                    if (invokeRequest != null) {
                        // The 1 or 0 marker must match the receiver's readInt check, which comes
                        // before createFromParcel.
                        obtain.writeInt(1);
                        invokeRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongBinder(iServiceCallback != null ? iServiceCallback.asBinder() : null);
                    // If transact returns false and a default implementation is set, the call goes
                    // to that implementation instead. Otherwise readException rethrows any
                    // exception the remote side wrote.
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().invoke(invokeRequest, iServiceCallback);
                    }
                } finally {
                    // Both parcels are recycled even when an exception is thrown.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
