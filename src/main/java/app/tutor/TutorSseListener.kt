/*
 * Receives the tutoring stream's events on a background thread and turns them into changes on one
 * BaseTutorViewModel. Fields such as replyData and the error flags are written directly in the
 * callback, while work that touches playback or the page is launched on singleThreadScope with
 * Dispatchers.Main. Events count only after onOpen has cleared replyClosed. Verification updates
 * freeDuration, viewText and pvalLabel and may restart the list, notification delivers each
 * segment, and finish cancels the stream.
 */
package app.tutor

import com.quadalio.aihomework.core.message.messenger.VideoAnsNotifyNew
import com.quadalio.aihomework.core.message.messenger.VideoAnsVerify
import com.quadalio.aihomework.utils.KeyboardLogUtil
import app.command.FragmentActionRouter
import app.core.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class TutorSseListener(val viewModel: BaseTutorViewModel): EventSourceListener() {

    /**
     * Only the first open after a reset reopens the reply; a second onOpen before resetState
     * leaves replyClosed as it is.
     */
    override fun onOpen(eventSource: EventSource, response: Response) {
        KeyboardLogUtil.d(viewModel.getLogTag(), "EventSourceListener.onOpen, initiated: ${viewModel.initiated}")
        if (!viewModel.initiated) {
            viewModel.replyClosed = false
            viewModel.initiated = true
        }
    }

    override fun onClosed(eventSource: EventSource) {
        KeyboardLogUtil.d(viewModel.getLogTag(), "EventSourceListener.onClosed")
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        KeyboardLogUtil.d(
            viewModel.getLogTag(),
            "EventSourceListener.onEvent, closed ${viewModel.replyClosed}, id: $id, type: $type, data: $data"
        )
        // Events after the reply is closed, or before the first onOpen, since replyClosed starts
        // true, are logged and dropped.
        if (viewModel.replyClosed) {
            return
        }

        // Any other type, including null, is ignored after logging.
        when (type) {
            "verification" -> {
                val gson = ServiceLocator.gson
                val verifyData =
                    gson.fromJson(data, VideoAnsVerify::class.java)
                if (verifyData.errNo == 0) {
                    viewModel.replyData?.freeDuration = verifyData.freeDuration
                    viewModel.replyData?.viewText = verifyData.viewText
                    viewModel.replyData?.pvalLabel = verifyData.pvalLabel
                    // A regenerated answer starts again from a list holding only the welcome item.
                    if (verifyData.isRegenerate) {
                        viewModel.resetReplyList()
                    }

                    if (!viewModel.isReplyFinished()) {
                        KeyboardLogUtil.d(
                            viewModel.getLogTag(),
                            "verify !replyFinish()"
                        )
                        // When replyFinishedLiveData is already true, the audio is added on the
                        // main dispatcher at once; otherwise the fragment gets
                        // FragmentActionRouter(2).
                        if (viewModel.replyFinishedLiveData.value == true) {
                            viewModel.singleThreadScope.launch(
                                Dispatchers.Main,
                                block = TutorPlayerAddAudioLambda(viewModel, null) as suspend CoroutineScope.() -> Unit
                            )
                        } else {
                            KeyboardLogUtil.d(
                                viewModel.getLogTag(),
                                "verify monitor webView init"
                            )
                            viewModel.emitState(FragmentActionRouter(2))
                        }
                    }
                } else {
                    // errNo 5000 goes through onSseError, which tears the reply down; any other
                    // non-zero code is handed to TutorPlayerErrNoLambda. Both paths report step 2.
                    if (verifyData.errNo == 5000) {
                        BaseTutorViewModel.onSseError(viewModel)
                    } else {
                        viewModel.singleThreadScope.launch(
                            Dispatchers.Main,
                            block = TutorPlayerErrNoLambda(viewModel, verifyData, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    viewModel.reportError("2")
                }
            }
            "notification" -> {
                val gson = ServiceLocator.gson
                val notifyData =
                    gson.fromJson(data, VideoAnsNotifyNew::class.java)
                if (notifyData.errNo == 0) {
                    viewModel.singleThreadScope.launch(Dispatchers.Main) {
                        viewModel.notificationUpdate(notifyData)
                    }
                } else {
                    // Same split as for verification, but other codes go to
                    // TutorPlayerNotifyLambda and the report is step 3.
                    if (notifyData.errNo == 5000) {
                        BaseTutorViewModel.onSseError(viewModel)
                    } else {
                        viewModel.singleThreadScope.launch(
                            Dispatchers.Main,
                            block = TutorPlayerNotifyLambda(viewModel, notifyData, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    viewModel.reportError("3")
                }
            }
            "finish" -> {
                // finish only cancels the stream; replyClosed and the reply data are not touched
                // here.
                viewModel.eventSource?.cancel()
            }
        }
    }

    /**
     * Failures only report step 4; unlike errNo 5000 they do not call onSseError, so status, list
     * and audio stay as they were.
     */
    override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
        KeyboardLogUtil.d(viewModel.getLogTag(), "EventSourceListener.onFailure  message=" + throwable?.message)
        viewModel.reportError("4")
    }

}
