/*
 * Response reporting the remaining seconds inside an optional data block beside the base response
 * fields.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetRemainSeBean(
    var data: GetRemainSeInfo? = null
) : BaseRespBean() {

    /**
     * remainSeconds defaults to 0 when the key is absent, but an explicit JSON null yields null.
     */
    data class GetRemainSeInfo(
        @SerializedName("remainSeconds")
        @Expose
        var remainSeconds: Long? = 0,
    )
}
