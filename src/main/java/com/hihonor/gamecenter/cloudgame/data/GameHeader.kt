/*
 * Carries nine strings of a game request header, each mapped by Gson to a same-named JSON key, and
 * is Java-serializable.
 */
package com.hihonor.gamecenter.cloudgame.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is non-null with no default, so Kotlin callers must pass all nine; the version
 * codes are strings too.
 */
data class GameHeader(
    @Expose @SerializedName("openid") val openid: String,
    @Expose @SerializedName("token") val token: String,
    @Expose @SerializedName("unionId") val unionId: String,
    @Expose @SerializedName("sessionId") val sessionId: String,
    @Expose @SerializedName("clientPackageName") val clientPackageName: String,
    @Expose @SerializedName("clientVersionName") val clientVersionName: String,
    @Expose @SerializedName("clientVersionCode") val clientVersionCode: String,
    @Expose @SerializedName("gameSdkVersionName") val gameSdkVersionName: String,
    @Expose @SerializedName("gameSdkVersionCode") val gameSdkVersionCode: String
) : Serializable
