package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class GetRemainSeBean(
    var data: GetRemainSeInfo? = null
) : BaseRespBean() {

    data class GetRemainSeInfo(
        @s_c_gc52(a = "remainSeconds")
        @s_c_620hnr
        var remainSeconds: Long? = 0,
    )
}
