/*
 * Describes one H5 report event: its id, an argument string, and maintenance and timeliness flags.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.SerializedName

data class H5ReportBean(
    @SerializedName("args")
    val args: String,

    @SerializedName("eventId")
    val eventId: String,

    @SerializedName("isMaintenance")
    val isMaintenance: Boolean,

    @SerializedName("isTimely")
    val isTimely: Boolean,
)
