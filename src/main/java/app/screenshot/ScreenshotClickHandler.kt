/*
 * Acts as a no-argument callback for a screenshot click and picks one of two actions from the flag
 * given at construction. Without the flag, it first needs the network state to be true, and
 * otherwise shows a centred toast and stops. It then opens the whole-page view for the stored path
 * behind a limit check. With the flag, it hides the soft keyboard of the resumed activity and
 * opens the feedback page with fixed routing parameters.
 */
package app.screenshot

import android.view.Gravity
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.home.screenshot.WholePageViewModel
import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage as NlogPage
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.LimitChecker as ChatLimitHelper
import com.quadalio.aihomework.utils.KeyboardUtils
import toast.ToastUtil

class ScreenshotClickHandler : () -> Unit {

    // 1: handles the screenshot click
    private val componentId: Int
    /**
     * Stored as Any, so the path is typed only in the constructor, and invoke must cast it back to
     * String.
     */
    private val executionBlock: Any
    private val contextHolder: Any
    private val config: Boolean

    /**
     * Kind 1: isFeedback picks the feedback page when true, otherwise the whole-page view for the
     * screenshot path.
     */
    constructor(isFeedback: Boolean, viewModel: WholePageViewModel, screenshotPath: String) {
        this.componentId = 1
        this.contextHolder = viewModel
        this.executionBlock = screenshotPath
        this.config = isFeedback
    }

    override fun invoke() {
        // componentId is always 1 here, so the else branch is the only path.
        when (this.componentId) {
            else -> {
                val uiHandler2 = this.config
                if (!uiHandler2) {
                    LogUtil2.d("HomeViewModel", "showAppScreenshotsUi# showImageByCallback# -> solveBlock clicked.")
                    // A null network state counts as disconnected, because only an explicit true
                    // passes this check.
                    val isConnected = AppPreferences.networkState.value == true

                    if (!isConnected) {
                        val appContext = ServiceLocator.getAppContext()
                        ToastUtil.show(appContext.getString(R.string.at), Gravity.CENTER)
                        return
                    }

                    val viewModel = contextHolder as WholePageViewModel
                    val path = executionBlock as String

                    // When check returns false, the page is opened directly here. When it returns
                    // true, opening is left to the lambda handed to check.
                    if (!ChatLimitHelper.check { WholePageViewModel.openWholePage(viewModel, path) }) {
                        WholePageViewModel.openWholePage(viewModel, path)
                    }
                } else {
                    val activity = ActivityTracker.getResumedActivity()
                    KeyboardUtils.hideSoftInput(activity)
                    // Every value is a string flag that is passed unchanged to the feedback page
                    // route.
                    val data = mapOf(
                        Pair("ZybHideTitle", "0"),
                        Pair("CustomAppBar", "2"),
                        Pair("back", "1"),
                        Pair("feedbackSource1", "1")
                    )
                    FeRouterHelper.openPage(NlogPage.FEEDBACK, data)
                }
            }
        }
    }
}
