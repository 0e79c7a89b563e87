// Smallest version of the first-commit app/hotupdate/events/PushUtils.kt (the push part's link
// helper), for the debug panel's open-web item and MainActivity's link routing; it goes when that
// file is built.
package app.hotupdate.events

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.hotupdate.FeRouterHelper
import app.launch.ActivityTracker
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.MainActivity

object PushUtils {

    /** Web domains whose links open in the app: the app's own, which come with the real file; none here. */
    val trustedWebDomains = arrayListOf<String>()

    /**
     * The page address of a "zyb://h5-chat-atp-global/page/pages/NAME/index?query" link, null when
     * it names no page; any other link is handed back as it is. (The real file also adds the user's
     * parameters to the subscription-center page.)
     */
    fun resolveZybUrl(zybUrl: String?): String? {
        if (zybUrl == null) return ""
        if (zybUrl.startsWith("zyb://")) {
            val pageName = Regex("zyb://h5-chat-atp-global/page/pages/(.*?)/index").find(zybUrl)
                ?.groupValues?.get(1)?.takeIf { it.isNotBlank() } ?: return null
            val queryBody = runCatching { Uri.parse(zybUrl).query }.getOrNull() ?: ""
            return FeRouterHelper.getOpenWebUrl(pageName) + "?$queryBody"
        }
        return zybUrl
    }

    /** A zyb link, or an http(s) link to one of the trusted domains or their subdomains. */
    fun isSupportedUrl(scheme: String?, linkUrl: String?): Boolean {
        if (linkUrl == null) return false
        if (TextUtils.equals(scheme, "zyb")) return true
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            val host = runCatching { Uri.parse(linkUrl).host }.getOrNull()?.lowercase() ?: return false
            return trustedWebDomains.any { host == it || host.endsWith(".$it") }
        }
        return false
    }

    /**
     * The real file's link routing without its app pages (camera, tabs, faster answer, subscribe,
     * which stay with the real file): app://qai/floatSearch opens the floating search settings when
     * the link came while offline, a zyb or trusted web link opens in the web page, another web link
     * goes to the system's viewer, and anything else opens the main screen.
     */
    fun buildPushIntent(activity: Context?, linkUrl: String?, isOnline: Boolean): Intent? {
        if (activity == null || TextUtils.isEmpty(linkUrl)) return null
        val uri = runCatching { Uri.parse(linkUrl) }.getOrNull() ?: return null
        val scheme = uri.scheme
        if (TextUtils.equals(scheme, "app")) {
            if (uri.host == "qai" && uri.path == "/floatSearch" && !isOnline) {
                (ActivityTracker.getCurrentActivity() as? NavigationActivity)?.navigateTo(MainDirections.actionGlobalCaptureSettingFragment(0))
            }
            return null
        }
        if (isSupportedUrl(scheme, linkUrl)) {
            val targetUrl = if (scheme == "zyb") resolveZybUrl(linkUrl) else linkUrl
            if (targetUrl != null) FeRouterHelper.openWebPage(targetUrl)
            return null
        }
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) return Intent(Intent.ACTION_VIEW, uri)
        return Intent(activity, MainActivity::class.java)
    }
}
