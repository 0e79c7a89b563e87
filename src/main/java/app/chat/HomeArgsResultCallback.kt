package app.chat

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import kotlinx.coroutines.launch

/**
 * Handles the fragment result that carries the content to send into the main chat.
 */
class HomeArgsResultCallback(
    private val fragment: MainChatFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        LogUtil2.log(
            fragment.logTag,
            "invoke, requestKey: $requestKey"
        )
        // Only content carried under "ARGUMENT_SEND_CONTENT" is handled; a bundle without it does
        // nothing beyond the log line.
        bundle.getSerializable("ARGUMENT_SEND_CONTENT")?.let { s ->
            LogUtil2.log(fragment.logTag, "invoke, bundle: $s")
            // Content types other than these three are ignored without error.
            when (s) {
                is HomeDirectionArgs.GoToChat.Content.OcrResult -> {
                    with(fragment.getChatSession()) {
                        // The OCR step suspends, so it runs in the session's view model scope and
                        // outlives this callback.
                        viewModelScope.launch {
                            sendOcrText(s)
                        }
                    }
                }

                is HomeDirectionArgs.GoToChat.Content.InputText -> {
                    // When the bundle has no "ARGUMENT_CHAT_FROM", the source defaults to 4.
                    val from = bundle.getInt("ARGUMENT_CHAT_FROM", 4)
                    fragment.getChatSession().sendText(from, s.text)
                }

                is HomeDirectionArgs.GoToChat.Content.SingleQuestion -> {
                    with(fragment.getChatSession()) {
                        // The photo is asked in the main chat; its send's events go to
                        // SendResultHandler (the feed's native ad and the ask's source).
                        @Suppress("UNCHECKED_CAST")
                        sendImageMessage(
                            s.imgPath, s.cameraPicFilePath, s.askCategory,
                            callback = SendResultHandler(fragment, s) as Function2<Any?, Any?, Unit>
                        )
                    }
                }
            }
        }
    }
}
