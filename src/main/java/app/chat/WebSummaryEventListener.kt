/*
 * Applies a server-sent event stream to one web summary card and its view model. onOpen marks the
 * view model as queried with the stream open. onEvent drops every event once streamClosed is set,
 * and otherwise branches on the event type to append summary text, store suggestions, report
 * errors or finish. Card and database work runs as coroutines in the view model's coroutineScope.
 * The timer is cancelled by summary, suggestion, finish, failed verification and failure, and is
 * restarted only after a good summary or suggestion chunk.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.core.message.messenger.SuggestionData
import com.quadalio.aihomework.core.message.messenger.SummaryData
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response as OkHttpResponse
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONArray
import app.core.ServiceLocator

class WebSummaryEventListener(
    val viewModel: WebSummaryViewModel,
    val card: MessageContent.WebSummaryCard
) : EventSourceListener() {

    /**
     * Once queried is true, a later onOpen only logs and does not reset streamClosed.
     */
    override fun onOpen(eventSource: EventSource, response: OkHttpResponse) {
        LogUtil2.log("WebSummaryViewModel", "EventSourceListener.onOpen, initiated: ${viewModel.queried}")
        if (!this.viewModel.queried) {
            this.viewModel.streamClosed = false
            this.viewModel.queried = true
        }
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtil2.log(
            "WebSummaryViewModel",
            "EventSourceListener.onEvent, closed ${this.viewModel.streamClosed}, id: $id, type: $type, data: $data"
        )
        // After the stream is closed, late events are logged but never applied to the card.
        if (this.viewModel.streamClosed) {
            return
        }

        val coroutineScope = this.viewModel.coroutineScope
        val viewModel = this.viewModel
        when (type) {
            "summary" -> {
                viewModel.timer?.cancel()
                val summaryData = ServiceLocator.gson.fromJson(data, SummaryData::class.java)
                // A nonzero errNo skips the append and hands the data to the error coroutine, and
                // the timer stays cancelled.
                if (summaryData.errNo == 0) {
                    this.card.summaryStatus = -8
                    // Chunks are appended in arrival order, so card text "Hello" plus chunk "
                    // world" becomes "Hello world".
                    val builder: java.lang.StringBuilder = java.lang.StringBuilder()
                    builder.append(this.card.text)
                    builder.append(summaryData.text)
                    this.card.text = builder.toString()
                    // The message keeps only the latest segment, overwriting the previous one.
                    this.viewModel.message?.segment = summaryData.segment
                    coroutineScope.launch(block = WebSummaryCardUpdater(viewModel, card))
                    this.viewModel.startTimeout()
                    return
                }
                coroutineScope.launch(block = ErrNoSummaryCoroutine(viewModel, summaryData))
            }
            "verification" -> {
                val verifyType = object : TypeToken<Response<Any>>() {}.type
                val response: Response<Any> = ServiceLocator.gson.fromJson(data, verifyType)
                // A zero errNo produces no action, so the timer keeps running.
                if (response.errNo != 0) {
                    coroutineScope.launch(block = ErrNoHandlerCoroutine(viewModel, response))
                    this.viewModel.timer?.cancel()
                }
            }
            "finish" -> {
                this.viewModel.timer?.cancel()
                this.viewModel.message?.status = 1
                this.card.summaryStatus = -1
                coroutineScope.launch(block = UpdateWebSummaryCardCoroutine(viewModel, card))
                this.viewModel.viewModelScope.launch(Dispatchers.Main) {}
            }
            "suggestion" -> {
                this.viewModel.timer?.cancel()
                val suggestionData = ServiceLocator.gson.fromJson(data, SuggestionData::class.java)
                if (suggestionData.errNo == 0) {
                    this.viewModel.message?.segment = suggestionData.segment
                    val arrayList: ArrayList<String> = ArrayList()
                    val suggestionText = suggestionData.suggestionText
                    try {
                        // Parse errors are logged and swallowed, so any entries read before the
                        // error are kept; for example, ["a","b"] yields guideList [a, b].
                        val jsonArray: JSONArray = JSONArray(suggestionText)
                        if (jsonArray.length() > 0) {
                            var i: Int = 0
                            val length: Int = jsonArray.length()
                            if(length > 0) {
                                do {
                                    arrayList.add(jsonArray.getString(i))
                                    i++
                                } while(i < length)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil2.log("WebSummaryViewModel", e.message)
                    }
                    // An empty or unparsable array leaves guideList unchanged and skips the card
                    // update, but the timer still restarts.
                    if (arrayList.isNotEmpty()) {
                        val card: MessageContent.WebSummaryCard = this.card
                        card.guideList = arrayList
                        coroutineScope.launch(block = GuideListCoroutine(viewModel, card))
                    }
                    this.viewModel.startTimeout()
                } else {
                    // On error the timer is not restarted, since it was cancelled above.
                    coroutineScope.launch(block = ErrNoSuggestionCoroutine(viewModel, suggestionData))
                }
            }
        }
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtil2.log("WebSummaryViewModel", "EventSourceListener.onClosed")
    }

    override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: OkHttpResponse?) {
        LogUtil2.log(
            "WebSummaryViewModel",
            "EventSourceListener.onFailure, throwable: ${throwable?.message}, response: ${response?.message}, initiated: ${this.viewModel.queried}"
        )
        // A failure only stops the timer and leaves streamClosed and queried as they were.
        this.viewModel.timer?.cancel()
    }
}
