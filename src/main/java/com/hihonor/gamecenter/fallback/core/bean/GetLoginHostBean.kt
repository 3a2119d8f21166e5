/*
 * Gson model of a login-host response: the outer bean's data holds account info, which nests a
 * union token and real-name status. SerializedName ties each field to its JSON key, and Expose
 * lets a Gson that requires it include every field.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can then build this bean and leave data null when the key is missing.
 */
data class GetLoginHostBean(

    @Expose
    @SerializedName("data")
    var data: GetLoginHostInfo? = null

):BaseRespBean(){
    /**
     * Missing keys keep these defaults, so firstLogin reads false and realNameAuthMode 0, while
     * unionToken and realInfo stay null and need checks before use.
     */
    data class GetLoginHostInfo(
        @Expose
        @SerializedName("appId")
        var appId:String? = null,
        @Expose
        @SerializedName("country")
        var country:String? = null,
        @Expose
        @SerializedName("userAccount")
        var userAccount:String? = null,
        @Expose
        @SerializedName("displayName")
        var displayName:String? = null,   //昵称
        @Expose
        @SerializedName("headPictureURL")
        var headPictureURL:String? = null,  //头像
        @Expose
        @SerializedName("unionToken")
        var unionToken:GetUnionToken? = null,  //token
        @Expose
        @SerializedName("realInfo")
        var realInfo:GetRelInfo? = null,  //实名认证信息
        @Expose
        @SerializedName("firstLogin")
        var firstLogin:Boolean? = false,  //是否首次登录
        @Expose
        @SerializedName("realNameAuthMode")
        var realNameAuthMode:Int? = 0,  //实名认证的方式

    )

    //token
    data class GetUnionToken(
        @Expose
        @SerializedName("openId")
        var openId:String? = null,
        @Expose
        @SerializedName("token")
        var token:String? = null,
        @Expose
        @SerializedName("unionId")
        var unionId:String? = null,
        @Expose
        @SerializedName("expireTimeout")
        var expireTimeout:Long? = 0L  //token 过期时间
    )
    //实名认证信息
    data class GetRelInfo(
        @Expose
        @SerializedName("hasRealName")
        var hasRealName:Boolean? = false,
        @Expose
        @SerializedName("isAdult")
        var isAdult:Boolean? = false,
    )


}
