package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class CommonDataReq(

    @s_c_620hnr
    @s_c_gc52(a = "id")
    var id: String? = null

) :
    BaseReqs()
