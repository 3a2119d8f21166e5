package com.hihonor.gamecenter.fallback.core.bean

//{"downloadUrl":"string","forceUpdate":true,"sign":"string","versionCode":0,"versionName":"string"}
data class NewApkInfoBean(
    var downloadUrl: String,
    var sign: String,
    var versionName: String,
    var versionCode: Long,
    var forceUpdate: Boolean
)
