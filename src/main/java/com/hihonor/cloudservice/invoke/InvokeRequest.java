/*
 * Parcelable request with a name, an integer code and two optional Bundles, extras and payload. It
 * is written and read field by field so it can cross a Binder call.
 */
package com.hihonor.cloudservice.invoke;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class InvokeRequest implements Parcelable {
    public static final Creator<InvokeRequest> CREATOR =
            new Creator<InvokeRequest>() {
                @Override
                public InvokeRequest createFromParcel(Parcel parcel) {
                    return new InvokeRequest(parcel);
                }

                @Override
                public InvokeRequest[] newArray(int size) {
                    return new InvokeRequest[size];
                }
            };

    public final int code;

    public final String name;

    public Bundle extras = null;

    public Bundle payload = null;

    /**
     * Only code and name are set here, and extras and payload stay null until they are assigned.
     */
    public InvokeRequest(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public InvokeRequest setPayload(Bundle bundle) {
        this.payload = bundle;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is code, name, extras, payload, and it must match the read order in the
        // private constructor.
        parcel.writeInt(this.code);
        parcel.writeString(this.name);
        parcel.writeBundle(this.extras);
        parcel.writeBundle(this.payload);
    }

    private InvokeRequest(Parcel parcel) {
        this.code = parcel.readInt();
        this.name = parcel.readString();
        // Bundle.class is never null here, so Bundle's own class loader is used to unmarshal both
        // bundles.
        this.extras = parcel.readBundle(classLoaderOf(Bundle.class));
        this.payload = parcel.readBundle(classLoaderOf(Bundle.class));
    }

    private static ClassLoader classLoaderOf(Class<?> cls) {
        return cls == null ? ClassLoader.getSystemClassLoader() : cls.getClassLoader();
    }
}
