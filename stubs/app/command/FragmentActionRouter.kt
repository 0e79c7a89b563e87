// Smallest version of the start part's FragmentActionRouter (src/main/java/app/command/FragmentActionRouter.kt): the fixed UI steps of many screens (the tutor's timer, the summaries' close and intro, the whole-page chat's pause and the first commit's whole-page search page), which are not built or lack the members it sets.
// It is sent to the screen and applies there its kind 5 (the points mine tab, for a subscriber, shows SceneIconDialog over
// the resumed activity) and kind 6 (a chat screen stops the answer streaming, before an edited question is sent); goes when that file builds.
package app.command

import androidx.fragment.app.FragmentActivity
import app.chat.BaseChatFragment
import app.dialogs.SceneIconDialog
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.launch.ActivityTracker
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import popup.AppNavigator

class FragmentActionRouter(val kind: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        if (kind == 5 && fragment is MineFragment4Points) {
            ActivityTracker.getResumedActivity()?.let {
                AppNavigator.appNavigator?.dismiss()
                AppNavigator.appNavigator = SceneIconDialog()
                AppNavigator.appNavigator?.show((it as FragmentActivity).supportFragmentManager, "")
            }
        }
        if (kind == 6) (fragment as? BaseChatFragment<*>)?.stopReply()
    }
}
