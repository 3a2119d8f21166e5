/*
 * Holds a player's role, realm and level details plus free-form extras, and passes them between
 * components as a Parcel or through Java serialization. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.hihonor.gamecenter.gcjointsdk.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 用户角色信息参数
 *
 */
data class UserGameInfoParam(
    val roleId: String, //角色id
    val roleName: String, //角色名称
    val roleLevel: Int, //角色等级
    val realmId: String, //区服id
    val realmName: String, //区服名称
    val chapter: String, //当前关卡
    val ext: MutableMap<String, String?> = mutableMapOf()
    //其他参数
) : Parcelable, Serializable {

    /**
     * Reads the fields back in write order; a null string from the Parcel is replaced with an
     * empty string, so the text fields are never null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        mutableMapOf<String, String?>().apply { parcel.readMap(this, UserGameInfoParam::class.java.classLoader) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roleId)
        dest.writeString(roleName)
        dest.writeInt(roleLevel)
        dest.writeString(realmId)
        dest.writeString(realmName)
        dest.writeString(chapter)
        // ext is written last, and the Parcel constructor reads it into a fresh mutable map after
        // the six scalar fields.
        dest.writeMap(ext)
    }

    companion object CREATOR : Parcelable.Creator<UserGameInfoParam> {
        override fun createFromParcel(parcel: Parcel): UserGameInfoParam {
            return UserGameInfoParam(parcel)
        }

        override fun newArray(size: Int): Array<UserGameInfoParam?> {
            return arrayOfNulls(size)
        }
    }

}
