package app.crash

import com.android.billingclient.api.x_2
import prefs.CronetPrefs
import sdk.CrashPolicy
import util.enums.MenuAction
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled = false

    @JvmStatic
    fun report(source: Any, e: Throwable?) {
        // While disabled nothing is tracked or recorded. The set holds sources weakly, so tracking
        // never keeps them alive.
        if (!enabled) return
        trackedObjects.add(source)
        // Tracking happens even when the policy declines reporting.
        if (CrashPolicy.isReportable()) {
            CronetPrefs.record(e)
            x_2.t(e, MenuAction.CrashShield).b()
        }
    }

    @JvmStatic
    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
}
