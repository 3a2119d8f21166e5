/*
 * Holds a player's role data and moves it across a Parcel. writeToParcel writes the six fixed
 * fields, then writes the ext map as a count followed by key/value string pairs. CREATOR reads
 * them back in exactly that sequence and rebuilds ext as a new mutable map.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 玩家游戏角色信息
 *
 * @property roleId String
 * @property roleName String
 * @property roleLevel Int
 * @property realmId String
 * @property realmName String
 * @property chapter String
 * @property ext Map<String, String>
 */
data class UserGameInfoBean(
    val roleId: String,
    val roleName: String,
    val roleLevel: Int,
    val realmId: String,
    val realmName: String,
    val chapter: String,
    val ext: Map<String, String> = emptyMap(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserGameInfoBean> =
            object : Parcelable.Creator<UserGameInfoBean> {
                override fun createFromParcel(source: Parcel): UserGameInfoBean {
                    return source.let {
                        // The non-null assertions throw if a string slot holds null. writeToParcel
                        // only writes these non-null properties, so a Parcel it produced never
                        // triggers them.
                        UserGameInfoBean(
                            it.readString()!!,
                            it.readString()!!,
                            it.readInt(),
                            it.readString()!!,
                            it.readString()!!,
                            it.readString()!!,
                            mutableMapOf<String, String>().also { first ->
                                val count = it.readInt()
                                // Reads count key/value pairs, turning a null key or value into an
                                // empty string. For ext {"a" to "1"} the parcel holds 1, "a", "1",
                                // and this loop runs once.
                                repeat(count) {
                                    first[source.readString().orEmpty()] = source.readString().orEmpty()
                                }
                            }
                        )
                    }
                }

                override fun newArray(size: Int): Array<UserGameInfoBean?> {
                    return arrayOfNulls<UserGameInfoBean>(size)
                }
            }
    }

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
        // The size must come before the entries, because the reader uses it as its loop count.
        dest.writeInt(ext.size)
        ext.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }
}
