package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class UdidReq(
    @s_c_620hnr
    @s_c_gc52(a = "uuid")
    var uuid: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "udid")
    var udid: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "country")
    var country: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "packageName")
    var packageName: String = "",

)  : BaseReqs()
