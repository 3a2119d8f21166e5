/*
 * Defines a Binder interface for sending a Message2 to another process together with a Callback
 * binder on which the answer comes back. Proxy.send writes an optional message and then the
 * callback's binder as transaction 1. Stub.onTransact reads them in that order and passes them to
 * the subclass's send. It wraps the binder with Callback.Stub.asInterface so the receiver can call
 * onResult back across processes.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Message caller class
 */
public interface Caller extends IInterface {

    /**
     * Message caller
     *
     * @param message message
     * @param callback callback
     */
    void send(Message2 message, Callback callback) throws RemoteException;

    abstract class Stub extends Binder implements Caller {

        public Stub() {
            this.attachInterface(this, "com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller");
        }

        public static Caller asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns the local Stub if the binder lives in this process, and otherwise wraps it
            // in a Proxy; a null binder gives null.
            IInterface iInterface = binder.queryLocalInterface("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller");
            if (iInterface != null && iInterface instanceof Caller) {
                return (Caller) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller");
                // The message carries a presence flag, where 0 means null. The callback binder
                // follows it, and a null binder becomes a null Callback through
                // Callback.Stub.asInterface.
                send(data.readInt() != 0 ? Message2.CREATOR.createFromParcel(data) : null,
                        Callback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }

            if (code == 1598968902) {
                reply.writeString("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller");
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Returns whatever Proxy.sDefaultImpl holds, which is null while that static field has not
         * been assigned.
         */
        public static Caller getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements Caller {

            public static Caller sDefaultImpl;

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void send(Message2 message, Callback callback) throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken("com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller");
                    if (message != null) {
                        parcelData.writeInt(1);
                        message.writeToParcel(parcelData, 0);
                    } else {
                        parcelData.writeInt(0);
                    }

                    // Passes the callback as a live binder rather than a copy, so the receiver can
                    // invoke it later. A null callback writes a null binder.
                    parcelData.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // If the remote side reports code 1 as unhandled and a default implementation
                    // exists, the send is delegated to it and no reply is read.
                    if (!this.remote.transact(1, parcelData, parcelReply, 0) && getDefaultImpl() != null) {
                        Caller.Stub.getDefaultImpl().send(message, callback);
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    // Runs on every exit, including the early return, so both pooled parcels are
                    // handed back.
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }
        }
    }
}
