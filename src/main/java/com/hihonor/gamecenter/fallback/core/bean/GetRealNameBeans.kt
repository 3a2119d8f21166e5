package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

/**
 * 实名提交后的回执Bean
 */
data class GetRealNameBeans(
    @s_c_gc52(a = "data")
    @s_c_620hnr
    var data: GetRelInfo? = null
) : BaseRespBean() {

    data class GetRelInfo(
        @s_c_gc52(a = "hasRealName")
        @s_c_620hnr
        var hasRealName: Boolean? = false,  //是否已经实名
        @s_c_gc52(a = "isAdult")
        @s_c_620hnr
        var isAdult: Boolean? = false, //是否是成年人
        @s_c_gc52(a = "realActivityRet")
        @s_c_620hnr
        var realActivityRet: RealNameActivityBean? = null,
    )
}
