/*
 * Binder callback interface whose single method receives an InvokeRequest; the Stub turns incoming
 * transaction 1 into an onResult call.
 */
package com.hihonor.cloudservice.invoke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface {
    void onResult(InvokeRequest invokeRequest);

    public abstract class Stub extends Binder implements IServiceCallback {
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to in-process
            // callers.
            attachInterface(this, "com.hihonor.cloudservice.framework.aidl.IServiceCallback");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.hihonor.cloudservice.framework.aidl.IServiceCallback");
                // A leading int flags whether a request follows, and 0 delivers null to onResult.
                // Nothing is written to the reply.
                onResult(data.readInt() != 0 ? InvokeRequest.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != 1598968902) {
                // Unknown codes get Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // interface descriptor query
                reply.writeString("com.hihonor.cloudservice.framework.aidl.IServiceCallback");
                return true;
            }
        }
    }
}
