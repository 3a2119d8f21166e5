package com.hihonor.gamecenter.fallback.core.bean

import com.json.binding.annotations.JsonExposed
import com.json.binding.annotations.JsonField

data class RealNameActivityBean(
    @JsonExposed
    @JsonField(value = "grantPrizeResult")
    var grantPrizeResult: Int = 0,
    @JsonExposed
    @JsonField(value = "tips")
    var tips: String = ""
)
