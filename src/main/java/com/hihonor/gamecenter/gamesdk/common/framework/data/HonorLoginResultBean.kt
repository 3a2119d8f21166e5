/*
 * Holds three login result strings and copies them through a Parcel in a fixed order: openId, then
 * authorizationCode, then loginType. createFromParcel reads them back in that same order.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class HonorLoginResultBean(
    val openId: String = "",
    val authorizationCode: String = "",
    val loginType: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HonorLoginResultBean> = object : Parcelable.Creator<HonorLoginResultBean> {
            override fun createFromParcel(parcel: Parcel): HonorLoginResultBean {
                // Each readString is forced non-null with !!, so a parcel that holds a null string
                // here throws a NullPointerException. writeToParcel only writes these non-null
                // fields, empty strings included.
                return HonorLoginResultBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<HonorLoginResultBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeString(authorizationCode)
        parcel.writeString(loginType)
    }
}
