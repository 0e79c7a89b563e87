package hostconfig

import android.net.Uri
import app.launch.AppPreferences
import common.HostProvider

/** The app's service hosts: the business domain (the base-URL setting) and the hosts named apart from it. */
class HostProviderImpl : HostProvider {
    companion object {
        /** A service's own host by name ("passport", "antispam" ...); a name not held uses the base URL. */
        @JvmField
        val hostMap = HashMap<String, String>()

        /** The domains whose pages get the login cookie: the business domain's host. */
        val cookieDomains: List<String>
            get() = listOfNotNull(Uri.parse(AppPreferences.baseUrl()).host)

        private val cookieHosts = HashMap<String, String>()

        /** Remembers the cookie domain under which [host] last got the login cookie. */
        fun putCookie(host: String?, cookieDomain: String) {
            if (host != null) cookieHosts[host] = cookieDomain
        }
    }
}
