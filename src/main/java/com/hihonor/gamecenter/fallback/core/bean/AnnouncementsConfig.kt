package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

import java.util.ArrayList

data class AnnouncementsConfig(
    @s_c_620hnr
    @s_c_gc52(a = "shieldLogic")
    var shieldLogic:Int,
    var announcements:ArrayList<UnionAnnouncements>
)
