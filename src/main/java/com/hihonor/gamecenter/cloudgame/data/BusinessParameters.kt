/*
 * Gson-serializable parameters naming the user, session and calling client for a cloud game
 * message, each under the JSON key given by @SerializedName. Every field carries @Expose, so all
 * are kept when Gson is built to skip fields without that annotation.
 */
package com.hihonor.gamecenter.cloudgame.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and defaults to null, so a JSON object lacking any key still
 * deserializes, leaving that property null.
 */
data class BusinessParameters(
    @Expose
    @SerializedName("openid")
    val openid: String? = null,
    @Expose
    @SerializedName("token")
    val token: String? = null,
    @Expose
    @SerializedName("unionId")
    val unionId: String? = null,
    @Expose
    @SerializedName("sessionId")
    val sessionId: String? = null,
    /**
     * client args
     */
    @Expose
    @SerializedName("clientPackageName")
    val clientPackageName: String? = null,
    @Expose
    @SerializedName("clientVersionName")
    val clientVersionName: String? = null,
    @Expose
    @SerializedName("clientVersionCode")
    val clientVersionCode: String? = null,
    @Expose
    @SerializedName("messageId")
    val messageId: String? = null
)
