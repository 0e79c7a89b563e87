// Smallest version of the first-commit app/hotupdate/events/PushUtils.kt (the push part's link
// helper), for the debug panel's open-web item; it goes when that file is built.
package app.hotupdate.events

import android.net.Uri
import android.text.TextUtils
import app.hotupdate.FeRouterHelper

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
}
