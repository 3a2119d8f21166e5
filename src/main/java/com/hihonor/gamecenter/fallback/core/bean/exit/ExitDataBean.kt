package com.hihonor.gamecenter.fallback.core.bean.exit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 退出弹窗信息配置
 */
data class ExitDataBean(
    /**
     * 前弹窗背景图图片
     */
    @Expose
    @SerializedName("backgroundImage")
    var backgroundImage: String = "",

    /**
     * 前弹窗按钮跳转的链接
     */
    @Expose
    @SerializedName("link")
    var link: String = "",

    /**
     * 前弹窗id
     */
    @Expose
    @SerializedName("id")
    var id: String = "",

    /**
     * 前弹窗曝光次数
     */
    @Expose
    @SerializedName("exposeCount")
    var exposeCount: Int = 0,

    /**
     * 前弹窗数据版本号
     */
    @Expose
    @SerializedName("version")
    var version: String = "",

    /**
     * 前弹窗按钮
     */
    @Expose
    @SerializedName("buttons")
    var buttons: MutableList<ExitButtonBean>? = null,

    /**
     * 是否展示今日不再提醒按钮
     */
    @Expose
    @SerializedName("todayReminderIsOpen")
    var todayReminderIsOpen: Boolean = true,

    /**
     * 前弹窗按钮的跳转类型
     */
    @Expose
    @SerializedName("jumpType")
    var jumpType: Int = 0,

    /**
     * 用户是否已登录
     */
    @Expose
    @SerializedName("isLogin")
    var isLogin: Boolean  = false,

    /**
     * 游戏中心apk的下载链接
     */
    @Expose
    @SerializedName("gameCenterDownloadUrl")
    var gameCenterDownloadUrl: String = "",
    /**
     * 是否选中
     */
    @Expose
    @SerializedName("isCheckBoxChecked")
    var isCheckBoxChecked: Boolean = false,
    /**
     * 弹窗最后展示的时间
     */
    @Expose
    @SerializedName("exitDialogLastShowTime")
    var exitDialogLastShowTime: Long = 0L,
    /**
     * 有效时间
     */
    @Expose
    @SerializedName("validTime")
    var validTime: Long = 0L,
    /**
     * 剩余次数
     */
    @Expose
    @SerializedName("remainCount")
    var remainCount: Int = 0,
    /**
     * 扩展字段
     */
    @Expose
    @SerializedName("extendData")
    var extendData: String = ""
) {
}
