package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.json.binding.annotations.JsonExposed
import com.json.binding.annotations.JsonField

data class RemainSeReq(
    @JsonExposed
    @JsonField(value = "appId")
    var appId: String = ""
) : BaseReqs()
