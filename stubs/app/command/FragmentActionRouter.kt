// Smallest version of the start part's FragmentActionRouter (src/main/java/app/command/FragmentActionRouter.kt): the fixed UI steps of many screens (the tutor's timer, the summaries, the chat and whole-page search pages, and the points mine tab's SceneIconDialog, whose holder AppNavigator is not in the tree), which are not built.
// It is sent to the screen and applies only its kind 6 there (a chat screen stops the answer streaming, before an
// edited question is sent); goes when that file builds.
package app.command

import app.chat.BaseChatFragment
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

class FragmentActionRouter(val kind: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        if (kind == 6) (fragment as? BaseChatFragment<*>)?.stopReply()
    }
}
