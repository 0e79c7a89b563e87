package app.analytics

import android.os.Bundle
import com.quadalio.aihomework.core.dot.AllFunctionUsedRecord
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.utils.CoroutineExecutorService
import event.AnalyticsEvent
import app.locale.LocaleHolder
import org.json.JSONObject

object AdReporter : MMKVOwner {

    var functionUsedRecord: AllFunctionUsedRecord? = null

    val helper = CoroutineExecutorService()


    /**
     * Routes only to EventTypeA.SECOND; other platforms are reachable only through dispatchEvent.
     */
    fun trackEvent(event: AnalyticsEvent, updateInfo: JSONObject?) {
        val list = ArrayList<TutorPlaybackHelper>()
        list.add(EventTypeA.SECOND)
        dispatchEvent(list, event, updateInfo)
    }

    fun dispatchEvent(
        platforms: List<TutorPlaybackHelper>,
        event: AnalyticsEvent,
        json: JSONObject?
    ) {
        // Each entry sends once, so a duplicate entry sends the event twice, and an entry matching
        // no branch sends nothing.
        for (j in platforms) {
            when (j) {
                EventTypeA.FIRST -> {
                    // A null json becomes an empty payload, so every platform still receives the
                    // event name.
                    AnalyticsTracker.logAppsFlyerEvent(
                        event.eventName(),
                        if (json != null) LocaleHolder.toMap(json) else HashMap(),
                        true
                    )
                }

                EventTypeA.SECOND -> {
                    AnalyticsTracker.sendJsonEvent(
                        event.eventName(),
                        json ?: JSONObject()
                    )
                }

                // Facebook and Firebase get their own event names, not eventName().
                EventTypeB.FIRST -> {
                    AnalyticsTracker.logFacebookEventWithNlog(
                        event.facebookEventName(),
                        if (json != null) LocaleHolder.toBundle(json) else Bundle()
                    )

                }

                EventTypeB.SECOND -> {
                    AnalyticsTracker.logFirebaseEventWithNlog(
                        event.firebaseEventName(),
                        if (json != null) LocaleHolder.toBundle(json) else Bundle()
                    )
                }
            }
        }
    }

}
