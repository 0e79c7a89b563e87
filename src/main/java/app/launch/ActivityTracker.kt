/*
 * Follows the lifecycle of every activity once registered as
 * Application.ActivityLifecycleCallbacks. onActivityStarted and onActivityStopped move one shared
 * counter, and its 0→1 and 1→0 transitions drive the AppStateListener and an ad preload. Resume
 * and pause keep a weak reference to the top activity. Creating MainActivity stores a second weak
 * reference, which getCurrentActivity falls back to.
 */
package app.launch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.adinit.AdLauncher
import app.chat.LogUtil2
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.MainActivity
import com.tencent.bugly.launch.AppLaunchProxy
import java.lang.ref.WeakReference

/**
 * 维护当前最上层 Activity 和主 Activity 的引用，统计前台 Activity 数量并上报冷启动完成。
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Optional listener for foreground and background transitions; while it is null, those
     * transitions notify nobody.
     */
    @JvmField
    var themeManager: AppStateListener? = null

    interface AppStateListener {
        fun onAppForeground(activity: Activity, coldStart: Boolean)
        fun onAppBackground()
    }

    /** 当前处于前台的 Activity 计数。 */
    @JvmField
    var foregroundActCount: Int = 0

    /** 当前最上层 Activity 的弱引用。 */
    @Volatile
    @JvmField
    var resumedActivityRef: WeakReference<Activity> = WeakReference(null)

    /** 主 Activity 的弱引用。 */
    @Volatile
    @JvmField
    var mainActivityRef: WeakReference<Activity> = WeakReference(null)

    @JvmStatic
    fun getMainActivity() = mainActivityRef.get()

    @JvmStatic
    fun getResumedActivity() = resumedActivityRef.get()

    @JvmStatic
    fun getCurrentActivity() = getResumedActivity() ?: getMainActivity()

    @JvmStatic
    fun isInForeground(): Boolean {
        LogUtil2.debug("ActivityTracker", "isInForeground foregroundActCount :$foregroundActCount")
        return foregroundActCount > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Compares exact class names, so a subclass of MainActivity is not stored.
        if (activity::class.java.name == MainActivity::class.java.name) {
            mainActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Checked before the increment, so the listener fires only when the first activity starts,
        // with AppPreferences.defaultEnabled passed as coldStart.
        if (foregroundActCount == 0) {
            themeManager?.onAppForeground(activity, AppPreferences.defaultEnabled)
        }
        foregroundActCount++
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivityRef = WeakReference(activity)

        if (!AppPreferences.isLocaleChanged && AppPreferences.defaultEnabled) {
            // Reports full launch only while exactly one activity is started; opening a second
            // activity on top starts it before the first stops, giving a count of 2 and skipping
            // the report.
            if (foregroundActCount == 1) {
                AppLaunchProxy.getAppLaunch().reportAppFullLaunch()
            }
        }
        LogUtil2.info(
            "ActivityTracker",
            "ActivityTracker onActivityResumed activity :${activity::class.simpleName}" +
                ",foregroundActCount :$foregroundActCount, coldStart :${AppPreferences.defaultEnabled}"
        )
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears the shared reference object itself, so between pause and the next resume
        // getResumedActivity returns null and getCurrentActivity yields the main activity.
        resumedActivityRef.clear()
    }

    override fun onActivityStopped(activity: Activity) {
        foregroundActCount--
        LogUtil2.debug("ActivityTracker", "onActivityStopped foregroundActCount :$foregroundActCount")
        // Zero here means the last started activity has stopped, so the app has gone to the
        // background.
        if (foregroundActCount == 0) {
            themeManager?.onAppBackground()
            AdLauncher.preloadHotLaunchAd(ServiceLocator.appContext)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
