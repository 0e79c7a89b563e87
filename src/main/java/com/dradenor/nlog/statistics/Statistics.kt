package com.dradenor.nlog.statistics

import com.dradenor.nlog.core.NLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Statistics events: an event id and key/value pairs, recorded through [NLog] together with the
 * global properties.
 */
object Statistics {

    /** The parameter that names the hit type of an event. */
    const val BD_STATISTICS_PARAM_HITTYPE = "hitType"

    private val globalProperties = ConcurrentHashMap<String, String>()

    /** A property sent with every later event; null removes it. */
    @JvmStatic
    fun setGlobalProperties(key: String, value: String?) {
        if (value == null) globalProperties.remove(key) else globalProperties[key] = value
    }

    /** A statistics event; [params] are key, value, key, value ... (an odd last key gets ""). */
    @JvmStatic
    fun onNlogStatEvent(eventId: String, vararg params: String?) = record(eventId, "stat", params)

    /** A click event, with parameters as in [onNlogStatEvent]. */
    @JvmStatic
    fun onNlogClkEvent(eventId: String, vararg params: String?) = record(eventId, "clk", params)

    private fun record(eventId: String, type: String, params: Array<out String?>) {
        val map = LinkedHashMap<String, String?>(globalProperties)
        map[BD_STATISTICS_PARAM_HITTYPE] = type
        var i = 0
        while (i < params.size) {
            val key = params[i]
            if (key != null) map[key] = params.getOrNull(i + 1)
            i += 2
        }
        NLog.onEvent(eventId, map)
    }
}
