package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_gc52
import java.io.Serializable

data class SignHeaderBean(
    @s_c_gc52(a = "x-ra-timestamp")
    var timestamp:String?="",

    @s_c_gc52(a = "x-ra-traceid")
    var traceId: String?=""
): Serializable
