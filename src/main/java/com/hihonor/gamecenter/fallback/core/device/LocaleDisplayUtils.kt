/*
 * Groups device, locale, country and formatting helpers, most of which read
 * AppContextHolder.appContext rather than taking a context argument, so that context must be
 * available before they run. Country logic has two separate sources: the GRS issue country, which
 * drives isOverseas, getCountryCode and resolveCountryCode, and system properties, which drive
 * getDeviceCountryCode. The only mutable state is the last click timestamp that isFastClick keeps.
 */
package com.hihonor.gamecenter.fallback.core.device

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.hihonor.framework.common.SystemPropUtils
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.gamecenter.fallback.core.AppContextHolder
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import java.util.Locale
import java.util.regex.Pattern

object LocaleDisplayUtils {
    private val TAG = LocaleDisplayUtils::class.java.simpleName
    /**
     * Wall-clock time of the previous isFastClick call, shared by every caller; it starts at 0, so
     * the first call is never reported as fast.
     */
    private var lastClickTime: Long = 0

    /**
     * Reports whether less than 1000 ms have passed since the previous call and always records
     * this call's time, so calls at t, t+800 and t+1700 give false, true, true, because each gap
     * is measured from the call just before it.
     */
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        val isFast = timeD < 1000
        lastClickTime = time
        return isFast
    }

    /**
     * Picks the largest binary unit the size reaches and prints one decimal, dropping the decimal
     * once the MB or KB value exceeds 100: 1536 gives 1.5 KB and 157286400 gives 150 MB. The KB
     * branch needs strictly more than 1024, so exactly 1024 prints as 1024 B, and negative sizes
     * also fall to bytes. String.format uses the default locale, so the decimal separator follows
     * the device language.
     */
    fun formatFileSize(size: Long): String {
        val kb: Long = 1024
        val mb = kb * 1024
        val gb = kb * 1024 * 1024
        return when {
            size >= gb -> {
                String.format("%.1f GB", size.toFloat() / gb)
            }

            size >= mb -> {
                val s = size.toFloat() / mb
                String.format(if (s > 100) "%.0f MB" else "%.1f MB", s)
            }

            size > kb -> {
                val s = size.toFloat() / kb
                String.format(if (s > 100) "%.0f KB" else "%.1f KB", s)
            }

            else -> {
                String.format("%d B", size)
            }
        }
    }


    /**
     * 获取GRS region（issueCountry）。
     */
    fun getCountryCode(): String {
        return getIssueCountryCode2()
    }

    /**
     * Resolve the country code: CN for non-overseas devices, the GRS region when allowed or when the given code is empty.
     */
    fun resolveCountryCode(countryCode: String, isAllowInland: Boolean): String {
        // For example, an overseas device called with "DE" and isAllowInland false keeps "DE", but
        // the same call with an empty code returns the GRS region. isOverseas and the lookup each
        // query GRS, so one call can read the region twice.
        var countryCode1 = countryCode
        if (isOverseas()) { // overseas
            if (isAllowInland || TextUtils.isEmpty(countryCode1)) {
                countryCode1 = getIssueCountryCode2() // Get from grs
            }
        } else {
            countryCode1 = "CN" // Non-overseas, always CN
        }
        return countryCode1
    }

    /**
     * 获取系统语言信息。
     */
    fun getSystemLocale(): Locale {
        // Before API 24 only the default Locale exists; from API 24 on, the first entry of the
        // default LocaleList, the user's top preferred locale, is used.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale.getDefault()
        } else {
            LocaleList.getDefault()[0]
        }
    }

    fun isDarkMode(): Boolean {
        // Non-zero only when the night bit of the application context's uiMode is set; an
        // activity's own configuration is not consulted.
        val darkModeFlag =
            (AppContextHolder.appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES)
        return darkModeFlag != 0
    }

    /**
     * Whether the layout direction is right-to-left.
     */
    fun isRtl(context: Context? = null): Boolean {
        // Falls back to the application context when none is given, so a screen with its own
        // configuration should pass itself.
        val grc = context ?: AppContextHolder.appContext
        return View.LAYOUT_DIRECTION_RTL == grc.resources.configuration.layoutDirection
    }

    fun localizeText(context: Context? = null, text: String?): String? {
        // Only RTL layouts with non-empty text are changed, and the text is treated as
        // left-to-right so that embedded Latin text or digits keep their order. Null, empty or LTR
        // input comes back unchanged.
        if (isRtl(context)) {
            if (!text.isNullOrEmpty()) {
                // Wrap the text with direction marks for RTL layouts
                return BidiFormatter.getInstance()
                    .unicodeWrap(text, TextDirectionHeuristics.LTR)
            }
        }
        return text
    }

    fun getLanguageTag() : String {
        var lang = getSystemLocale().language
        val country = getSystemLocale().country
        // Chinese locales get a region-qualified tag: TW and HK are kept and any other region
        // becomes zh-CN. Other languages return only the language code, such as en for en-US, and
        // an empty language also falls back to zh-CN.
        return if (lang == "zh") {
            if (country == "TW") {
                lang = "zh-TW"
            } else if (country == "HK") {
                lang = "zh-HK"
            } else {
                lang = "zh-CN"
            }
            lang
        } else {
            if (lang.isEmpty()) {
                lang = "zh-CN"
            }
            lang
        }
    }

    /**
     * Null, empty or whitespace-only text gives false; otherwise the whole string must be ASCII
     * digits, so "0042" is true while "-1", "1.5" and " 12 " are false.
     */
    fun isNumeric(text: String?): Boolean {
        val result: Boolean
        if (!isBlank(text)) {
            val pattern = Pattern.compile("[0-9]*")
            result = pattern.matcher(text).matches()
        } else {
            result = false
        }
        return result
    }

    @JvmStatic
    fun isBlank(text: String?): Boolean {
        // Null and empty count as blank. Otherwise the text is blank when trimming every character
        // at or below the space code point leaves nothing, so tabs and newlines are trimmed but
        // non-breaking spaces are not.
        var f = true
        if (!text.isNullOrEmpty()) {
            // Trim control characters and spaces before checking
            f = TextUtils.isEmpty(text.trim { it <= ' ' })
        }
        return f
    }

    /**
     * Divides by the application display density and adds 0.5 before truncating, which rounds
     * non-negative results to the nearest dp. At density 3.0, 100 px becomes 33.83, which
     * truncates to 33.
     */
    fun pxToDp(pxValue: Float): Int {
        val scale = AppContextHolder.appContext.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Uses the same rounding in the other direction: at density 2.75, 10 dp becomes 27.5 plus 0.5,
     * so 28 px.
     */
    fun dpToPx(dpValue: Int): Int {
        val scale = AppContextHolder.appContext.resources.displayMetrics.density
        return (dpValue.toFloat() * scale + 0.5f).toInt()
    }

    fun dpToPxFloat(dpValue: Float): Int {
        val scale = AppContextHolder.appContext.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Uses the given context's density instead of the application one, which matters when the two
     * configurations differ.
     */
    fun dpToPxWithContext(context: Context,dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
    /**
     * Parse versionCodeInt
     */
    fun parseVersionCodeInt(versionCode: String): Int {
        // Empty input, non-numeric text and values outside the Int range all return 0, so
        // "2147483648" and "12a" both give 0, just as "0" does.
        if (TextUtils.isEmpty(versionCode)) {
            return 0
        }
        return try {
            versionCode.toInt()
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Parse versionCodeLong
     */
    fun parseVersionCodeLong(versionCode: String): Long {
        // Follows the same rules as parseVersionCodeInt but with the Long range, so "2147483648"
        // parses here while the Int version returns 0.
        if (TextUtils.isEmpty(versionCode)) {
            return 0
        }
        return try {
            versionCode.toLong()
        } catch (e: Throwable) {
            0
        }
    }

    fun isHonorBrand(): Boolean {
        val brand = Build.BRAND.uppercase(Locale.ROOT)
        // Upper-casing with Locale.ROOT keeps the comparison independent of the device locale.
        return TextUtils.equals("HONOR", brand) || TextUtils.equals("RONGYAO", brand)
    }

    fun isGameCenterInstalled(): Boolean {
        return isPackageInstalled("com.hihonor.gamecenter")
    }

    fun isAppMarketInstalled(): Boolean {
        return isPackageInstalled("com.hihonor.appmarket")
    }

    fun isHonorIdInstalled(): Boolean {
        return isPackageInstalled("com.hihonor.id")
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed or
            // not visible to this app, and that case maps to false; any other exception reaches
            // the caller.
            AppContextHolder.appContext.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * @return true if the GRS issue country code is not CN.
     */
    fun isOverseas(): Boolean {
        // Any region other than exactly "CN" counts as overseas, and the comparison is
        // case-sensitive.
        return !TextUtils.equals(getIssueCountryCode2(), "CN")
    }

    // Get Status Bar Height
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimen by name at runtime; a missing resource gives id 0, and the
        // method then returns 0 instead of throwing.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    // Get Screen Height
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // getRealMetrics reports the full display size, including the areas taken by system bars,
        // in the current orientation.
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }

    // Get Screen width
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.widthPixels
    }

    // Reads the country from the system properties; "UNKNOWN" when it is not usable
    private fun getCountryFromSystemProp(): String {
        var countryIso = "UNKNOWN"
        // The second property is read only when the first one returns the UNKNOWN default.
        var countryCode =
            SystemPropUtils.getProperty("get", "msc.sys.country", "android.os.SystemProperties", "UNKNOWN")
        if ("UNKNOWN" == countryCode) {
            countryCode =
                SystemPropUtils.getProperty("get", "ro.hw.country", "android.os.SystemProperties", "UNKNOWN")
        }
        // eu and la stay UNKNOWN; uk maps to lowercase gb, normal passes through unchanged, and
        // any other two-character value is returned as read, with no change of case. Values of any
        // other length stay UNKNOWN.
        if (!TextUtils.equals("eu", countryCode) && !TextUtils.equals("la", countryCode)) {
            if (TextUtils.equals("uk", countryCode)) {
                SDKLog.INSTANCE.i(TAG, "special country of UK to map GB.")
                countryIso = "gb"
            } else if (TextUtils.equals("normal", countryCode)) {
                countryIso = countryCode
            } else if (countryCode != null && countryCode.length == 2) {
                countryIso = countryCode
            }
        }
        return countryIso
    }

    /**
     * 获取设备当前国家。
     *
     * @return the system country, CN when unknown, MY for "normal"
     */
    fun getDeviceCountryCode(): String {
        // For example, a property of uk yields gb, eu yields CN through the UNKNOWN fallback, and
        // normal yields MY.
        var originCountry = getCountryFromSystemProp()
        // No country in the system properties, default to CN
        if (TextUtils.equals("UNKNOWN", originCountry)) {
            originCountry = "CN"
        }
        if (TextUtils.equals("normal",originCountry)){
            originCountry = "MY"
        }
        return originCountry
    }

    /**
     * 获取国家地区（GRS issue country）。
     */
    fun getIssueCountryCode2(): String {
        // Every helper that reports the GRS region goes through this call, so each of them queries
        // GRS again with the application context.
        return GrsApp.getInstance().getIssueCountryCode(AppContextHolder.appContext)
    }


    /**
     * 全屏
     */
    fun setImmersiveMode(view: View?) {
        if (view != null) {
            try {
                // Sticky immersive mode hides both the status bar and the navigation bar; a swipe
                // shows them temporarily, and they then hide again.
                view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } catch (ex: Exception) {
                // 忽略异常
            }
        }
    }

    fun setIntentPackage(intent: Intent, packageName: String): Boolean {
        // Returns false and logs instead of throwing when setPackage fails, so the caller can
        // decide whether to send the intent without an explicit package.
        return try {
            intent.setPackage(packageName)
            true
        } catch (t: Throwable) {
            IpcLogger.INSTANCE.error(TAG, "setPackage error: ${t.message}")
            false
        }
    }

    fun isHttpUrl(deepLink: String?): Boolean {
        if (deepLink.isNullOrEmpty()) return false
        val scheme = Uri.parse(deepLink).scheme
        return scheme.equals("http", true) || scheme.equals("https", true)
    }

}
