/*
 * Wraps one boolean, sent as an int, so it can pass through a Parcel.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName MessageBooleanBean
 * @Description binder通用
 */
internal data class MessageBooleanBean(val message: Boolean) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false; createFromParcel maps any nonzero int to true, so the
        // value round-trips unchanged.
        out.writeInt(if (message) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageBooleanBean> {
        override fun createFromParcel(parcel: Parcel): MessageBooleanBean {
            return MessageBooleanBean(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageBooleanBean?> {
            return arrayOfNulls(size)
        }
    }
}
