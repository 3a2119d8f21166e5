/*
 * Wraps a single timeout flag, false by default, so it can pass through a Parcel.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * disconnect 数据类
 */
data class DisconnectBean(
    val timeout: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // The flag is stored as an int: 1 for true, 0 for false.
        out.writeInt(if (timeout) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DisconnectBean> {
        override fun createFromParcel(parcel: Parcel): DisconnectBean {
            // Any non-zero int reads back as true, so both a written 1 and, say, a 5 give timeout
            // = true.
            return DisconnectBean(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DisconnectBean?> {
            return arrayOfNulls(size)
        }
    }
}
