/*
 * Carries a result snapshot across a Parcel: a message, a countdown, a token, welcome and init
 * flags, the real-name auth mode, a union id, an ApiException and an oaid. writeToParcel writes
 * the fields in constructor order, and Creator.createFromParcel reads them back by position in
 * that same order, so both sides must change together. The two nullable non-string fields each get
 * a leading int flag that says whether a value follows.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class ResultFallbackBean(
    val message: String?,
    val remainSeconds: Long? = 0,
    val frequency: Int = 600,
    val token: String?,
    val welComeHasFinished: Boolean = false,
    val isFirstInit: Boolean = false,
    val hasNotifyFinished: Boolean = false,
    val isGameUpdateCanceled: Boolean = false,
    val cloudRealNameAuthMode: Int = 0,
    val mode2IsRealName: Boolean = false,
    val unionId: String?,
    val extendedJsonDataBean: String? = null,
    val apiException: ApiException = ApiException(ApiException.SUCCESS, ""),
    val misarelSdkSwitch: Boolean? = false,
    val oaid: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // Flag 0 marks null and no long follows, while flag 1 is followed by the value, so null
        // and 0L stay distinct after reading. For example, null writes just 0, and 0L writes 1 and
        // then 0.
        if (remainSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(remainSeconds)
        }
        out.writeInt(frequency)
        out.writeString(token)
        out.writeInt(if (welComeHasFinished) 1 else 0)
        out.writeInt(if (isFirstInit) 1 else 0)
        out.writeInt(if (hasNotifyFinished) 1 else 0)
        out.writeInt(if (isGameUpdateCanceled) 1 else 0)
        out.writeInt(cloudRealNameAuthMode)
        out.writeInt(if (mode2IsRealName) 1 else 0)
        out.writeString(unionId)
        out.writeString(extendedJsonDataBean)
        // The exception's own data sits inline at this point in the stream, and the reader calls
        // ApiException.CREATOR at the same point, so the fields around it must keep their order.
        apiException.writeToParcel(out, flags)
        // This is a tri-state value: flag 0 means null, and otherwise a second int holds true as 1
        // or false as 0.
        if (misarelSdkSwitch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (misarelSdkSwitch == true) 1 else 0)
        }
        out.writeString(oaid)
    }

    class Creator : Parcelable.Creator<ResultFallbackBean> {
        override fun createFromParcel(parcel: Parcel): ResultFallbackBean =
            ResultFallbackBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                ApiException.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ResultFallbackBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultFallbackBean> = Creator()
    }
}
