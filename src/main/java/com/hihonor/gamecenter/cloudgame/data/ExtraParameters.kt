/*
 * Holds two optional strings that Gson maps to JSON keys of the same name; both default to null,
 * so an empty instance is valid.
 */
package com.hihonor.gamecenter.cloudgame.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraParameters(
    @Expose @SerializedName("activityVisibleStatus") val activityVisibleStatus: String? = null,
    @Expose @SerializedName("cloudGameSource") val cloudGameSource: String? = null
) : Serializable
