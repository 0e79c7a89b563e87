package l0

import java.util.Locale

/** A locale's BCP 47 tag in the form a Unity player reads: canonical, with "_" between its parts. */
object LocaleTagFormatter {
    @JvmStatic
    fun toRawTag(locale: Locale): String = locale.toLanguageTag()

    @JvmStatic
    fun canonicalTag(tag: String): String = Locale.forLanguageTag(tag).toLanguageTag()

    @JvmStatic
    fun formatTag(tag: String): String = tag.replace('-', '_')
}
