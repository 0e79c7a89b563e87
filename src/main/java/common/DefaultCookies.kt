package common

/** Cookies that each of the app's web hosts gets along with the login ones; the app adds none of its own. */
object DefaultCookies {
    @JvmField
    val cookies = ArrayList<String>()
}
