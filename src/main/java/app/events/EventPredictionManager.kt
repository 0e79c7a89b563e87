/*
 * Loads an event configuration off the calling thread, parses two JSON arrays of event names into
 * ordered sets, and uses them to decide whether internal tracking is started or stopped for an
 * activity. runInBackground hands loadEventConfig to the shared executor; loadEventConfig fetches
 * the config content, fills the sets through parseEventConfig, loads the event file and then
 * applies updateForActivity to the current activity. updateForActivity reads the initialized flag
 * and both sets, so it starts tracking only after a load has filled at least one set and
 * EventFileLoader reports enabled. Each method first returns early if CrashGuard reports it as
 * tracked.
 */
package app.events

import android.app.Activity
import app.common.ConfigLoader
import app.crash.CrashGuard
import app.lifecycle.ActivityTracker
import app.runtime.AppRuntime
import app.storage.EventFileStore
import app.tracking.InternalParams
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object EventPredictionManager {
    /**
     * Set true by loadEventConfig after the event file loads, and by the background task after
     * loadEventConfig returns; updateForActivity requires it before starting tracking.
     */
    @JvmField
    val initialized = AtomicBoolean(false)
    @JvmField
    val productionEvents = LinkedHashSet<String>()
    @JvmField
    val predictionEvents = LinkedHashSet<String>()

    @JvmStatic
    @Synchronized
    fun runInBackground() {
        // Does nothing once CrashGuard has tracked this class; config loading runs on the shared
        // executor, and initialized is set once the event file loads or loadEventConfig returns.
        if (CrashGuard.isTracked(EventPredictionManager::class.java)) return
        try {
            AppRuntime.getExecutor().execute {
                try {
                    loadEventConfig()
                    initialized.set(true)
                } catch (t: Throwable) {
                    CrashGuard.report(EventPredictionManager::class.java, t)
                }
            }
        } catch (t: Throwable) {
            // Catches failures from getting the executor or submitting the task, which the inner
            // catch inside the task cannot see.
            CrashGuard.report(EventPredictionManager::class.java, t)
        }
    }

    @JvmStatic
    fun updateForActivity(activity: Activity) {
        if (CrashGuard.isTracked(EventPredictionManager::class.java)) return
        try {
            // The inner catch swallows every Exception silently, so only Throwables that are not
            // Exceptions reach CrashGuard.report.
            try {
                // Tracking starts only when all three hold; for example initialized true with both
                // sets empty still calls stopTracking.
                if (initialized.get() && EventFileLoader.isEnabled() &&
                    (productionEvents.isNotEmpty() || predictionEvents.isNotEmpty())) {
                    InternalParams.startTracking(activity)
                } else {
                    InternalParams.stopTracking(activity)
                }
            } catch (e: Exception) {
                // Ignore
            }
            
        } catch (t: Throwable) {
            CrashGuard.report(EventPredictionManager::class.java, t)
        }
    }

    fun loadEventConfig() {
        if (CrashGuard.isTracked(this)) return
        try {
            try {
                // A null result or null content ends the load here without loading the event file.
                val result = ConfigLoader.load(AppRuntime.getContext(), false) ?: return
                val content = result.content ?: return
                
                parseEventConfig(content)
                
                // With no event names parsed, the event file is not loaded and this method leaves
                // initialized unchanged.
                if (productionEvents.isEmpty() && predictionEvents.isEmpty()) return
                
                // A null file also stops the load before EventFileLoader runs and before
                // initialized is set here.
                val configFile = EventFileStore.getFile() ?: return
                EventFileLoader.load(configFile)
                
                initialized.set(true)
                // Trigger initial activity check
                val activity = ActivityTracker.currentActivityRef?.get() as Activity?
                if (activity != null) {
                    // Applies the start/stop decision to the activity ActivityTracker currently
                    // holds, if any, as soon as the load completes.
                    updateForActivity(activity)
                }
                
            } catch (e: Exception) {
                // Ignore
            }
            
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }

    fun parseEventConfig(content: String) {
        if (CrashGuard.isTracked(this)) return
        try {
            try {
                // Malformed JSON throws here and is swallowed, leaving both sets unchanged.
                val json = JSONObject(content)
                
                // A missing key is skipped; a present key that is not an array throws and also
                // skips the prediction list below, though names already added stay.
                if (json.has("production_events")) {
                    val arr = json.getJSONArray("production_events")
                    for (i in 0 until arr.length()) {
                        productionEvents.add(arr.getString(i))
                    }
                }
                
                if (json.has("eligible_for_prediction_events")) {
                    val arr = json.getJSONArray("eligible_for_prediction_events")
                    for (i in 0 until arr.length()) {
                        predictionEvents.add(arr.getString(i))
                    }
                }
            } catch (e: Exception) {
                // Ignore
            }
            
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }
}
