package density

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.DisplayMetrics
import globals.AppGlobals

/**
 * dp to pixel conversion and screen sizes. A call without a context uses the application's
 * resources.
 */
object DensityUtils {

    private fun metricsOf(context: Context?): DisplayMetrics =
        (context ?: AppGlobals.application).resources.displayMetrics

    /** [dp] in pixels, rounded to the nearest pixel. */
    @JvmStatic
    @JvmOverloads
    fun dp2px(dp: Float, context: Context? = null): Int = (dp * metricsOf(context).density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat(), null)

    @JvmStatic
    fun dp2px(dp: Int, context: Context?): Int = dp2px(dp.toFloat(), context)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dp2px(dp, context)

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = dp2px(dp.toFloat(), context)

    @JvmStatic
    fun dp2pxFor(context: Context?, dp: Float): Int = dp2px(dp, context)

    @JvmStatic
    @JvmOverloads
    fun dpToPx(dp: Float, context: Context? = null): Int = dp2px(dp, context)

    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int = dp2px(dp.toFloat(), context)

    @JvmStatic
    @JvmOverloads
    fun dip2px(dp: Float, context: Context? = null): Int = dp2px(dp, context)

    @JvmStatic
    @JvmOverloads
    fun dp(dp: Float, context: Context? = null): Int = dp2px(dp, context)

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp.toFloat(), null)

    /** The screen's dots per inch. */
    @JvmStatic
    val screenDensity: Int get() = metricsOf(null).densityDpi

    /** [px] in dp, rounded to the nearest dp. */
    @JvmStatic
    @JvmOverloads
    fun px2dp(px: Float, context: Context? = null): Int = (px / metricsOf(context).density + 0.5f).toInt()

    @JvmStatic
    @JvmOverloads
    fun getDisplayMetrics(context: Context? = null): DisplayMetrics = metricsOf(context)

    @JvmStatic
    @JvmOverloads
    fun displayMetrics(context: Context? = null): DisplayMetrics = metricsOf(context)

    @JvmStatic
    @JvmOverloads
    fun getScreenWidth(context: Context? = null): Int = metricsOf(context).widthPixels

    @JvmStatic
    @JvmOverloads
    fun getScreenHeight(context: Context? = null): Int = metricsOf(context).heightPixels

    @JvmStatic
    @JvmOverloads
    fun screenWidth(context: Context? = null): Int = getScreenWidth(context)

    @JvmStatic
    @JvmOverloads
    fun screenHeight(context: Context? = null): Int = getScreenHeight(context)

    @JvmStatic
    fun width(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    @JvmOverloads
    fun getScreenSize(context: Context? = null): Point =
        metricsOf(context).let { Point(it.widthPixels, it.heightPixels) }

    /** The height of the system status bar in pixels. */
    @JvmStatic
    @JvmOverloads
    fun getStatusBarHeight(context: Context? = null): Int = AppGlobals.getStatusBarHeight(context)

    /** True on a screen of large size or more. */
    @JvmStatic
    @JvmOverloads
    fun isTablet(context: Context? = null): Boolean =
        ((context ?: AppGlobals.application).resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
