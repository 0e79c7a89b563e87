/*
 * A single click listener serves several chat controls, and its mode picks the action. Mode 0
 * sends or stops depending on the fragment's input mode. Mode 1 asks the home screen to open the
 * camera and logs an analytics event. Any other mode hides the keyboard, then either switches the
 * main activity to a tab or opens the subscription flow.
 */
package chat

import android.view.View
import app.navigation.action.HomeActionArgs
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.KeyboardUtils

class ChatClickListener(private val owner: PhotoChatBaseFragment<*>, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 acts on the input mode: text is sent, a streaming answer is stopped; INPUT does nothing.
            0 -> {
                when (owner.inputMode) {
                    InputMode.INPUT_ING -> owner.onSendClick()
                    InputMode.STOP -> owner.stopReply()
                    else -> {
                    }
                }
            }
            1 -> {
                // the home screen's default tab, the camera
                owner.chatViewModel.emitState(HomeActionArgs(HomeDirectionArgs.GoToCamera()))
                owner.chatViewModel.sendAnalytics("IRJ_012")
            }
            else -> {
                KeyboardUtils.hideSoftInput(owner.navigationActivity)
                // Users with status 2 follow the new activity switch, all others the old one
                val actSwitch = if (UserManager.getUserLiveData().value?.schoolOpenUserStatus == 2) {
                    AppPreferences.initConfig?.schoolOpen288Conf?.newActSwitch
                } else {
                    AppPreferences.initConfig?.schoolOpen288Conf?.oldActSwitch
                }
                // A missing config leaves the switch null, which leads to subscribing. A null user
                // still passes the status check, because null is not equal to 0.
                if (actSwitch == 1 && UserManager.getUser()?.schoolOpenUserStatus != 0) {
                    val initConfig = AppPreferences.initConfig
                    // Tab 3 is used only when a config exists and its banner flag is 1; otherwise
                    // tab 4.
                    val gotoTab = if (initConfig != null && initConfig.appSwitchConfig?.googlePlayBannerActivity == 1) {
                        3
                    } else {
                        4
                    }
                    // The tab changes only when the hosting activity is a MainActivity; otherwise
                    // this branch does nothing more.
                    owner.navigationActivity.takeIf { it is MainActivity }?.apply {
                        (this as MainActivity).selectTab(gotoTab)
                    }
                } else {
                    // Users without the activity offer are sent to subscription instead.
                    SubscribeManager.goSubscribe(from = 57)
                }
            }
        }
    }
}
