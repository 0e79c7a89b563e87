package statusbar

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import globals.AppGlobals

/** The status bar: its height and colour. */
object StatusBarUtils {

    /** A height a caller has read once and keeps here for the others; 0 until then. */
    @JvmField
    var statusBarHeight: Int = 0

    @JvmField
    val helper: StatusBarUtils = this

    /** The height of the status bar in pixels. */
    @JvmStatic
    @JvmOverloads
    fun getStatusBarHeight(context: Context? = null): Int = AppGlobals.getStatusBarHeight(context)

    @JvmStatic
    fun height(): Int = getStatusBarHeight()

    /** True when the activity's window draws under a translucent status bar. */
    @JvmStatic
    fun isImmersive(activity: Activity): Boolean =
        (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
