/*
 * Carries a package name, an activity name and an integer task queue key through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: two strings, then one
 * int.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @param taskQueueKey 活动任务key
 */
data class DialogActivityBean(
    val packageName: String,
    val activityName: String,
    val taskQueueKey: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(packageName)
        out.writeString(activityName)
        out.writeInt(taskQueueKey)
    }

    companion object CREATOR : Parcelable.Creator<DialogActivityBean> {
        override fun createFromParcel(parcel: Parcel): DialogActivityBean {
            // Both names are non-null, so a null string in the parcel makes !! throw
            // NullPointerException.
            return DialogActivityBean(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<DialogActivityBean?> {
            return arrayOfNulls(size)
        }
    }
}
