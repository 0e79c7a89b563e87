// Smallest version of the start part's ChatFragmentAction (src/main/java/app/command/ChatFragmentAction.kt): its kind 0,
// the main chat's camera shortcut, which opens the secondary camera. Its other kinds act on the writing chat's
// requirement bar and the web and PDF summary screens, which are not built; goes when that file builds.
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs

class ChatFragmentAction(private val args: SecondaryCameraDirectionArgs) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        fragment.navigate(MainDirections.actionGlobalSecondaryCameraFragment(args))
    }
}
