/*
 * Carries a single Int type across a Parcel for Android IPC or Intent use, and the CREATOR
 * rebuilds it from the one int that writeToParcel writes.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class HeartBeatCallbackBean(val type: Int = 0) : Parcelable {

    companion object {
        const val HEART_UP: Int = 1
        const val IN_VALID: Int = 2

        @JvmField
        val CREATOR: Parcelable.Creator<HeartBeatCallbackBean> = object : Parcelable.Creator<HeartBeatCallbackBean> {
            override fun createFromParcel(source: Parcel): HeartBeatCallbackBean {
                // Reads back the one int that writeToParcel wrote, and any int value is accepted
                // without a check.
                return HeartBeatCallbackBean(source.readInt())
            }

            override fun newArray(size: Int): Array<HeartBeatCallbackBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
    }
}
