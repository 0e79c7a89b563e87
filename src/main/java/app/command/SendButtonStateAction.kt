/*
 * Pushes a sending flag to whichever chat fragment receives it. Mode 0 loads or releases the
 * native ad on photo chats. Any other mode switches the send controls. In that case each fragment
 * type is checked by its own if, so a fragment that matches several types gets every matching
 * update.
 */
package app.command

import androidx.core.view.isInvisible
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.chat.MainChatFragment
import app.chat.MultiImagesSummaryChatBaseFragment
import app.chat.WholePageNewChatFragment
import chat.PhotoChatBaseFragment
import chat.PlaceholderKind
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PhotoSummaryChatFragment
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import com.quadalio.aihomework.ui.chat.WriteChatFragment as CasualWritingChatFragment
import com.quadalio.aihomework.ui.chat.writing.WriteEssayChatFragment

class SendButtonStateAction(val sending: Boolean, val mode: Int): UiAction(), FragmentAction {

    override fun apply(fragment: BaseBindingFragment<*>) {
        when (mode) {
            0 -> {
                if (fragment is PhotoChatBaseFragment<*>) {
                    if (sending) {
                        fragment.loadNativeAd()
                    } else {
                        fragment.releaseNativeAd()
                    }
                }
            }
            else -> {
                if (fragment is MainChatFragment) {
                    fragment.setSendingState(sending)
                }

                if (fragment is WebSummaryFragment) {
                    // Placeholder rule that recurs below for the book, PDF and multi-image
                    // screens: sending gives THIRD; otherwise non-blank input gives SECOND, and
                    // empty or whitespace-only input such as "  " gives FIRST.
                    fragment.setInputState(if (sending) PlaceholderKind.THIRD else if (!fragment.binding.llEdit.sendMessageInput.text.isBlank()) PlaceholderKind.SECOND else PlaceholderKind.FIRST)
                }

                if (fragment is WriteEssayChatFragment) {
                    // Send and stop buttons are toggled in opposite ways, so only one of the two
                    // shows; isInvisible keeps the hidden button's space in the layout.
                    fragment.binding.writeChatSendEdit.sendButton.isInvisible = sending
                    fragment.binding.writeChatSendEdit.stopButton.isInvisible = (!sending)
                }

                if (fragment is PhotoSummaryChatFragment) {
                    fragment.binding.summarySendEdit.sendButton.isInvisible = sending
                    fragment.binding.summarySendEdit.stopButton.isInvisible = (!sending)
                }

                if (fragment is CasualWritingChatFragment) {
                    fragment.binding.writeChatSendEdit.sendButton.isInvisible = sending
                    fragment.binding.writeChatSendEdit.stopButton.isInvisible = (!sending)
                }

                if (fragment is BookSummaryChatFragment) {
                    fragment.setInputState(if (sending) PlaceholderKind.THIRD else if (!fragment.binding.summarySendEdit.sendMessageInput.text.isBlank()) PlaceholderKind.SECOND else PlaceholderKind.FIRST)
                }

                if (fragment is PdfSummaryChatFragment) {
                    // This screen takes the state through its inputState property rather than
                    // through setInputState.
                    fragment.inputState = (if (sending) PlaceholderKind.THIRD else if (!fragment.binding.summarySendEdit.sendMessageInput.text.isBlank()) PlaceholderKind.SECOND else PlaceholderKind.FIRST)
                }

                if (fragment is WholePageNewChatFragment) {
                    // isReady is set before the callback, so onSlideCallback reads the new value
                    // through fragment.isReady; a null callback is skipped.
                    fragment.isReady = sending
                    fragment.onSlideCallback?.invoke(fragment.index, fragment.isReady)
                }

                if (fragment is MultiImagesSummaryChatBaseFragment) {
                    fragment.setInputState(if(sending) PlaceholderKind.THIRD else if(!fragment.binding.summarySendEdit.sendMessageInput.text.isBlank()) PlaceholderKind.SECOND else PlaceholderKind.FIRST)
                }
            }
        }
    }
}
