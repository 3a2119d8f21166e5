/*
 * Holds a download state string, an integer progress and a file path, which default to empty, zero
 * and empty. The bean moves them through a Parcel in the order state, progress, path.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class DownLoadResultBean(
    val downLoadState: String = "",
    val progress: Int = 0,
    val filePath: String = ""
) : Parcelable {
    /**
     * Unlike the generated data-class form, the string fields are wrapped in single quotes, so an
     * empty state prints as downLoadState=''.
     */
    override fun toString(): String {
        return "DownLoadResultBean(downLoadState='$downLoadState', progress=$progress, filePath='$filePath')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(downLoadState)
        out.writeInt(progress)
        out.writeString(filePath)
    }

    companion object CREATOR : Parcelable.Creator<DownLoadResultBean> {
        override fun createFromParcel(parcel: Parcel): DownLoadResultBean {
            // Reads in the written order; a null string in either position makes !! throw
            // NullPointerException.
            return DownLoadResultBean(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DownLoadResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
