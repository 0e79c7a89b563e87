package com.dradenor.nlog.core

import android.content.Context
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The event log: [Statistics][com.dradenor.nlog.statistics.Statistics] hands each event here, it
 * is written as one JSON line by [NStorage] and sent later by the [Uploader].
 * Settings: "onlywifi" (send on Wi-Fi only), "uploadUrl" (where files are sent), "sendInterval"
 * (seconds between timed sends).
 */
object NLog {

    @JvmStatic
    lateinit var context: Context
        private set

    private val settings = ConcurrentHashMap<String, Any>()

    @JvmStatic
    val isInitialized: Boolean get() = this::context.isInitialized

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        NStorage.startSendTime(false)
    }

    @JvmStatic
    fun get(key: String): Any? = settings[key]

    @JvmStatic
    fun set(key: String, value: Any?) {
        if (value == null) settings.remove(key) else settings[key] = value
    }

    @JvmStatic
    fun safeBoolean(value: Any?, default: Boolean): Boolean = when (value) {
        is Boolean -> value
        is String -> value.toBooleanStrictOrNull() ?: default
        is Number -> value.toInt() != 0
        else -> default
    }

    /** Writes one event with its parameters; nothing is written before [init]. */
    @JvmStatic
    fun onEvent(eventId: String, params: Map<String, String?>) {
        if (!isInitialized) return
        val line = JSONObject()
        line.put("event", eventId)
        line.put("time", System.currentTimeMillis())
        for ((k, v) in params) line.put(k, v ?: "")
        NStorage.append(line.toString())
    }
}
