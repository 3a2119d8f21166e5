package com.hihonor.gamecenter.fallback.core.bean

import com.serialization.json.annotations.JsonExposed
import com.serialization.json.annotations.JsonName

data class ConfigLoginResp(
    @JsonName(value = "activity")
    @JsonExposed
    var activity: GetActivitiesConfigResp? = null,

    @JsonName(value = "announcement")
    @JsonExposed
    var announcement: GetAnnouncementConfigResp? = null,

    @JsonName(value = "antiAddictionData")
    @JsonExposed
    var antiAddictionData: GetRemainSeBean? = null,

    @JsonName(value = "appUpdate")
    @JsonExposed
    var appUpdate: GetAppsUpdateResp? = null,

    @JsonName(value = "loginData")
    @JsonExposed
    var loginData: GetLoginHostBean? = null,

    @JsonName(value = "touristAmsCheck")
    @JsonExposed
    var touristAmsCheck: QuerySignByUdidResp? = null,

    @JsonName(value = "userAmsCheck")
    @JsonExposed
    var userAmsCheck: QuerySignByUidResp? = null,

    @JsonName(value = "sysConfig")
    @JsonExposed
    var sysConfig: SysConfigResp? = null
) : BaseRespBean()
