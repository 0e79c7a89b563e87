/*
 * Sends one analytics event to each reporting target in a list, turning the optional JSON payload
 * into the form each tracker call takes: a map, a JSONObject or a Bundle. trackEvent is a shortcut
 * that reports only to EventTypeA.SECOND, while dispatchEvent accepts any list of targets.
 */
package app.analytics

import android.os.Bundle
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.utils.CoroutineExecutorService
import analytics.AnalyticsEventBase
import app.locale.LocaleHolder
import org.json.JSONObject

object AdReporter : MMKVOwner {

    internal val helper = CoroutineExecutorService()


    fun trackEvent(event: AnalyticsEventBase, updateInfo: JSONObject?) {
        val list = ArrayList<TutorPlaybackHelper>()
        list.add(EventTypeA.SECOND)
        dispatchEvent(list, event, updateInfo)
    }

    fun dispatchEvent(
        platforms: List<TutorPlaybackHelper>,
        event: AnalyticsEventBase,
        json: JSONObject?
    ) {
        // Targets are handled in list order; a target listed twice reports the event twice, and
        // one matching no branch is skipped.
        for (j in platforms) {
            when (j) {
                EventTypeA.FIRST -> {
                    // A null payload becomes an empty HashMap, so the tracker always gets a map.
                    AnalyticsTracker.logAppsFlyerEvent(
                        event.appsFlyerName,
                        if (json != null) LocaleHolder.toMap(json) else HashMap(),
                        true
                    )
                }

                EventTypeA.SECOND -> {
                    // This target also uses the AppsFlyer event name but gets the raw JSONObject,
                    // an empty one when the payload is null.
                    AnalyticsTracker.sendJsonEvent(
                        event.appsFlyerName,
                        json ?: JSONObject()
                    )
                }

                // Facebook and Firebase get their own event names, not the AppsFlyer name.
                EventTypeB.FIRST -> {
                    AnalyticsTracker.logFacebookEventWithNlog(
                        event.facebookName,
                        if (json != null) LocaleHolder.toBundle(json) else Bundle()
                    )

                }

                EventTypeB.SECOND -> {
                    AnalyticsTracker.logFirebaseEventWithNlog(
                        event.firebaseName,
                        if (json != null) LocaleHolder.toBundle(json) else Bundle()
                    )
                }
            }
        }
    }

}
