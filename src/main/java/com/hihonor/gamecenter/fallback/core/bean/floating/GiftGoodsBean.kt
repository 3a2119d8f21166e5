/*
 * Gson-mapped gift merchandise item with icon URL, name and received flag.
 */
package com.hihonor.gamecenter.fallback.core.bean.floating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Constructor callers that omit giftReceived get false; both strings stay nullable.
 */
data class GiftGoodsBean(
    @SerializedName("merchIconUrl")
    @Expose
    var merchIconUrl: String?,
    @SerializedName("merchName")
    @Expose
    var merchName: String?,
    @SerializedName("giftReceived")
    @Expose
    var giftReceived: Boolean = false,
)
