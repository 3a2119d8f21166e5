package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class GetRealNameReq(
    @s_c_gc52(a = "idNumber")
    @s_c_620hnr
    var idNumber: String = "",
    @s_c_gc52(a = "realName")
    @s_c_620hnr
    var realName: String = ""
) : BaseReqs()
