package urlparam

import android.net.Uri

/** Values of a url's query. */
object UrlParamUtil {

    /** The query value [key] of [url] as a number, or [defaultValue] when it is missing or not a number. */
    @JvmStatic
    fun getInt(defaultValue: Int, url: String, key: String): Int =
        runCatching { Uri.parse(url).getQueryParameter(key)?.toInt() }.getOrNull() ?: defaultValue
}
