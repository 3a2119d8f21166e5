/*
 * Response wrapper adding a nullable NewApkInfoBean payload to the BaseRespBean fields.
 */
package com.hihonor.gamecenter.fallback.core.bean

data class ApkDownloadInfoBean(var data: NewApkInfoBean?):BaseRespBean()
