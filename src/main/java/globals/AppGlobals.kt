package globals

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The application and the activity in front, for code that has no context of its own. The
 * Application sets them with [init] at the start of onCreate.
 */
object AppGlobals {

    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    lateinit var context: Context

    /** The camera's upper-right resource position last loaded, shown again as the camera's mode changes. */
    var upperRight: com.quadalio.aihomework.data.network.model.ResPosConfigResponse? = null

    @JvmStatic
    lateinit var appContext: Context

    /** Whether this launch found no cached init config. */
    @JvmStatic
    var isCacheEmpty: Boolean = false

    private var currentActivityRef: WeakReference<Activity>? = null

    @JvmStatic
    val app: Application get() = application

    @JvmStatic
    fun context(): Context = context

    @JvmStatic
    val isInitialized: Boolean get() = this::application.isInitialized

    /** The activity most recently resumed, while it is alive. */
    @JvmStatic
    val currentActivity: Activity? get() = currentActivityRef?.get()

    @JvmStatic
    fun init(app: Application) {
        application = app
        context = app
        appContext = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivityRef = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivityRef = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivityRef?.get() === activity) currentActivityRef = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @JvmStatic
    fun get(): Context = application

    @JvmStatic
    fun getApplicationContext(): Context = application

    @JvmStatic
    fun isDebug(): Boolean = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The height of the system status bar in pixels, 0 when the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: application).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
