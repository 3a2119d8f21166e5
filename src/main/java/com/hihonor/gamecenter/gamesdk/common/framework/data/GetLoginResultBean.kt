/*
 * Wraps one appid string, empty by default, so it can be sent through a Parcel as a single string.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class GetLoginResultBean(
    val appid: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(appid)
    }

    companion object CREATOR : Parcelable.Creator<GetLoginResultBean> {
        override fun createFromParcel(parcel: Parcel): GetLoginResultBean {
            // The appid is non-null, so a null string read from the parcel makes !! throw
            // NullPointerException.
            return GetLoginResultBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GetLoginResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
