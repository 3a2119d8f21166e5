/*
 * Gson envelope for a cloud game message: an Int code and state, a header and body string, and
 * optional BusinessParameters nested under "businessParameters".
 */
package com.hihonor.gamecenter.cloudgame.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names businessHeader and businessBody map to the JSON keys "header" and "body".
 */
data class CloudGameMessage(
    @Expose
    @SerializedName("messageCode")
    val messageCode: Int,
    @Expose
    @SerializedName("state")
    val state: Int,
    @Expose
    @SerializedName("header")
    val businessHeader: String,
    @Expose
    @SerializedName("body")
    val businessBody: String,
    @Expose
    @SerializedName("businessParameters")
    val businessParameters: BusinessParameters? = null
) {
    /**
     * REQUEST and FAILURE_RESPONSE are both 1, so the value alone cannot tell them apart.
     */
    companion object {
        const val REQUEST = 1
        const val SUCCESS_RESPONSE = 0
        const val FAILURE_RESPONSE = 1
    }
}
