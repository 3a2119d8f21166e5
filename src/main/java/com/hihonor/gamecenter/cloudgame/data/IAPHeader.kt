/*
 * Carries appId, cpId and packageName as required strings, which Gson maps to same-named JSON
 * keys; the class is Java-serializable.
 */
package com.hihonor.gamecenter.cloudgame.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IAPHeader(
    @Expose @SerializedName("appId") val appId: String,
    @Expose @SerializedName("cpId") val cpId: String,
    @Expose @SerializedName("packageName") val packageName: String
) : Serializable
