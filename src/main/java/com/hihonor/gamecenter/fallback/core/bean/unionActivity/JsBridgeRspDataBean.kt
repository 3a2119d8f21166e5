/*
 * Response echoing the JS request method and its pass-through parameters, marked failed until
 * isSuccess is set.
 */
package com.hihonor.gamecenter.fallback.core.bean.unionActivity

data class JsBridgeRspDataBean(
    //js请求方法
    var requestMethod: String = "",
    // js透传参数
    var requestInfoJson: String = "",
    //成功失败，0失败，1成功
    var isSuccess: String = "0",
)
