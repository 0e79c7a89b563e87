/*
 * Turns front-end page names into URLs and opens them in a web screen of the current activity. A
 * name resolves to a remote base URL when preferences hold one. Otherwise it resolves to an
 * index.html in the hot-update cache folder, if hot update is on and that file exists. Failing
 * both, it resolves to the copy bundled in the app assets. File-existence checks are remembered
 * per path, and the cache folder path is worked out once and kept on FeHotUpdateManager. Every URL
 * built from a page gets a fixed set of app-state query parameters, plus the caller's extras,
 * before navigation.
 */
package app.hotupdate

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.featureflag.FeatureFlag
import app.featureswitch.FeatureSwitch
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.navigation.action.WebActionArgs
import app.theme.ThemeConfig
import app.user.UserManager
import com.baidu.homework.common.net.core.HWNetwork
import com.quadalio.aihomework.arch.NavigationActivity
import app.chat.LogUtil2.logInfo
import java.io.File

object FeRouterHelper {

    // Whether a hot-update page file exists, keyed by its file URL
    private val htmlExistCache = HashMap<String, Boolean>()

    fun buildPageUrl(page: FePage, extraUrlQuery: Map<String, Any?>): String {
        val url = resolvePageUrl(page)
        return appendQueryParams(url, extraUrlQuery)
    }

    fun resolvePageUrl(page: FePage): String {
        return resolveHtmlUrl(page.pageName())
    }

    /** The address of the front-end page of that name, as a link naming it opens. */
    fun getOpenWebUrl(pageName: String): String = resolveHtmlUrl(pageName)

    /**
     * A non-blank base wins outright, so base B and name home give B/home.html and no local file
     * is checked.
     */
    private fun resolveHtmlUrl(htmlName: String): String {
        val overrideBaseUrl = AppPreferences.fePageBaseUrl
        val isLocalMode = overrideBaseUrl.isBlank()
        if (!isLocalMode) return "$overrideBaseUrl/$htmlName.html"
        // Only an explicit value of 0 turns hot update off; a missing config or switch leaves it
        // on.
        val hotUpdateDisabled = AppPreferences.initConfig?.appSwitchConfig?.hotUpdateSwitch == 0
        val hotUpdatePath = getFeHotUpdatePath()
        if (!hotUpdateDisabled && hotUpdatePath.isNotBlank()) {
            val cacheHtml = "$hotUpdatePath/${FeHotUpdateManager.hotUpdateFeModuleShaCache}/$htmlName/index.html"
            // The key holds the module sha, so a new sha gets a fresh file check. A true or false
            // already stored for a key is reused from then on.
            val exists = htmlExistCache[cacheHtml]
            return when (exists) {
                true -> cacheHtml
                false -> "file:///android_asset/chat/$htmlName/index.html"
                null -> {
                    htmlExistCache[cacheHtml] = File(cacheHtml.replace("file://", "")).exists()
                    if (htmlExistCache[cacheHtml] == true) {
                        cacheHtml
                    } else {
                        AnalyticsTracker.logEvent("HTML_NOT_EXIST", "htmlPath", cacheHtml)
                        "file:///android_asset/chat/$htmlName/index.html"
                    }
                }
            }
        }
        return "file:///android_asset/chat/$htmlName/index.html"
    }

    private fun getFeHotUpdatePath(): String {
        // Any stored value is returned, including the empty string kept after a failure, so the
        // lookup is not retried.
        FeHotUpdateManager.feHotUpdatePath?.let { return it }
        FeHotUpdateManager.feHotUpdatePath = try {
            val cacheDir = FeHotUpdateManager.cacheDir
            if (cacheDir == null) {
                ""
            } else {
                "file://${cacheDir.canonicalPath}".let { path ->
                    if (path.endsWith(File.separatorChar)) {
                        // A trailing separator is dropped so that appending /sha later does not
                        // produce a double slash.
                        path.substring(0, path.lastIndexOf(File.separatorChar))
                    } else {
                        path
                    }
                }
            }
        } catch (th: Throwable) {
            ""
        }
        logInfo("FeHotUpdateManager", "getFeHotUpdatePath = ${FeHotUpdateManager.feHotUpdatePath}")
        return FeHotUpdateManager.feHotUpdatePath.toString()
    }

    fun appendQueryParams(url: String, extraUrlQuery: Map<String, Any?>): String {
        val debuggingEnabled = FeatureSwitch.isEnabled(FeatureFlag.HYBRID_USE_DEBUGGING_ENABLED_NEW)
        val finalQuery = HashMap<String, String>().apply {
            put("appLanguageCode", AppPreferences.appLanguageCode)
            put("theme", if (ThemeConfig.isDarkMode) "dark" else "")
            put("auditSwitch", if (AppPreferences.initConfig?.auditSwitch == true) "1" else "0")
            put("darkMode", if (ThemeConfig.isDarkMode) "dark" else "")
            put("subscribeType", (UserManager.getUserLiveData().value?.subscribeType ?: 0).toString())
            put("ZybHideTitle", "1")
            put("ZybScreenFull", "1")
            put("CustomAppBar", "0")
            put("interactionStrategy", (AppPreferences.initConfig?.interactionStrategy ?: 0).toString())
            put("webviewDebugEnable", (if (debuggingEnabled) 1 else 0).toString())
            put("firstLaunchTime", AppPreferences.firstLaunchTime.toString())
            if (HWNetwork.isEnableTips()) {
                put("__tips__", "1")
            }
        }
        // Extras are added after the defaults, so on a shared key the caller's value replaces the
        // default one. The order of parameters is not fixed, since both maps are hashed.
        val queryParams = (finalQuery + extraUrlQuery).toList().map { "${it.first}=${it.second}" }.joinToString("&")
        // A URL that already has a query gets &, so page.html?a=1 becomes page.html?a=1&theme=…
        val delimiter = if (url.contains("?")) "&" else "?"
        return "$url$delimiter$queryParams"
    }

    fun openPage(page: FePage, extraUrlQuery: Map<String, Any?> = emptyMap()) {
        val bundle = Bundle()
        val targetUrl = buildPageUrl(page, extraUrlQuery)
        openWebFragment(bundle, targetUrl)
    }

    fun openWebPage(targetUrl: String) {
        val bundle = Bundle()
        openWebFragment(bundle, targetUrl)
    }

    /**
     * Navigation happens only when the tracked current activity is a NavigationActivity. Otherwise
     * the URL is logged and nothing opens.
     */
    fun openWebFragment(webFragmentBundle: Bundle, targetUrl: String) {
        val activity = ActivityTracker.getCurrentActivity()
        logInfo("FeRouterHelper", "targetUrl :$targetUrl")
        (activity as? NavigationActivity)?.navigate(
            WebActionArgs(webFragmentBundle, targetUrl)
        )
    }
}
