/*
 * H5 proxy response pairing a raw result string with an isSuccess flag defaulting to "0".
 */
package com.hihonor.gamecenter.fallback.core.bean.unionActivity

data class H5ProxyRspDataBean(
    // 后台响应数据
    var result: String = "",
    var isSuccess: String = "0"
)
