/*
 * Holds an SDK version code and name, which default to -1 and an empty string. The bean parcels
 * them as an int followed by a string.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class GetSdkVersionBean(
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

    companion object CREATOR : Parcelable.Creator<GetSdkVersionBean> {
        override fun createFromParcel(parcel: Parcel): GetSdkVersionBean {
            // Fields come back in the written order, int first; changing this read order without
            // changing writeToParcel would misread the data.
            return GetSdkVersionBean(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GetSdkVersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
