package codec

/**
 * The calls that read the app's hidden strings. No decoder ships with the app: [decode] gives an
 * empty string for every hidden string, and text passed in is handed back as it came.
 */
object StringDecoder {
    @JvmStatic
    fun decode(data: ByteArray?, key: ByteArray?): String = ""

    @JvmStatic
    fun decode(text: String?): String? = text
}
