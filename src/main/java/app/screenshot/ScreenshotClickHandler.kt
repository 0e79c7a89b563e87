package app.screenshot

import app.chat.LogUtil2
import app.core.ServiceLocator
import app.home.screenshot.WholePageViewModel
import app.hotupdate.FeRouterHelper
import app.hotupdate.NlogPage
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.state.StateValues
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.quadalio.aihomework.utils.ChatLimitHelper
import com.quadalio.aihomework.utils.KeyboardUtils

class ScreenshotClickHandler : () -> Unit {

    // 0: hands the entry to its handler; 1: handles the screenshot click
    private val componentId: Int
    private val executionBlock: Any
    private val contextHolder: Any
    private val config: Boolean

    /**
     * Kind 0: invoking passes the entry to the handler; isEnabled is stored but not read on this
     * path.
     */
    constructor(handler: EntryHandler, navEntry: NavEntry, isEnabled: Boolean) {
        this.componentId = 0
        this.contextHolder = handler
        this.executionBlock = navEntry
        this.config = isEnabled
    }

    /**
     * Kind 1: useFastMode picks the feedback page when true, otherwise the whole-page view for the
     * screenshot path.
     */
    constructor(useFastMode: Boolean, viewModel: WholePageViewModel, screenshotPath: String) {
        this.componentId = 1
        this.contextHolder = viewModel
        this.executionBlock = screenshotPath
        this.config = useFastMode
    }

    override fun invoke() {
        when (this.componentId) {
            0 -> {
                val handler = this.contextHolder as EntryHandler
                val entry = this.executionBlock as NavEntry

                handler.handle(entry)
            }
            else -> {
                val uiHandler2 = this.config
                if (!uiHandler2) {
                    LogUtil2.d("HomeViewModel", "showAppScreenshotsUi# showImageByCallback# -> solveBlock clicked.")
                    // Only an explicit true counts as connected; a null or unset network state is
                    // treated as offline.
                    val isConnected = StateValues.currentValue(AppPreferences.networkState) == true

                    if (!isConnected) {
                        val appContext = ServiceLocator.getAppContext()
                        AdsInteractionGuideHelper.showMessageToast(appContext.getString(R.string.at))
                        return
                    }

                    val viewModel = contextHolder as WholePageViewModel
                    val path = executionBlock as String

                    // When the limit check returns true it has intercepted and keeps the lambda to
                    // run later, so the page is opened here only on false.
                    if (!ChatLimitHelper.interceptIfLimited(0, { WholePageViewModel.openWholePage(viewModel, path) }, 5)) {
                        WholePageViewModel.openWholePage(viewModel, path)
                    }
                } else {
                    val activity = ActivityTracker.getResumedActivity()
                    // The keyboard is hidden before routing so it does not stay over the opened
                    // page.
                    KeyboardUtils.hideSoftInput(activity)
                    val data = mapOf(
                        Pair("ZybHideTitle", "0"),
                        Pair("CustomAppBar", "2"),
                        Pair("back", "1"),
                        Pair("feedbackSource1", "1")
                    )
                    FeRouterHelper.openPage(NlogPage.FEEDBACK, data, 8)
                }
            }
        }
    }
}
