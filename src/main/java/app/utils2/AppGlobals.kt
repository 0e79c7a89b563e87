/*
 * Process-wide singleton that holds shared mutable state and helpers: app identity values read
 * through an optional AppInfoProvider with fixed fallbacks, device checks, a cached status bar
 * height, status bar icon tinting for several vendor ROMs, and a one-shot startup timing report.
 * The tinting helpers share darkModeType, so the route picked by the first setStatusBarDarkMode
 * call is reused on later calls. Callers must set deviceIdProvider, startTimeMillis and firstOpen
 * before reading the values that depend on them.
 */
package app.utils2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.analytics.AnalyticsTracker
import app.appinfo.AppInfoProvider
import app.crash.CrashGuard
import density.DensityUtils
import app.util.DeviceInfo
import app.util.RomInfo
import com.quadalio.aihomework.data.network.model.AnswerInfo
import com.syronix.design.widget.CustomHeightBottomSheetDialog
import java.lang.reflect.Field
import java.util.Locale

object AppGlobals {
    var application: Application? = null
    /**
     * Ten seconds in milliseconds (10 * 1000 = 10000).
     */
    var timeoutMillis = 10 * 1000
    var cachedText: String? = null

    /**
     * Set by reportFirstPageTime so the timing event is logged at most once per process.
     */
    var firstPageReported = false
    /**
     * Start point, in epoch milliseconds, for the cost that reportFirstPageTime logs; if it is
     * left at 0, the cost becomes the whole current time.
     */
    var startTimeMillis: Long = 0
    var firstOpen = false

    /**
     * Formats each byte as two lowercase hex digits, so negative bytes come out unsigned; for
     * example [0x0a, -1] gives "0aff".
     */
    fun bytesToHex(bytes: ByteArray): String {
        val buffer = StringBuffer()
        for (b in bytes) {
            buffer.append(String.format("%02x", b))
        }
        return buffer.toString()
    }

    /**
     * Returns the provider's channel value when it is non-empty, and "unknown" when it is empty or
     * no provider is set.
     */
    val deviceId: String
        get() = deviceIdProvider?.let {
            if (it.channel.isNotEmpty()) {
                it.channel
            }
            else {
                "unknown"
            }
        } ?: "unknown"

    var deviceIdProvider: AppInfoProvider? = null

    fun initApplication() {
        deviceIdProvider ?: return
    }

    val appVersion: String
        get() = deviceIdProvider?.versionName ?: "0.0.0"

    val isInternalBuild: Boolean
        get() = deviceIdProvider?.isQaOrDebug ?: false

    /**
     * Falls back to a fixed placeholder when no provider is set or its cuid is empty, so callers
     * never get null or an empty string.
     */
    val cuid2: String
        get() {
            return deviceIdProvider?.cuid?.let {
                if (it.isNotEmpty()) {
                    it
                }
                else {
                    "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa|0"
                }
            } ?: "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa|0"
        }

    /**
     * True if any one of the build fields matches a known emulator marker; a single match is
     * enough.
     */
    val isEmulator: Boolean
        get() = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT

    /**
     * -1 means not yet measured; after the first getStatusBarHeight call it holds the result, and
     * that result is reused for all later calls.
     */
    var statusBarHeight = -1
    /**
     * Returns null when CrashGuard already tracks this class, when the activity or its window is
     * null, or when the lookup throws. Exceptions are swallowed, and other Throwables are reported
     * to CrashGuard.
     */
    fun getDecorRootView(activity: Activity?): View? {
        if (CrashGuard.isTracked(AppGlobals::class.java)) return null
        if (activity == null) {
            return null
        }
        var view: View? = null
        try {
            val win = activity.window ?: return null
            view = win.decorView.rootView
        }
        catch (e: Exception) {
        }
        catch (e: Throwable) {
            CrashGuard.report(AppGlobals::class.java, e)
        }
        return view
    }

