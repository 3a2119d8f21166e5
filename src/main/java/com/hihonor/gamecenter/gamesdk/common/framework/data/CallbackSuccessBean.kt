/*
 * Carries the result of a successful callback as a Parcelable so that it can be passed through a
 * Parcel. writeToParcel and Creator.createFromParcel must handle all thirteen fields in the same
 * order with the same encodings. Booleans are written as 0/1 ints, strings use
 * writeString/readString, and the nullable switch uses a presence marker.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class CallbackSuccessBean(
    val resultMessage: String = "",
    val addictionTime: Long = 0,
    val frequency: Int = 600,
    val token: String = "",
    val welComeHasFinished: Boolean,
    val isFirstInit: Boolean,
    val hasNotifyFinished: Boolean,
    val isGameUpdateCanceled: Boolean,
    val cloudRealNameAuthMode: Int = 0,
    val mode2IsRealName: Boolean = false,
    val unionId: String?,
    val misarelSdkSwitch: Boolean? = false,
    val oaid: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(resultMessage)
        out.writeLong(addictionTime)
        out.writeInt(frequency)
        out.writeString(token)
        // Each boolean is written as 1 for true and 0 for false. On reading, any non-zero int
        // counts as true.
        out.writeInt(if (welComeHasFinished) 1 else 0)
        out.writeInt(if (isFirstInit) 1 else 0)
        out.writeInt(if (hasNotifyFinished) 1 else 0)
        out.writeInt(if (isGameUpdateCanceled) 1 else 0)
        out.writeInt(cloudRealNameAuthMode)
        out.writeInt(if (mode2IsRealName) 1 else 0)
        out.writeString(unionId)
        // A null switch is written as a single 0 marker, otherwise a 1 marker followed by the value
        val misarelSdkSwitch = this.misarelSdkSwitch
        if (misarelSdkSwitch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (misarelSdkSwitch) 1 else 0)
        }
        // oaid is written last, so it must also be read last. A null value comes back as null from
        // readString.
        out.writeString(oaid)
    }

    class Creator : Parcelable.Creator<CallbackSuccessBean> {
        /**
         * Arguments are read by position in exactly the write order. resultMessage and token are
         * forced non-null with !!, so a null in either throws NullPointerException. For example,
         * marker 1 followed by 0 rebuilds misarelSdkSwitch as false, and a marker of 0 rebuilds it
         * as null.
         */
        override fun createFromParcel(parcel: Parcel) = CallbackSuccessBean(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CallbackSuccessBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallbackSuccessBean> = Creator()
    }
}
