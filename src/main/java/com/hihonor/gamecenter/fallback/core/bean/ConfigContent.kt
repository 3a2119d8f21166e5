package com.hihonor.gamecenter.fallback.core.bean

import com.serialization.json.annotations.JsonExposed
import com.serialization.json.annotations.JsonName

data class  ConfigContent(
    @JsonName(value = "cancelLoginTips")
    @JsonExposed
    var cancelLoginTips: String = "",
    @JsonName(value = "cancelRealauthTips")
    @JsonExposed
    var cancelRealauthTips: String = "",
    @JsonName(value = "imageUrl")
    @JsonExposed
    var imageUrl: String? = null,
    @JsonName(value = "horizonImageURL")
    @JsonExposed
    var horizonImageURL: String? = null,
)
