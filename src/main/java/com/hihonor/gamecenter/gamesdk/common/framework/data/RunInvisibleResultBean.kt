/*
 * Sends the isFinishAll flag back as a result across a Parcel. writeToParcel stores it as one int,
 * and the Creator reads that int back, turning any value other than 0 into true.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @property isFinishAll 当前远程进程是否是最后一个可见的activity
 */
data class RunInvisibleResultBean(val isFinishAll: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isFinishAll) 1 else 0)
    }

    class Creator : Parcelable.Creator<RunInvisibleResultBean> {
        override fun createFromParcel(parcel: Parcel): RunInvisibleResultBean =
            RunInvisibleResultBean(
                parcel.readInt() != 0
            )

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<RunInvisibleResultBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunInvisibleResultBean> = Creator()
    }


}
