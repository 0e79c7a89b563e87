/*
 * Click handler for the tools tab whose behavior is fixed at construction by an integer clickType.
 * Types 0 to 3 each navigate through host.navigate and log their own event. Type 4 either switches
 * the main activity's tab or opens the subscribe flow, depending on the user's school-open status
 * and the init config. Type 5 and any unknown value both refresh the history list.
 */
package app.tools

import android.view.View
import app.analytics.AnalyticsTracker
import app.launch.AppPreferences
import app.navigation.action.ActionTextChatFragmentArgs
import app.navigation.action.SecondaryCameraAction
import app.navigation.action.ToolsPageAction
import app.subscribe.SubscribeManager
import app.user.UserManager
import chat.TextChatViewModel
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.CommonUtils
import com.dradenor.nlog.statistics.Statistics

class ToolsClickListener(
    private val host: HomeToolsTabFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                host.navigate(
                    ActionTextChatFragmentArgs(
                        TextChatViewModel.getSessionIdKey()
                    )
                )
                AnalyticsTracker.logNlogEvent("IRH_008")
            }

            1 -> {
                host.navigate(
                    SecondaryCameraAction(
                        SecondaryCameraDirectionArgs(
                            203
                        )
                    )
                )
                Statistics.onNlogStatEvent(
                    "I1R_010",
                    "multiplePageType",
                    "1"
                )
            }

            2 -> {
                host.navigate(
                    SecondaryCameraAction(
                        SecondaryCameraDirectionArgs(-2008, showModeSwitch = false)
                    )
                )
                Statistics.onNlogStatEvent(
                    "I1R_010",
                    "multiplePageType",
                    "2"
                )
            }

            3 -> {
                host.navigate(ToolsPageAction())
                AnalyticsTracker.logNlogEvent("IRH_005")
            }

            4 -> {
                // A tap that comes too fast returns before any config is read, so nothing is shown
                // or opened.
                if (CommonUtils.isClickTooFast()) return
                val user = UserManager.instance.getUser()
                // Status 2 reads newActSwitch; any other status, or a null user, reads
                // oldActSwitch; a null config gives a null switch, which leads to the subscribe
                // flow.
                val switch = if (user?.schoolOpenUserStatus == 2) {
                    AppPreferences.instance.getInitConfig()?.schoolOpen288Conf?.newActSwitch
                } else {
                    AppPreferences.instance.getInitConfig()?.schoolOpen288Conf?.oldActSwitch
                }
                // A status of 0 always leads to the subscribe flow, while a null user passes this
                // check because null != 0.
                if (switch == 1 && (UserManager.instance.getUser()?.schoolOpenUserStatus != 0)) {
                    // googlePlayBannerActivity equal to 1 picks tab 3, and anything else,
                    // including a null config, picks tab 4; showTab is skipped if the activity is
                    // not a MainActivity.
                    val tabIndex = if (
                        AppPreferences.instance.getInitConfig()?.appSwitchConfig?.googlePlayBannerActivity == 1
                    ) 3
                    else 4
                    (host.navigationActivity as? MainActivity)?.showTab(tabIndex)
                } else {
                    SubscribeManager.goSubscribe(
                        origin = 57
                    )
                }
            }

            5 -> {
                host.viewModel.refreshHistory()
            }

            else -> {
                host.viewModel.refreshHistory()
            }
        }
    }
}
