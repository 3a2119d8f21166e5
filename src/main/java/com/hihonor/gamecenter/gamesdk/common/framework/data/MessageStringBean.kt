/*
 * Wraps one string so it can pass through a Parcel; message is non-null, and the reader applies !!
 * to what it reads, so a null string in the Parcel makes createFromParcel throw instead of
 * building a bean.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName MessageStringBean
 * @Description binder传输的通用String型数据
 */
internal data class MessageStringBean(val message: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageStringBean> {
        const val REAL_NAME = "1"

        const val OTHER = "0"

        /**
         * Reads the one string written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MessageStringBean {
            return MessageStringBean(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessageStringBean?> {
            return arrayOfNulls(size)
        }
    }
}
