package common

import java.net.URLEncoder

/** Text checks and encoding for the shared helpers. */
object TextUtil {

    /** Null, an empty string and the number 0 count as empty. */
    @JvmStatic
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Number -> value.toLong() == 0L
        else -> false
    }

    /** [first] then [second], each null written as "null". */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** [text] form-encoded as UTF-8; null gives an empty string. */
    @JvmStatic
    fun urlEncode(text: String?): String = URLEncoder.encode(text ?: "", "UTF-8")
}
