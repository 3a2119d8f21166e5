package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

/**
 * 登录上报实名返回的活动内容等
 */
data class LoginRealNameActivityConfig(
    @s_c_gc52(a = "configContent")
    @s_c_620hnr
    var configContent: ConfigContent? = null,
    @s_c_gc52(a = "activityCode")
    @s_c_620hnr
    var activityCode: String? = null,
)
