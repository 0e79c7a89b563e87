package app.hybrid

import app.chat.LogUtil2

/** String building and the prefix + value log lines. */
object StringFormatter {

    /** The parts joined as text ("null" for a null part). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = startBuilder(*parts).toString()

    @JvmStatic
    fun startBuilder(vararg parts: Any?): StringBuilder {
        val sb = StringBuilder()
        for (p in parts) sb.append(p)
        return sb
    }

    @JvmStatic
    fun appendStrings(sb: StringBuilder, vararg parts: Any?): StringBuilder {
        for (p in parts) sb.append(p)
        return sb
    }

    /** Logs [prefix] followed by [value] under [tag]. */
    @JvmStatic
    fun logPrefixed(prefix: String?, value: Any?, tag: String?) = LogUtil2.log(prefix, value, tag)

    @JvmStatic
    fun concatWithInfo(prefix: String?, value: Any?, tag: String?) = LogUtil2.log(prefix, value, tag)

    /** Logs all parts but the last joined, under the last one as tag. */
    @JvmStatic
    fun logJoined(vararg parts: Any?) {
        if (parts.isEmpty()) return
        LogUtil2.log(parts.last()?.toString(), concat(*parts.copyOfRange(0, parts.size - 1)))
    }
}
