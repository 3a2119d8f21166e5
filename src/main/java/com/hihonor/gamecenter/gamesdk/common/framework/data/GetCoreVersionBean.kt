/*
 * Holds a core version code and name, which default to -1 and an empty string. The bean parcels
 * them as an int followed by a string.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class GetCoreVersionBean(
    val versionCode: Int = -1,
    val versionName: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(versionCode)
        out.writeString(versionName)
    }

    companion object CREATOR : Parcelable.Creator<GetCoreVersionBean> {
        override fun createFromParcel(parcel: Parcel): GetCoreVersionBean {
            // Reading mirrors that order; a null name in the parcel makes !! throw
            // NullPointerException.
            return GetCoreVersionBean(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GetCoreVersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
