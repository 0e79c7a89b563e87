/*
 * Reacts to a LiveData value in one of two ways, chosen by kind. Kind 0 treats the value as
 * retake-image args and reloads the chat for that task. Any other kind treats the value as a
 * commit flag and posts work to the main thread.
 */
package app.chat


import app.log.Logger2
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs

/**
 * [SummaryChatFragment] 两个 LiveData 的观察器实现。
 * - kind=0：`retakeImgLiveData` [MultipleImagesChatDirectionArgs]
 * - 其他：`commitLiveData` Boolean
 */
class LiveDataObserver(
    private val chatFragment: SummaryChatFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind 0 observer receives another type, so kind must match
                // the LiveData it observes.
                val args = value as MultipleImagesChatDirectionArgs
                Logger2.log(chatFragment.getLogTag(), "retakeImgLiveData taskId :${args.taskId}")
                // An empty taskId skips the whole reload, and only the log line runs.
                if (args.taskId.length > 0) {
                    chatFragment.webView?.run { loadUrl(url) }
                    val vm = chatFragment.viewModel
                    val taskId = args.taskId
                    val images = args.images
                    // The task id and its images are stored on the view model before
                    // setChatSession is called with that same taskId.
                    vm.taskId = taskId
                    vm.pendingMessages.addAll(images)
                    vm.needsRestore = false
                    vm.setChatSession(taskId, vm.getSummaryTag())
                }
            }
            else -> {
                val b = value as Boolean
                Logger2.log(chatFragment.getLogTag(), "commitLiveData $b")
                if (b) {
                    // Only true triggers the post; false is logged and otherwise ignored.
                    chatFragment.postToMainThread()
                }
            }
        }
    }
}
