package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 公告列表
 */
data class UnionAnnouncements(
    @Expose
    @SerializedName("shieldLogic")
    var shieldLogic: Int = 0,
    @Expose
    @SerializedName("authCheck")
    var authCheck: Boolean? = false,
    @Expose
    @SerializedName("beginTime")
    var beginTime: Long? = 0,
    @Expose
    @SerializedName("contentName")
    var contentName: String? = null,
    @Expose
    @SerializedName("contentType")
    var contentType: Int? = 0,
    @Expose
    @SerializedName("displayRedPoint")
    var displayRedPoint: Boolean? = false,
    @Expose
    @SerializedName("endTime")
    var endTime: Long? = 0,
    @Expose
    @SerializedName("id")
    var id: Long? = 0,
    @Expose
    @SerializedName("imageURL")
    var imageURL: String? = null,
    @Expose
    @SerializedName("linkURL")
    var linkURL: String? = null,
    @Expose
    @SerializedName("managerSmallImageUrl")
    var managerSmallImageUrl: String? = null,
    @Expose
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @Expose
    @SerializedName("horizonImageURL")
    var horizonImageURL: String? = null,
    @Expose
    @SerializedName("jumpType")
    var jumpType: Int = 0,
    var isCheck:Boolean = false
)