    /**
     * Computes the height once. It reads the platform dimension id by reflection, turns it into
     * pixels, then applies the tablet and fallback rules below. A portrait result of 0 stays
     * cached after rotation.
     */
    fun getStatusBarHeight(context: Context): Int {
        if (statusBarHeight == -1) {
            // Reads the status bar dimension id from the internal resources by reflection
            val c: Class<*>
            var obj: Any? = null
            var field1: Field? = null
            try {
                c = Class.forName("com.android.internal.R\$dimen")
                obj = c.newInstance()
                try {
                    // On Meizu the large variant is tried first; if that field is missing, the
                    // plain one is used.
                    if (DeviceInfo.isMeizu()) {
                        try {
                            field1 = c.getField("status_bar_height_large")
                        }
                        catch (e: Throwable) {
                        }
                    }
                    if (field1 == null) {
                        field1 = c.getField("status_bar_height")
                    }
                }
                catch (e: Throwable) {
                }
            }
            catch (e: Throwable) {
            }
            if (field1 != null && obj != null) {
                try {
                    // The field holds an integer resource id, which getDimensionPixelSize resolves
                    // for the current density.
                    val dimenId = field1[obj].toString().toInt()
                    statusBarHeight = context.resources.getDimensionPixelSize(dimenId)
                }
                catch (e: Throwable) {
                }
            }
            // On non-foldable tablets whose bar is taller than 25dp, the height becomes 0 when the
            // screen is portrait (height > width). In landscape the measured value is kept.
            if (DeviceInfo.isTablet(context) && statusBarHeight > DensityUtils.dpToPx(
                    25f,
                    context
                ) && !isFoldable
            ) {
                if (DensityUtils.getScreenHeight() > DensityUtils.getScreenWidth()) {
                    statusBarHeight = 0
                }
            }
            else if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtils.dpToPx(25f, context)
            }
        }
        return statusBarHeight
    }

    val isFoldable: Boolean
        get() {
            // Two brand/model matches return true at once; every other device falls through to the
            // cached OPPO result.
            if (DeviceInfo.brand == "readboy" || (DeviceInfo.brand == "huawei" && DeviceInfo.matchesModel("mrx-w09"))) {
                return true
            }
            // The OPPO fold feature lookup is done once and cached
            if (!DeviceInfo.oppoFoldChecked) {
                if (DeviceInfo.brand == "oppo") {
                    try {
                        val clazz = Class.forName("com.oplus.content.OplusFeatureConfigManager")
                        val manager = clazz.getMethod("getInstance").invoke(null)
                        val result = clazz.getDeclaredMethod("hasFeature", String::class.java)
                            .invoke(manager, "oplus.hardware.type.fold")
                        if (result is Boolean) {
                            DeviceInfo.oppoFoldable = result
                        }
                    }
                    catch (e: Throwable) {
                    }
                }
                // Non-OPPO brands are marked checked too, so they return whatever
                // DeviceInfo.oppoFoldable already holds.
                DeviceInfo.oppoFoldChecked = true
            }
            return DeviceInfo.oppoFoldable
        }

    var darkModeType = 0
    /**
     * Adds flag to flags only if the decor view already has it set. For example, with visibility
     * containing FULLSCREEN (0x4), flags 0x2000 and flag 0x4 give 0x2004.
     */
    fun applyUiFlag(win: Window, flags: Int, flag: Int): Int {
        val vis = win.decorView.systemUiVisibility
        return if (vis and flag == flag) flags or flag else flags
    }

    fun setStatusBarDark(win: Window, dark: Boolean) {
        // Starts from LIGHT_STATUS_BAR when dark is true, or LAYOUT_STABLE otherwise, and carries
        // over each of the listed layout and immersive flags only if it is already set. The whole
        // visibility is then replaced, so any other flags are dropped.
        win.decorView.systemUiVisibility = applyUiFlag(
            win,
            applyUiFlag(
                win,
                applyUiFlag(
                    win,
                    applyUiFlag(
                        win,
                        applyUiFlag(
                            win,
                            applyUiFlag(win, if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            ),
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                        ),
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    ),
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                ),
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            ),
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        )

        // MIUI v9 also needs its vendor extra flag; v5 to v8 are handled in setStatusBarDarkMode
        // instead.
        if ("v9" == RomInfo.miuiVersionName) {
            setMiuiStatusBarDark(win, dark)
        }
    }

    fun setMiuiStatusBarDark(win: Window?, dark: Boolean): Boolean {
        if (win != null) {
            val clazz = win.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // The field is static, so the object argument to getInt is ignored.
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField =
                    clazz.getMethod("setExtraFlags", *arrayOf<Class<*>>(Int::class.java, Int::class.java))
                if (dark) {
                    // setExtraFlags takes (value, mask): the dark case sets the bit, and passing 0
                    // with the same mask clears it.
                    extraFlagField.invoke(win, darkModeFlag, darkModeFlag)
                } else {
                    extraFlagField.invoke(win, 0, darkModeFlag)
                }
                // Returns true only when every reflective step succeeds; any Exception gives
                // false.
                return true
            }
            catch (ignore: Exception) {
            }
        }
        return false
    }

    fun setMeizuStatusBarDark(win: Window?, dark: Boolean): Boolean {
        var res = false
        if (win != null) {
            // The system flags are applied even on non-Meizu devices, before the vendor fields are
            // probed.
            setStatusBarDark(win, dark)
            try {
                val lp = win.attributes
                val darkFlag: java.lang.reflect.Field =
                    WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags: java.lang.reflect.Field =
                    WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (dark) {
                    value or bit
                }
                else {
                    // Clears only the dark icon bit and leaves the other Meizu flags as they were.
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Assigning the attributes back is what makes the window apply the changed flags.
                win.attributes = lp
                res = true
            }
            catch (ignored: java.lang.Exception) {
            }
        }
        return res
    }

    /**
     * Returns false for a null activity, for the excluded ZTE model, and for a remembered MIUI or
     * Meizu route that fails on this window.
     */
    fun setStatusBarDarkMode(act: Activity?): Boolean {
        if (act == null) {
            return false
        }
        val model = Build.MODEL
        if (model != null && model.lowercase(Locale.getDefault()).contains("zte c2016")) {
            return false
        }

        // darkModeType remembers which method worked: 1 MIUI, 2 Meizu, 3 system flags
        when (darkModeType) {
            0 -> {
                // The MIUI route is tried only on v5 to v8. On other devices the Meizu attempt
                // below already applies the system flags once, before it fails and falls through.
                if (("v5" == RomInfo.miuiVersionName || "v6" == RomInfo.miuiVersionName || "v7" == RomInfo.miuiVersionName || "v8" == RomInfo.miuiVersionName)
                    && setMiuiStatusBarDark(act.window, true)
                ) {
                    darkModeType = 1
                    return true
                }
                if (setMeizuStatusBarDark(act.window, true)) {
                    darkModeType = 2
                    return true
                }
                setStatusBarDark(act.window, true)
                darkModeType = 3
                return true
            }

            1 -> {
                return setMiuiStatusBarDark(act.window, true)
            }

            2 -> {
                return setMeizuStatusBarDark(act.window, true)
            }

            3 -> {
                setStatusBarDark(act.window, true)
                return true
            }
        }
        // Reached only when darkModeType holds a value outside 0 to 3.
        return false
    }

    fun reportFirstPageTime(firstPage: String) {
        // A blank page name is ignored and does not use up the one-shot report.
        if (!firstPageReported && firstPage.isNotBlank()) {
            firstPageReported = true
            // Logs the TTI event with the elapsed time; for example, startTimeMillis 1000 and a
            // current time of 3500 give cost "2500".
            AnalyticsTracker.logNlogParams(
                "TTI",
                "cost",
                (System.currentTimeMillis() - startTimeMillis).toString(),
                "firstPage",
                firstPage,
                "isFirstOpen",
                if (firstOpen) "1" else "0"
            )
        }
    }

    var bottomSheetDialog: CustomHeightBottomSheetDialog? = null
    var answerInfo: AnswerInfo? = null
}
