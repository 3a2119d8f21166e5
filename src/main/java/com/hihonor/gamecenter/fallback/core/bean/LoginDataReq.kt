package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class LoginDataReq(
    @s_c_gc52(a = "amsPackageName")
    @s_c_620hnr
    var amsPackageName: String = "",
    @s_c_gc52(a = "appId")
    @s_c_620hnr
    var appId: String = "",
    @s_c_gc52(a = "oauthCode")
    @s_c_620hnr
    var oauthCode: String = "",
    @s_c_gc52(a = "realNameAuthMode")
    @s_c_620hnr
    var realNameAuthMode: Int = 0,
    @s_c_gc52(a = "scene")
    @s_c_620hnr
    var scene: Int = 0,
    @s_c_gc52(a = "trackingStr")
    @s_c_620hnr
    var trackingStr: String = ""
) : BaseReqs()
