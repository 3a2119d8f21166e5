/*
 * Carries a payment-finish result through a Parcel: error code, order number, sandbox flag,
 * prices, purchase time and product info. The two methods mirror each other field by field, and
 * the nullable sandbox flag gets a presence marker so that null survives the round trip.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName NoticePayFinishBean
 */
internal data class NoticePayFinishBean(
    val errorCode: String,
    val payOrderNo: String? = "",
    val iapSandbox: Boolean? = false,
    val price: String = "",
    val payMoney: String = "",
    val purchaseTime: Long = 0L,
    val purchaseProductInfo: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorCode)
        out.writeString(payOrderNo)

        // 先写是否为空的标记，再写值
        if (iapSandbox == null) {
            // A lone 0 marker stands for null; the reader then reads no value int, so none is
            // written here.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (iapSandbox == true) 1 else 0)
        }
        out.writeString(price)
        out.writeString(payMoney)
        out.writeLong(purchaseTime)
        out.writeString(purchaseProductInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticePayFinishBean> {
        override fun createFromParcel(parcel: Parcel): NoticePayFinishBean {
            return NoticePayFinishBean(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NoticePayFinishBean?> {
            return arrayOfNulls(size)
        }
    }
}
