/*
 * Wraps one integer error code so it can pass through a Parcel; the creator reads back exactly the
 * single int that writeToParcel writes, so both sides must change together.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName JumpCommunityResultBean
 * @Description 论坛API使用的结果bean
 */
internal data class JumpCommunityResultBean(
    val errorCode: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(errorCode)
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JumpCommunityResultBean> {
        override fun createFromParcel(parcel: Parcel): JumpCommunityResultBean {
            return JumpCommunityResultBean(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<JumpCommunityResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
