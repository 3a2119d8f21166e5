/*
 * H5 proxy request; reqJson has no default and must be supplied.
 */
package com.hihonor.gamecenter.fallback.core.bean.unionActivity

data class H5ProxyReqDataBean(
    //游戏中心规定网络请求方式
    var requestMethod: String = "",
    //请求url
    var url: String = "",
    //请求参数
    var reqJson: String
)
