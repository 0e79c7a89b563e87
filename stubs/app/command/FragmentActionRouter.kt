// Smallest version of the start part's FragmentActionRouter (src/main/java/app/command/FragmentActionRouter.kt): the fixed UI steps of many screens (the tutor's timer, the summaries, the chat and whole-page search pages, and the points mine tab's SceneIconDialog, whose holder AppNavigator is not in the tree), which are not built.
// It is sent to the screen and applies nothing there; goes when that file builds.
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

class FragmentActionRouter(val kind: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
    }
}
