/*
 * Response model whose nested data carries only an isLogin flag, which defaults to false when
 * absent.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetLoginHostOutBean(
    var data: GetLoginHostOutInfo? = null
) :BaseRespBean(){
    data class GetLoginHostOutInfo(
        @Expose
        @SerializedName("isLogin")
        var isLogin: Boolean? = false
    )

}
