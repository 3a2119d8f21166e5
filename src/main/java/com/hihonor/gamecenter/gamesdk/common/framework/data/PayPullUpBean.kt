/*
 * Moves an error code, a source tag and two optional request strings across an Android Parcel.
 * writeToParcel writes the four strings in declaration order, and CREATOR reads them back in that
 * same order.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 拉起收银台的实体类
 */
data class PayPullUpBean(
    val errorCode: String,
    val from: String,
    val productOrderIntentReq: String? = "",
    val productOrderIntentWithPriceReq: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPullUpBean> = object : Parcelable.Creator<PayPullUpBean> {
            override fun createFromParcel(parcel: Parcel): PayPullUpBean {
                // Reads must follow the write order in writeToParcel exactly. If a null errorCode
                // or from reached the parcel, the `!!` here would throw.
                return PayPullUpBean(
                    errorCode = parcel.readString()!!,
                    from = parcel.readString()!!,
                    productOrderIntentReq = parcel.readString(),
                    productOrderIntentWithPriceReq = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PayPullUpBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * A null optional string is written as-is and reads back as null, not as the "" default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(errorCode)
            writeString(from)
            writeString(productOrderIntentReq)
            writeString(productOrderIntentWithPriceReq)
        }
    }
}
