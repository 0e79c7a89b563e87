// Smallest version of the start part's SendButtonStateAction (src/main/java/app/command/SendButtonStateAction.kt): its
// mode 0, the photo chats' native ad loaded while an answer is sent and released after it. Its other mode sets the send
// and stop buttons of the main chat and the summary and writing screens, which are not built (the chat page's own
// switch is events/StopButtonEvent); goes when that file builds.
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import chat.PhotoChatBaseFragment

class SendButtonStateAction(val sending: Boolean, val mode: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        if (mode == 0 && fragment is PhotoChatBaseFragment<*>) {
            if (sending) fragment.loadNativeAd() else fragment.releaseNativeAd()
        }
    }
}
