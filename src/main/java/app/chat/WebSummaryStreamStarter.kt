/*
 * Starts a server-sent event stream that completes a web summary for the view model's current
 * WebSummaryCard message. The card's docId is replaced by the navigation argument and posted as a
 * form field. The new EventSource is kept on the view model, and WebSummaryEventListener handles
 * its events.
 */
package app.chat

import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.data.database.MessageContent
import app.chat.LogUtil2 as LogUtil
import okhttp3.FormBody
import okhttp3.Request

internal class WebSummaryStreamStarter(
    private val viewModel: WebSummaryViewModel,
) {

    fun start() {
        val card = viewModel.message?.content as? MessageContent.WebSummaryCard ?: return
        LogUtil.log(
            "WebSummaryViewModel",
            "summeryStateRequest taskId=${card.taskId}, docId=${card.docId}",
        )
        // Any other status, for example 1, returns early and leaves the card and request
        // untouched.
        if (card.summaryStatus != 0 &&
            card.summaryStatus != -8
        ) {
            return
        }

        val docId = viewModel.directionArgs?.docId ?: ""
        card.docId = docId

        val formBody = FormBody.Builder()
            .add("docId", docId)
            .build()
        val request = Request.Builder()
            .url("${AppPreferences.getCurrentBusinessDomain()}/mathai/summarize/streamcompleted")
            .post(formBody)
            .build()
        viewModel.eventSource = ServiceLocator.eventSourceFactory
            .newEventSource(request, WebSummaryEventListener(viewModel, card))
    }
}
