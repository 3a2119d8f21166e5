/*
 * Gson-mapped holder for configuration text and image links, where each property is read from or
 * written to the JSON key named in its annotation.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys absent
 * from the JSON leave the tip texts empty and the image URLs null.
 */
data class  ConfigContent(
    @SerializedName("cancelLoginTips")
    @Expose
    var cancelLoginTips: String = "",
    @SerializedName("cancelRealauthTips")
    @Expose
    var cancelRealauthTips: String = "",
    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null,
    @SerializedName("horizonImageURL")
    @Expose
    var horizonImageURL: String? = null,
)
