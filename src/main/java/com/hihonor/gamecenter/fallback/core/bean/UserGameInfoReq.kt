/*
 * Holds a player's role, realm and chapter details as a request body derived from BaseReqs, with
 * each field Gson-exposed under its own name. The companion extension turns a UserGameInfoBean
 * into this type with one call.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserGameInfoReq(

    @Expose
    @SerializedName("roleId")
    val roleId: String,

    @Expose
    @SerializedName("roleName")
    val roleName: String,

    @Expose
    @SerializedName("roleLevel")
    val roleLevel: Int,

    @Expose
    @SerializedName("realmId")
    val realmId: String,

    @Expose
    @SerializedName("realmName")
    val realmName: String,

    @Expose
    @SerializedName("chapter")
    val chapter: String,

    @Expose
    @SerializedName("ext")
    val ext: Map<String, String> = mapOf()
) : BaseReqs() {

    companion object {
        /**
         * The arguments below are positional, so they must follow the constructor's order; the
         * bean's own ext is passed, so the empty-map default applies only when a caller builds
         * this class directly.
         */
        fun UserGameInfoBean.generateUserGameInfoReq(): UserGameInfoReq {
            return UserGameInfoReq(
                roleId,
                roleName,
                roleLevel,
                realmId,
                realmName,
                chapter,
                ext
            )
        }
    }
}
