/*
 * Applies each event of a PDF summary's server-sent event stream to one PdfSummaryCard and keeps
 * the chat view model's shared state in step. Summary chunks add to the card's text, suggestion
 * events fill its guide list, a finish event marks the message done, and verification errors go to
 * an error coroutine. Card updates are launched on the view model's coroutineScope. The countdown
 * is cancelled when an event arrives and restarted only after a successful chunk or suggestion, so
 * it times the gap between events. Once streamClosed is set, every later event is dropped.
 */
package app.chat

import app.core.ServiceLocator
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.core.message.messenger.SuggestionData
import com.quadalio.aihomework.core.message.messenger.SummaryData
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import androidx.lifecycle.viewModelScope
import org.json.JSONArray

class PdfSummaryEventListener(private val chatViewModel: PdfSummaryChatViewModel, private val card: MessageContent.PdfSummaryCard) : EventSourceListener() {
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtil2.f("BaseChatViewModel", "EventSourceListener.onEvent, closed ${chatViewModel.streamClosed}, id: $id, type: $type, data: $data")
        // Checked first, so events still arriving after the stream is closed cannot change the
        // card.
        if (chatViewModel.streamClosed) {
            return
        }

        when (type) {
            "summary" -> {
                chatViewModel.countdownTimer?.cancel()
                val summaryData = ServiceLocator.gson.fromJson(data, SummaryData::class.java)
                if (summaryData.errNo == 0) {
                    card.summaryStatus = -8
                    // Text accumulates across chunks: "Hel" then "lo" leaves the card holding
                    // "Hello", and the update launched next sees the whole text so far.
                    card.text += summaryData.text
                    chatViewModel.currentMessage?.segment = summaryData.segment
                    chatViewModel.coroutineScope.launch {
                        pdfCardUpdateContinuation(chatViewModel, card)
                    }
                    // Restarted only on success; after a failed chunk the countdown stays
                    // cancelled.
                    chatViewModel.restartCountdown()
                } else {
                    chatViewModel.coroutineScope.launch {
                        summaryErrorContinuation(chatViewModel, summaryData)
                    }
                }
            }

            "finish" -> {
                // Nothing restarts the countdown after finish, so no timeout fires once the last
                // event has come.
                chatViewModel.countdownTimer?.cancel()
                chatViewModel.currentMessage?.status = 1
                card.summaryStatus = -1
                chatViewModel.coroutineScope.launch {
                    UpdatePdfSummaryContinuation(chatViewModel, card).invoke()
                }
                chatViewModel.viewModelScope.launch(Dispatchers.Main) {

                }
            }

            "verification" -> {
                val verifyType = object : TypeToken<Response<Any>>() {}.type
                val response: Response<Any> =
                    ServiceLocator.gson.fromJson(data, verifyType)
                // A zero errNo leaves the countdown running, since this branch neither cancels nor
                // restarts it on success.
                if (response.errNo != 0) {
                    chatViewModel.coroutineScope.launch(block = ErrNoCoroutine(chatViewModel, response))
                    chatViewModel.countdownTimer?.cancel()
                }
            }

            "suggestion" -> {
                chatViewModel.countdownTimer?.cancel()
                val suggestionData = ServiceLocator.gson.fromJson(data, SuggestionData::class.java)
                if (suggestionData.errNo == 0) {
                    chatViewModel.currentMessage?.segment = suggestionData.segment
                    val suggestionArray = suggestionData.suggestionText
                    val questions = ArrayList<String>()
                    // suggestionText is read as a JSON array of strings; a parse failure is only
                    // logged and leaves questions empty.
                    try {
                        val array = JSONArray(suggestionArray)
                        if (array.length() > 0) {
                            for (i in 0 until array.length()) {
                                val item = array.getString(i)
                                questions.add(item)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil2.f("WebSummaryViewModel", e.message)
                    }

                    // An empty or unparsable list keeps the card's existing guide list and
                    // launches no update.
                    if (questions.isNotEmpty()) {
                        card.guideList = questions
                        chatViewModel.coroutineScope.launch {
                            PdfSummaryCardUpdateCoroutine(chatViewModel, card)()
                        }
                    }

                    // Restarted even when no questions were found.
                    chatViewModel.restartCountdown()
                } else {
                    chatViewModel.coroutineScope.launch {
                        chatViewModel.handleSuggestionError(suggestionData)
                    }
                }
            }
        }
    }

    override fun onOpen(eventSource: EventSource, response: okhttp3.Response) {
        val tag = "BaseChatViewModel"
        val msg = "EventSourceListener.onOpen, initiated: ${chatViewModel.initiated}"
        LogUtil2.f(tag, msg)

        // Runs once per view model: after initiated is set, later opens leave streamClosed as it
        // is.
        if (!chatViewModel.initiated) {
            chatViewModel.streamClosed = false
            chatViewModel.initiated = true
        }
    }

    override fun onClosed(eventSource: EventSource) {
        val tag = "BaseChatViewModel"
        val msg = "EventSourceListener.onClosed"
        LogUtil2.f(tag, msg)
    }

    override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: okhttp3.Response?) {
        val tag = "BaseChatViewModel"
        val msg = "EventSourceListener.onFailure, throwable: ${throwable?.message}, response: ${response?.message}, initiated: ${chatViewModel.initiated}"
        LogUtil2.f(tag, msg)

        // A failure only stops the countdown; it does not set streamClosed or change the card.
        chatViewModel.countdownTimer?.cancel()
    }
}
