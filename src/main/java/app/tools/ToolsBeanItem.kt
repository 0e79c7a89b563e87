/*
 * Turns a tap on a tool tile into that tool's action, chosen by the bean's ToolType. Some types
 * emit a navigation state through HistoryListViewModel. Others open a front-end page through
 * FeRouterHelper. PDF summary sends a PermissionOrUriAction whose callback passes the picked uri
 * to viewModel.onPdfSelected. After the branch, every tap logs IRH_007 with a per-type name,
 * including taps that the fast-click guard drops.
 */
package app.tools

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.command.PermissionOrUriAction
import app.hotupdate.FeBookSummaryPages
import app.hotupdate.FeCalcPages
import app.hotupdate.FeRouterHelper
import app.hotupdate.FeTextbookPages
import app.launch.AppLaunchUtil
import app.launch.AppPreferences
import app.navigation.MainNavDirections
import app.navigation.action.SecondaryCameraAction
import app.navigation.action.WritingChatActionArgs
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.ui.tools.ToolsTabViewModel
import com.quadalio.aihomework.utils.CommonUtils
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.utils.StuckPointUtils
import com.dradenor.nlog.statistics.Statistics
import java.net.URLEncoder
import kotlinx.coroutines.launch

/**
 * 转换后的工具列表
 */
class ToolsBeanItem(
    val toolsBean: HomeToolsBean,
    override val layoutRes: Int,
    val viewModel: HistoryListViewModel,
) : BindableRvItem() {

    override fun bind() {
        when (toolsBean.type) {
            ToolType.WRITING -> {
                viewModel.emitState(
                    WritingChatActionArgs(
                        "${CuuidHelper.getAdId()}_${System.currentTimeMillis()}",
                        false
                    )
                )
                Statistics.onNlogStatEvent("I1R_003")
            }

            // This type has no action; only the IRH_007 event below fires for it.
            ToolType.DEEP_SEEK_R1 -> {

            }

            ToolType.TRANSLATE -> {
                // Unlike READING_TASK, which goes through MainNavDirections.toSecondaryCamera with
                // -2006, this branch emits a SecondaryCameraAction directly.
                viewModel.emitState(
                    SecondaryCameraAction(
                        SecondaryCameraDirectionArgs(
                            205
                        )
                    )
                )
            }

            ToolType.BOOK_SUMMARY -> {
                FeRouterHelper.openPage(FeBookSummaryPages.PAGE)
                Statistics.onNlogStatEvent("I1R_004")
                Statistics.onNlogStatEvent("I1R_005")
            }

            ToolType.READING_TASK -> {
                viewModel.emitState(
                    MainNavDirections.toSecondaryCamera(
                        SecondaryCameraDirectionArgs(-2006)
                    )
                )
                Statistics.onNlogStatEvent(
                    "I1R_010",
                    "multiplePageType",
                    "1"
                )
            }

            ToolType.TEXTBOOK_SOLUTION -> {
                // A tap rejected by the fast-click guard opens nothing but still reaches the
                // IRH_007 log below.
                if (!CommonUtils.isClickTooFast()) {
                    FeRouterHelper.openPage(FeTextbookPages.PAGE)
                    Statistics.onNlogStatEvent("I1R_008")
                }
            }

            ToolType.CALCULATOR -> {
                // 防止快速点击工具项
                if (!CommonUtils.isClickTooFast()) {
                    AppPreferences.instance.getCurrentBusinessDomain()
                    // The business domain is URL-encoded into the host query. showCalculatorEntry
                    // is "1" only when the init config's locLink equals 4; it is "0" for any other
                    // value and when the config is null.
                    FeRouterHelper.openPage(
                        page = FeCalcPages.PAGE,
                        isHaspBack = true,
                        query = mapOf(
                            "host" to URLEncoder.encode(AppPreferences.instance.getCurrentBusinessDomain()),
                            "back" to "1",
                            "showCalculatorEntry" to (
                                    if (AppPreferences.instance.getInitConfig()
                                            ?.locLink == 4
                                    ) 1 else 0
                                    ).toString()
                        )
                    )
                    Statistics.onNlogStatEvent("I1R_009")
                }
            }

            ToolType.PDF_SUMMARY -> {
                // The picker flow runs only when intercept returns false; intercept is given 5 and
                // a callback that calls onPdfSummaryClick.
                if (!StuckPointUtils.intercept(5, { viewModel.onPdfSummaryClick() })) {
                    AppLaunchUtil.updateSplashStrategy()
                    viewModel.sendCommand(
                        PermissionOrUriAction(
                            ToolsTabViewModel.UriCallback { viewModel.onPdfSelected(it) }
                        )
                    )
                }
            }

            ToolType.WEBSITE_SUMMARY -> {
                // bind does not wait for this launched coroutine to finish.
                viewModel.viewModelScope.launch {
                    viewModel.showWebSummaryDialog()
                }
            }
        }
        // This when has no else, so every ToolType value must appear here; a new type will not
        // compile until it is mapped.
        AnalyticsTracker.logNlogParams(
            "IRH_007",
            "type",
            when (toolsBean.type) {
                ToolType.WRITING -> "aiWriting"
                ToolType.TRANSLATE -> "translate"
                ToolType.CALCULATOR -> "calculator"
                ToolType.READING_TASK -> "readingTask"

                ToolType.DEEP_SEEK_R1 -> "deepSeek"
                ToolType.PDF_SUMMARY -> "pdfSummary"
                ToolType.BOOK_SUMMARY -> "bookSummary"
                ToolType.WEBSITE_SUMMARY -> "websiteSummary"
                ToolType.TEXTBOOK_SOLUTION -> "textbookSolution"
            }
        )
    }
}
