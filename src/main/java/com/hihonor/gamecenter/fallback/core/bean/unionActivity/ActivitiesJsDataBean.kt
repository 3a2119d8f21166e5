/*
 * Carries a checked value as a string, empty by default.
 */
package com.hihonor.gamecenter.fallback.core.bean.unionActivity

data class ActivitiesJsDataBean(
    var checked: String = ""
)
