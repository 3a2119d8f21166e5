/*
 * Holds a URL string for opening a browser, defaulting to empty.
 */
package com.hihonor.gamecenter.fallback.core.bean.unionActivity

data class ActivitiesJsOpenBrowserDataBean(
    var url: String = ""
)
