/*
 * Holds a real-name activity prize-grant result and tip text; absent keys keep the 0 and empty
 * defaults.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RealNameActivityBean(
    @Expose
    @SerializedName("grantPrizeResult")
    var grantPrizeResult: Int = 0,
    @Expose
    @SerializedName("tips")
    var tips: String = ""
)
