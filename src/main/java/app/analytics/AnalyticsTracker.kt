/*
 * Sends analytics events to AppsFlyer, Firebase Analytics, a lazily built EventTracker, the
 * afReport API and Statistics.onNlogStatEvent. The AppsFlyer, Facebook, Firebase and JSON entry
 * points first stamp the payload with identifiers from CuuidHelper, and for Bundles also
 * UserManager, then send it. When maybeNlog is true, the same keys and values are flattened into
 * an alternating key, value string array and passed to logNlogParams. Most sending work sits
 * inside runCatching, so those failures do not reach callers.
 */
package app.analytics

import android.os.Bundle
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.user.UserManager
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.quadalio.aihomework.utils.CuuidHelper
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch
import org.json.JSONObject

object AnalyticsTracker {
    /**
     * Exposed as a plain static field for Java callers. logFirebaseEvent uses it directly, while
     * logFacebookEvent goes through trackerLazy instead.
     */
    @JvmField
    val firebaseAnalytics = Firebase.analytics
    /**
     * TrackerFactory.instance is the initializer, so the EventTracker is built from the app
     * context on the first trackerLazy.value read and reused afterwards.
     */
    val trackerLazy = lazy(TrackerFactory.instance)

    /**
     * The caller's map gets af_customer_user_id added before sending, so the flattened copy below
     * includes it too. The AppsFlyerLogger tagged with eventCode receives the send result.
     */
    fun logAppsFlyerEvent(eventCode: String, eventValues: HashMap<String, Any>, maybeNlog: Boolean) {
        runCatching {
            eventValues["af_customer_user_id"] = CuuidHelper.getCuuid()
            AppsFlyerLib.getInstance().logEvent(ServiceLocator.getAppContext(), eventCode, eventValues, AppsFlyerLogger(eventCode))
        }
        if (maybeNlog) {
            runCatching {
                // Flattens entries in the map's iteration order; for example {a=1, b=x} becomes
                // [a, 1, b, x].
                val paramList = arrayListOf<String>()
                for (entry in eventValues.entries) {
                    paramList.add(entry.key)
                    paramList.add(entry.value.toString())
                }
                val params = paramList.toTypedArray()
                logNlogParams(eventCode, *params)
            }
        }
    }

    fun sendJsonEvent(eventCode: String, eventValues: JSONObject) {
        // Runs in the session manager's coroutine scope, so this returns before afReport
        // completes, and eventValues is modified later inside the coroutine.
        ServiceLocator.getSessionManager().launch {
            val cuid = CuuidHelper.getCuuid()
            eventValues.put("af_customer_user_id", cuid)
            ServiceLocator.getApiServices().afReport(eventCode, eventValues)
        }
    }

    fun logFacebookEvent(eventValues: Bundle, eventCode: String, maybeNlog: Boolean) {
        val result = runCatching {
            eventValues.putString("cuid", CuuidHelper.getCuuid())
            // uid comes from the current user LiveData value, or is an empty string when there is
            // no user.
            eventValues.putString("uid", UserManager.getUserLiveData().value?.run { java.lang.Long.valueOf(uid).toString() } ?: "")
            eventValues.putString("os", "android")
            trackerLazy.value.logByFirebase(eventCode, eventValues)
        }
        // Only this path logs a send failure. The flattened copy still runs afterwards with
        // whatever keys were added before the failure.
        val error = result.exceptionOrNull()
        if (error != null) {
            LogUtil2.error("DeliverEvents", "trackFacebook error: " + error.message)
        }
        if (maybeNlog) {
            logNlogBundle(eventValues, eventCode)
        }
    }

    fun logFacebookEventWithNlog(eventName: String, eventValues: Bundle) {
        logFacebookEvent(eventValues, eventName, true)
    }

    fun logFirebaseEvent(eventValues: Bundle, eventCode: String, maybeNlog: Boolean) {
        // Failures in this block are dropped without a log, unlike logFacebookEvent.
        runCatching {
            eventValues.putString("cuid", CuuidHelper.getCuuid())
            eventValues.putString("uid", UserManager.getUserLiveData().value?.run { java.lang.Long.valueOf(uid).toString() } ?: "")
            eventValues.putString("os", "android")
            firebaseAnalytics.logEvent(eventCode, eventValues)
        }
        if (maybeNlog) {
            logNlogBundle(eventValues, eventCode)
        }
    }

    fun logFirebaseEventWithNlog(eventCode: String, eventValues: Bundle) {
        logFirebaseEvent(eventValues, eventCode, true)
    }

    fun logNlogBundle(eventValues: Bundle, eventName: String) {
        runCatching {
            val paramList = arrayListOf<String>()
            for (key in eventValues.keySet()) {
                // A null value becomes the string "null" through toString.
                val value = eventValues[key]
                paramList.add(key)
                paramList.add(value.toString())
            }
            val params = paramList.toTypedArray()
            logNlogParams(eventName, *params)
        }
    }

    fun logEvent(eventName: String, key: String, value: String) {
        val eventValues = Bundle()
        eventValues.putString(key, value)
        logFirebaseEvent(eventValues, eventName, true)
    }

    fun logNlogUseFb(eventName: String, vararg params: String) {
        val eventValues = Bundle()
        // Params come as key, value, key, value; a key left without a value is dropped.
        for (i in 0 until params.size / 2) {
            // For params (a, 1, b), size 3 gives one iteration, storing a=1 only.
            eventValues.putString(params[2 * i], params[2 * i + 1])
        }
        logFirebaseEvent(eventValues, eventName, true)
    }

    @JvmStatic
    fun logNlogEvent(eventName: String) {
        Statistics.onNlogStatEvent(eventName)
    }

    @JvmStatic
    fun logNlogJson(eventName: String, eventValues: JSONObject) {
        runCatching {
            val paramList = arrayListOf<String>()
            // A nested JSON value becomes its JSON text through toString, and JSONObject.NULL
            // becomes "null".
            val iterator = eventValues.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = eventValues.get(key)
                paramList.add(key)
                paramList.add(value.toString())
            }
            val params = paramList.toTypedArray()
            logNlogParams(eventName, *params)
        }
    }

    @JvmStatic
    fun logNlogParams(eventName: String, vararg params: String) {
        Statistics.onNlogStatEvent(eventName, *params)
    }

    /**
     * Also writes the params array to LogUtil2, for example as [code, 500].
     */
    fun reportNlogError(eventName: String, vararg params: String) {
        logNlogParams(eventName, *params)
        LogUtil2.info(eventName, params.contentToString())
    }
}
