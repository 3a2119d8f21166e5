package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.serialization.json.annotations.JsonExposed
import com.serialization.json.annotations.JsonName

data class ConfigReq(
    @JsonName(value = "amsPackageName")
    @JsonExposed
    var amsPackageName: String = "",
    @JsonName(value = "appVersionCode")
    @JsonExposed
    var appVersionCode: Int = 0
) : BaseReqs()
