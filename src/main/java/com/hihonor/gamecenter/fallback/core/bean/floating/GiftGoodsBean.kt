package com.hihonor.gamecenter.fallback.core.bean.floating

import com.serialization.json.annotations.ExposedField
import com.serialization.json.annotations.JsonFieldName

data class GiftGoodsBean(
    @JsonFieldName(name = "merchIconUrl")
    @ExposedField
    var merchIconUrl: String?,
    @JsonFieldName(name = "merchName")
    @ExposedField
    var merchName: String?,
    @JsonFieldName(name = "giftReceived")
    @ExposedField
    var giftReceived: Boolean = false,
)
