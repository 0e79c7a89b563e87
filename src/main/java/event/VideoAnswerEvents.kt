package event

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

/** What the video answer screen does when its view model asks. */
interface VideoAnswerHost {
    /** The reply changed state (finished, failed, the network went): the play controls follow. */
    fun onReplyStateChanged()

    /** The reply's first data came while nothing plays: the page starts its player. */
    fun onWebViewInit()
}

/** The reply changed state; the screen refreshes its play controls. */
class RefreshEvent : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        (fragment as? VideoAnswerHost)?.onReplyStateChanged()
    }
}

/** The page is to start its player. */
class WebViewInitEvent : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        (fragment as? VideoAnswerHost)?.onWebViewInit()
    }
}
