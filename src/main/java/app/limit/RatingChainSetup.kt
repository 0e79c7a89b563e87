/*
 * Runs one of three actions through a single Function0, picked by kind. Kind 0 builds the ordered
 * rating interceptor list, kind 1 sends the user out to rate the app, and any other kind hides the
 * keyboard and opens the feedback page. RatingInterceptChain passes createInterceptors to lazy, so
 * that list is built only once.
 */
package app.limit

import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage
import app.interceptor.RatingInterceptor
import app.launch.ActivityTracker
import com.quadalio.aihomework.utils.KeyboardUtils
import com.dradenor.nlog.statistics.Statistics

class RatingChainSetup(val kind: Int): Function0<Any> {
    companion object {
        @JvmField
        val createInterceptors = RatingChainSetup(0)
        @JvmField
        val goRate = RatingChainSetup(1)
        @JvmField
        val openFeedback = RatingChainSetup(2)
    }

    /**
     * The result is typed Any, so the caller has to cast the interceptor list; the other two
     * branches return Unit.
     */
    override operator fun invoke(): Any = when(kind) {
        // Interceptor order of the rating chain
        0 -> arrayListOf(
            RatingInterceptor(2),
            RatingInterceptor(1),
            RatingInterceptor(4),
            RatingInterceptor(0),
            RatingInterceptor(5),
            RatingInterceptor(7),
            RatingInterceptor(3),
            RatingInterceptor(6)
        )
        1 -> {
            RatingUsDialogUtils.goOutToRateApp()
            Unit
        }
        else -> {
            KeyboardUtils.hideSoftInput(ActivityTracker.getResumedActivity())
            FeRouterHelper.openPage(
                FePage.FEEDBACK, mapOf(
                    "ZybHideTitle" to 0,
                    "CustomAppBar" to 2,
                    "back" to 1
                )
            )
            Statistics.onNlogStatEvent("GUF_024")
            Unit
        }
    }
}
