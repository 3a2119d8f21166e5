/*
 * Response wrapping a nullable list of UnionPluginSysConfig entries on top of BaseRespBean.
 */
package com.hihonor.gamecenter.fallback.core.bean

data class SysConfigResp(var data:List<UnionPluginSysConfig>? = null) : BaseRespBean()
