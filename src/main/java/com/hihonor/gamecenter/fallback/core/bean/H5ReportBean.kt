package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class H5ReportBean(
    @s_c_gc52(a = "args")
    val args: String,

    @s_c_gc52(a = "eventId")
    val eventId: String,

    @s_c_gc52(a = "isMaintenance")
    val isMaintenance: Boolean,

    @s_c_gc52(a = "isTimely")
    val isTimely: Boolean,
)
