package app.analytics

import app.chat.LogUtil2
import com.dradenor.nlog.statistics.Statistics

/**
 * The smallest AnalyticsTracker the network requests need, until app/analytics/AnalyticsTracker.kt
 * (with its Firebase and AppsFlyer reporting) is in the build; that file then takes its place.
 * Events go to the app's own event log.
 */
object AnalyticsTracker {
    /** One event with one parameter, as the request wrappers report a failed call. */
    @JvmStatic
    fun logEvent(eventName: String, key: String, value: String) {
        Statistics.onNlogStatEvent(eventName, key, value)
    }

    @JvmStatic
    fun logNlogEvent(eventName: String) {
        Statistics.onNlogStatEvent(eventName)
    }

    /** An event meant for the app's log and Firebase; without Firebase it goes to the app's log. */
    @JvmStatic
    fun logNlogUseFb(eventName: String, vararg params: String) {
        Statistics.onNlogStatEvent(eventName, *params)
    }

    @JvmStatic
    fun logNlogParams(eventName: String, vararg params: String) {
        Statistics.onNlogStatEvent(eventName, *params)
    }

    @JvmStatic
    fun reportNlogError(eventName: String, vararg params: String) {
        logNlogParams(eventName, *params)
        LogUtil2.info(eventName, params.contentToString())
    }
}
