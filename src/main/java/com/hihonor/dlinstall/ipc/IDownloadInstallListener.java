package com.hihonor.dlinstall.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL listener that the download-install service calls back; its results travel as a Bundle of key_* extras.
 */
public interface IDownloadInstallListener extends IInterface {
    void handleDownloadFail(Bundle extra) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadInstallListener {
        private static final String DESCRIPTOR = "com.hihonor.dlinstall.ipc.IDownloadInstallListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                handleDownloadFail(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // interface descriptor query
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }
}
