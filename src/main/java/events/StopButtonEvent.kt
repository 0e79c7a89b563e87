package events

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

/** Shows or hides the chat page's stop button ([from] tells who asked: 1 is the page). */
class StopButtonEvent(val show: Boolean, val from: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        (fragment as? Host)?.showStopButton(show)
    }

    /** A chat screen with a stop button. */
    interface Host {
        fun showStopButton(show: Boolean)
    }
}
