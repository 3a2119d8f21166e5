/*
 * Binder interface with a single call, registerCallback, plus a client-side Proxy that sends that
 * call to a remote IBinder. The Proxy writes the interface token, the package name and the
 * listener binder in that order, then transacts with code 1. Flags 0 make the call synchronous, so
 * the reply is read for a remote exception before both parcels are recycled.
 */
package com.hihonor.dlinstall.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadInstallService extends IInterface {

    void registerCallback(String str, IDownloadInstallListener iDownloadInstallListener) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadInstallService {

        public static final int DEFAULT_FLAG;

        static {
            DEFAULT_FLAG = 0;
        }

        public static class Proxy implements IDownloadInstallService {

            public IBinder remote;

            public Proxy(IBinder remote2) {
                this.remote = remote2;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void registerCallback(String pkgName, IDownloadInstallListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.dlinstall.ipc.IDownloadInstallService");
                    _data.writeString(pkgName);
                    // The cast requires the listener to be an IDownloadInstallListener.Stub; any
                    // other implementation throws ClassCastException here.
                    _data.writeStrongBinder((IDownloadInstallListener.Stub) callback);
                    if (!this.remote.transact(1, _data, _reply, 0)) {
                        // A failed transaction is not handled further.
                        int flag = Stub.DEFAULT_FLAG;
                    }
                    // Rethrows an exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Running in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
