/*
 * Carries a file path and a boolean flag through a Parcel; writeToParcel and createFromParcel must
 * keep the same order, string then int, since the Parcel stores no field names.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName InstallPackageBean
 */
internal data class InstallPackageBean(
    val filePath: String = "",
    val isHonorService: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        // The flag travels as an int, 1 for true and 0 for false, and the reader takes any nonzero
        // value as true.
        out.writeInt(if (isHonorService) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallPackageBean> {
        override fun createFromParcel(parcel: Parcel): InstallPackageBean {
            return InstallPackageBean(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InstallPackageBean?> {
            return arrayOfNulls(size)
        }
    }
}
