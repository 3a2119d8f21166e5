/*
 * Sends a download's state, package name and URL across a Parcel as three strings in that order,
 * and createFromParcel reads them back in the same order.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class StartDownloadBean(
    val downLoadState: String = "",
    val packageName: String = "",
    val url: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(downLoadState)
        out.writeString(packageName)
        out.writeString(url)
    }

    class Creator : Parcelable.Creator<StartDownloadBean> {
        /**
         * The !! assertions hold for parcels written by writeToParcel, because every field is a
         * non-null String that defaults to empty. A null string at any of these positions would
         * throw here.
         */
        override fun createFromParcel(parcel: Parcel): StartDownloadBean =
            StartDownloadBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<StartDownloadBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartDownloadBean> = Creator()
    }
}
