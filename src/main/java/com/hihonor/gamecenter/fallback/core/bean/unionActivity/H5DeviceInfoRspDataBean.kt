/*
 * Device state for an H5 page, all strings defaulting to empty.
 */
package com.hihonor.gamecenter.fallback.core.bean.unionActivity

data class H5DeviceInfoRspDataBean(
    //屏幕方向
    var orientation: String = "",
    //屏幕类型
    var deviceType: String = "",
    //折叠屏展开收起状态
    var foldingScreenFullStatus: String = ""
)
