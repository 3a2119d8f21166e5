/*
 * Carries one integer exit result code through a Parcel as a single int.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class ExitResultBean(val code: Int) : Parcelable {
    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(code)
    }

    companion object CREATOR : Parcelable.Creator<ExitResultBean> {
        override fun createFromParcel(parcel: Parcel): ExitResultBean {
            return ExitResultBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ExitResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
