/*
 * Holds timestamp and trace ID strings that Gson maps to the x-ra-timestamp and x-ra-traceid keys.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignHeaderBean(
    @SerializedName("x-ra-timestamp")
    var timestamp:String?="",

    @SerializedName("x-ra-traceid")
    var traceId: String?=""
): Serializable
