/*
 * Packs two strings, a boolean and an optional url into a Parcel in a fixed order, and
 * createFromParcel reads them back in that same order, so adding or moving a field means editing
 * both methods alike.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

internal data class JumpMarketDetailBean(
    val jumpResource: String = "",
    val packageName: String = "",
    val isAutoDownload: Boolean = true,
    val url: String? = "",
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jumpResource)
        out.writeString(packageName)
        out.writeInt(if (isAutoDownload) 1 else 0)
        // url may be null; writeString records that and the reader keeps it nullable, while the
        // first two strings are read with !! and throw if a null arrives.
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JumpMarketDetailBean> {
        override fun createFromParcel(parcel: Parcel): JumpMarketDetailBean {
            return JumpMarketDetailBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JumpMarketDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
