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
            fragment.logTag2,
            "invoke, requestKey: $requestKey"
        )
        // Only content carried under "ARGUMENT_SEND_CONTENT" is handled; a bundle without it does
        // nothing beyond the log line.
        bundle.getSerializable("ARGUMENT_SEND_CONTENT")?.let { s ->
            LogUtil2.log(fragment.logTag2, "invoke, bundle: $s")
            // Content types other than these three are ignored without error.
            when (s) {
                is HomeDirectionArgs.GoToChat.Content.OcrResult -> {
                    with(fragment.chatSession) {
                        // The OCR step suspends, so it runs in the session's view model scope and
                        // outlives this callback.
                        viewModelScope.launch {
                            sendOcrStep2CreateSession(s)
                        }
                    }
                }

                is HomeDirectionArgs.GoToChat.Content.InputText -> {
                    // When the bundle has no "ARGUMENT_CHAT_FROM", the source defaults to 4.
                    val from = bundle.getInt("ARGUMENT_CHAT_FROM", 4)
                    fragment.chatSession.sendText(from, s.text)
                }

                is HomeDirectionArgs.GoToChat.Content.SingleQuestion -> {
                    with(fragment.chatSession) {
                        // The fourth argument is always false here; the handler receives the
                        // original content to react to the send result.
                        sendSingleQuestion(
                            s.imgPath, s.cameraPicFilePath, s.askCategory, false,
                            SendResultHandler(
                                fragment,
                                s
                            )
                        )
                    }
                }
            }
        }
    }
}
