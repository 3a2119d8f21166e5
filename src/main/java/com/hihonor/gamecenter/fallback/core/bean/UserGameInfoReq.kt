package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean
import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class UserGameInfoReq(

    @s_c_620hnr
    @s_c_gc52(a = "roleId")
    val roleId: String,

    @s_c_620hnr
    @s_c_gc52(a = "roleName")
    val roleName: String,

    @s_c_620hnr
    @s_c_gc52(a = "roleLevel")
    val roleLevel: Int,

    @s_c_620hnr
    @s_c_gc52(a = "realmId")
    val realmId: String,

    @s_c_620hnr
    @s_c_gc52(a = "realmName")
    val realmName: String,

    @s_c_620hnr
    @s_c_gc52(a = "chapter")
    val chapter: String,

    @s_c_620hnr
    @s_c_gc52(a = "ext")
    val ext: Map<String, String> = mapOf()
) : BaseReqs() {

    companion object {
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
