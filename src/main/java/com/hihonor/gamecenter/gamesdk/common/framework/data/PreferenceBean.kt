/*
 * Moves one preference key across an Android Parcel, together with an optional value and default
 * for each of five types: Long, String, Int, Boolean and Float. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable primitive is
 * preceded by an int flag, 0 for null and 1 for present. Strings rely on Parcel's own null
 * handling and carry no flag.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Preference KV操作实体类
 */
data class PreferenceBean(
    val key: String,
    val valueLong: Long? = null,
    val defaultLong: Long? = null,
    val valueString: String? = null,
    val defaultString: String? = null,
    val valueInt: Int? = null,
    val defaultInt: Int? = null,
    val valueBoolean: Boolean? = null,
    val defaultBoolean: Boolean? = null,
    val valueFloat: Float? = null,
    val defaultFloat: Float? = null
) : Parcelable {
    companion object {
        /**
         * 反序列化
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreferenceBean> {
            // Each `readInt() == 0` check consumes the presence flag before the value is read. For
            // example, valueLong = 5L with defaultLong = null is written as 1, 5L, 0, and reads
            // back as 5L and null.
            override fun createFromParcel(parcel: Parcel): PreferenceBean {
                return PreferenceBean(
                    key = parcel.readString()!!,
                    valueLong = if (parcel.readInt() == 0) null else parcel.readLong(),
                    defaultLong = if (parcel.readInt() == 0) null else parcel.readLong(),
                    valueString = parcel.readString(),
                    defaultString = parcel.readString(),
                    valueInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                    defaultInt = if (parcel.readInt() == 0) null else parcel.readInt(),
                    valueBoolean = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    defaultBoolean = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    valueFloat = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    defaultFloat = if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PreferenceBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only key is quoted. A null field prints as the text null.
     */
    override fun toString(): String {
        return "PreferenceBean(key='$key', valueLong=$valueLong, defaultLong=$defaultLong, " +
            "valueString=$valueString, defaultString=$defaultString, valueInt=$valueInt, " +
            "defaultInt=$defaultInt, valueBoolean=$valueBoolean, defaultBoolean=$defaultBoolean, " +
            "valueFloat=$valueFloat, defaultFloat=$defaultFloat)"
    }

    override fun describeContents(): Int = 0

    /**
     * 写入Parcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written first without a flag because key is non-null. createFromParcel relies on this
        // when it applies `!!`.
        out.writeString(key)

        // Flag 0 stands in for null, so nothing further is written for this field. Flag 1 is
        // followed by the value.
        if (valueLong == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(valueLong)
        }
        if (defaultLong == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(defaultLong)
        }

        // No presence flag is needed here because writeString and readString carry null
        // themselves.
        out.writeString(valueString)
        out.writeString(defaultString)

        if (valueInt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(valueInt)
        }
        if (defaultInt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(defaultInt)
        }

        // The Boolean is encoded as two ints: the presence flag, then 1 for true or 0 for false.
        if (valueBoolean == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (valueBoolean) 1 else 0)
        }
        if (defaultBoolean == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (defaultBoolean) 1 else 0)
        }

        // The float pair comes last. Adding a field means updating this method and
        // createFromParcel at the same position.
        if (valueFloat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(valueFloat)
        }
        if (defaultFloat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(defaultFloat)
        }
    }
}
