/*
 * Holds one activity entry that Gson reads from or writes to JSON, mapping each annotated property
 * to the JSON key of the same name. Since every constructor parameter has a default, Kotlin adds a
 * no-argument constructor, so keys missing from the JSON keep those defaults.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnionActivities(
    /**
     * 活动是否限制可见性
     */
    @Expose
    @SerializedName("shieldLogic")
    var shieldLogic: Int = 1,

    /**
     * 活动参与次数限制
     */
    @Expose
    @SerializedName("totalLimit")
    var totalLimit: Int = 0,

    /**
     * 活动每天参与次数限制
     */
    @Expose
    @SerializedName("dailyLimit")
    var dailyLimit: Int = 0,

    /**
     * 点击活动是否需要校验
     */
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

    /**
     * 用户账户下是否有红点提醒
     */
    @Expose
    @SerializedName("displayRedPoint")
    var displayRedPoint: Boolean? = false,

    @Expose
    @SerializedName("endTime")
    var endTime: Long? = 0,

    /**
     * 活动id
     */
    @Expose
    @SerializedName("id")
    var id: String? = "",
    /**
     * 图片URL
     */
    @Expose
    @SerializedName("imageURL")
    var imageURL: String? = null,
    /**
     * 活动跳转URL
     */
    @Expose
    @SerializedName("linkURL")
    var linkURL: String? = null,
    /**
     * 游戏管家服务活动小图标URL
     */
    @Expose
    @SerializedName("managerSmallImageUrl")
    var managerSmallImageUrl: String? = null,

    /**
     * 活动副标题
     */
    @Expose
    @SerializedName("subTitle")
    var subTitle: String? = null,

    @Expose
    @SerializedName("customButton")
    var customButton: Int = 0,

    /**
     * 活动自定义跳转URL
     */
    @Expose
    @SerializedName("customButtonLinkUrl")
    var customButtonLinkUrl: String? = null,

    /**
     * 活动自定义跳转按钮名称
     */
    @Expose
    @SerializedName("customButtonName")
    var customButtonName: String? = null,
    /**
     * 活动横版图片URL
     */
    @Expose
    @SerializedName("horizonImageURL")
    var horizonImageURL: String? = null,

    /**
     * 活动跳转类型
     */
    @Expose
    @SerializedName("jumpType")
    var jumpType: Int = 0,
    var isCheck: Boolean = false
)
