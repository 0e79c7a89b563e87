/*
 * Runnable for the summary chat fragment whose action number picks one of two jobs. Action 0 runs
 * a JavaScript call to tell the chat list web view that the user sent a message, and it logs a
 * failure instead of throwing. Any other action installs a PaddingInsetsListener on the summary
 * container, built from the container's current start, end and bottom padding. It then requests
 * insets so the listener runs at once.
 */
package app.chat


import app.log.Logger2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quadalio.aihomework.utils.PaddingInsetsListener

class SummaryViewRunnable(
    val fragment: SummaryChatFragment,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val fragment = fragment
                runCatching {
                    Logger2.log(
                        fragment.logTag(),
                        "notifyWebViewWhenSendMessage chatListWebView :" + fragment.chatListWebView,
                    )
                    // A null chatListWebView skips the call. The script checks that
                    // window.userSendMessage exists before calling it, so a page without that
                    // function does nothing.
                    fragment.chatListWebView?.evaluateJavascript(
                        "window.userSendMessage && window.userSendMessage()",
                        JsResultCallback(2),
                    )
                }.onFailure {
                    Logger2.log(fragment.logTag(), "notifyWebViewWhenSendMessage error :" + it.message)
                }
            }
            else -> {
                val fragment = fragment
                val bottomPadding = fragment.hostActivity()?.window?.decorView?.rootWindowInsets?.let {
                    WindowInsetsCompat.toWindowInsetsCompat(it).getInsets(WindowInsetsCompat.Type.systemBars())
                }?.bottom ?: 0
                with(fragment) {
                    with(binding.summaryContainer) {
                        val paddingBottomCallback = NoOpIntCallback.SUMMARY_PADDING_CALLBACK
                        ViewCompat.setOnApplyWindowInsetsListener(
                            this,
                            PaddingInsetsListener(
                                ViewCompat.getPaddingStart(this),
                                ViewCompat.getPaddingEnd(this),
                                paddingBottom,
                                paddingBottomCallback,
                            ),
                        )
                    }
                    // requestApplyInsets makes the view system dispatch insets again, so the
                    // listener that was just set receives the current values without waiting for a
                    // layout change.
                    ViewCompat.requestApplyInsets(binding.summaryContainer)
                }
            }
        }
    }
}
