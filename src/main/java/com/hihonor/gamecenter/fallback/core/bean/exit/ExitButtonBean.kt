package com.hihonor.gamecenter.fallback.core.bean.exit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 按钮
 */
data class ExitButtonBean(
    /**
     * 按钮code
     */
    @Expose
    @SerializedName("code")
    var code: String = "",

    /**
     * 按钮文字
     */
    @Expose
    @SerializedName("text")
    var text: String = "",

    /**
     * 按钮底色
     */
    @Expose
    @SerializedName("buttonColor")
    var buttonColor: String = "",

    /**
     * 文字颜色
     */
    @Expose
    @SerializedName("textColor")
    var textColor: String = "")
