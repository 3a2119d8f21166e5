/*
 * Bundles fourteen initialization settings, a mix of flags, ids, tokens and two ints, and flattens
 * them into a Parcel so they can be passed between components. writeToParcel and createFromParcel
 * share one fixed field order with no tags or version marker. Adding, removing or reordering a
 * field therefore needs the same change on both sides, because a mismatch shifts every later read.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

data class InitParamsFallbackBean(
    val enableLog: Boolean = false,
    val appId: String = "",
    val sanBoxToken: String = "",
    val showReconfirmLoginDialog: Boolean = false,
    val sdkVersionCode: Int = 0,
    val openId: String = "",
    val unionToken: String = "",
    val welComeHasFinished: Boolean = false,
    val isFirstInit: Boolean = false,
    val hasNotifyFinished: Boolean = false,
    val isGameUpdateCanceled: Boolean = false,
    val mode: Int = 0,
    val isChild: Boolean = false,
    val isNeedProfile: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitParamsFallbackBean> = object : Parcelable.Creator<InitParamsFallbackBean> {
            override fun createFromParcel(parcel: Parcel): InitParamsFallbackBean {
                // The arguments are positional and match writeToParcel one by one. Ints read with
                // != 0 become booleans, so a written 1 gives true, and readString()!! throws if
                // the parcel holds a null string.
                return InitParamsFallbackBean(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<InitParamsFallbackBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 and both ints are written unchanged, so mode 3 is written as
     * 3, all in the order that createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(if (enableLog) 1 else 0)
        parcel.writeString(appId)
        parcel.writeString(sanBoxToken)
        parcel.writeInt(if (showReconfirmLoginDialog) 1 else 0)
        parcel.writeInt(sdkVersionCode)
        parcel.writeString(openId)
        parcel.writeString(unionToken)
        parcel.writeInt(if (welComeHasFinished) 1 else 0)
        parcel.writeInt(if (isFirstInit) 1 else 0)
        parcel.writeInt(if (hasNotifyFinished) 1 else 0)
        parcel.writeInt(if (isGameUpdateCanceled) 1 else 0)
        parcel.writeInt(mode)
        parcel.writeInt(if (isChild) 1 else 0)
        parcel.writeInt(if (isNeedProfile) 1 else 0)
    }
}
