/*
 * Defines a Binder interface through which one process delivers a result, an optional ApiException
 * plus an optional Bundle, to another. Stub is the receiving end: a subclass implements onResult,
 * and onTransact unpacks incoming transaction 1 into that call. Proxy is the sending end for a
 * remote binder. It writes a presence flag and then each object in the same order Stub reads them,
 * so the two must stay in step. asInterface chooses between the local Stub and a new Proxy.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

/**
 * Message callback class
 */
public interface Callback extends IInterface {

    /**
     * On result
     *
     * @param exception 异常
     * @param result    结果
     */
    void onResult(ApiException exception, Bundle result) throws RemoteException;

    /**
     * Binder 服务端基类
     */
    abstract class Stub extends Binder implements Callback {

        /**
         * Registers this object under the descriptor string so that queryLocalInterface on the
         * same binder returns it; asInterface relies on this for same-process calls.
         */
        public Stub() {
            this.attachInterface(this, "com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback");
        }

        public static Callback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null match means the binder belongs to this process, so calls go straight to
            // the object with no parceling; otherwise a Proxy forwards them across processes.
            IInterface iInterface = binder.queryLocalInterface("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback");
            if (iInterface != null && iInterface instanceof Callback) {
                return (Callback) iInterface;
            }

            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback");
                    // Each object is preceded by an int flag, where 0 means null and no object
                    // bytes follow, matching what Proxy.onResult writes. The exception is read
                    // before the bundle.
                    onResult(data.readInt() != 0 ? ApiException.CREATOR.createFromParcel(data) : null,
                            data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }

                // Answers a request for the interface descriptor by writing the same string that
                // attachInterface registered.
                case 1598968902: {
                    reply.writeString("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback");
                    return true;
                }

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static Callback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements Callback {

            public static Callback sDefaultImpl;

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onResult(ApiException exception, Bundle result) throws RemoteException {
                // Both parcels come from the shared pool and are returned in the finally block,
                // even on the early return below.
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback");
                    if (exception != null) {
                        parcelData.writeInt(1);
                        exception.writeToParcel(parcelData, 0);
                    } else {
                        parcelData.writeInt(0);
                    }

                    if (result != null) {
                        parcelData.writeInt(1);
                        result.writeToParcel(parcelData, 0);
                    } else {
                        parcelData.writeInt(0);
                    }

                    // transact returns false when the remote side did not handle code 1. Only
                    // then, and only if a default implementation has been set, is the call run on
                    // that implementation instead.
                    if (!this.remote.transact(1, parcelData, parcelReply, 0) &&
                            Callback.Stub.getDefaultImpl() != null) {
                        Callback.Stub.getDefaultImpl().onResult(exception, result);
                        return;
                    }
                    // Rethrows on this side any exception the receiver recorded in the reply;
                    // after writeNoException in onTransact there is nothing to throw.
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }
        }
    }
}
