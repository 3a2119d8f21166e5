/*
 * Pairs a login flag with an Int type and moves them across a Parcel as two ints, so
 * createFromParcel must read them in the same order that writeToParcel writes them.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class HeartBeatResultBean(
    val isLogin: Boolean = false,
    val type: Int
) : Parcelable {
    companion object {
        const val HEART_UP = 1
        const val IN_VALID = 2

        @JvmField
        val CREATOR: Parcelable.Creator<HeartBeatResultBean> = object : Parcelable.Creator<HeartBeatResultBean> {
            override fun createFromParcel(parcel: Parcel): HeartBeatResultBean {
                // Reads the login flag first and type second, and any nonzero first int, not only
                // 1, becomes true.
                return HeartBeatResultBean(
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<HeartBeatResultBean?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 for true and 0 for false.
        parcel.writeInt(if(isLogin) 1 else 0)
        parcel.writeInt(type)
    }
}
