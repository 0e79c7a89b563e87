package events

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

/** A step run on the chat screen itself ([action] gets the screen). */
class ActionEvent(private val action: (BaseBindingFragment<*>) -> Unit) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) = action(fragment)
}
