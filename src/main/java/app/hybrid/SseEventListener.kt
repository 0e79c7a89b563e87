/*
 * Relays a server-sent event stream to a web page. Every event is posted to the main thread and
 * passed to the callback as errNo 0 with its type and data, and a failure is passed as errNo -1. A
 * "finish" event also updates the subscription's expire points from its point balance and cancels
 * the stream. Opening and closing are only logged.
 */
package app.hybrid

import app.core.ServiceLocator
import app.subscribe.SubscribeManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.message.messenger.FinishMsgData
import com.quadalio.aihomework.utils.MainThreadUtil
import app.chat.LogUtil2
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject

/**
 * EventSourceListener forwarding SSE events to [webView].
 */
class SseEventListener(private val webView: JsCallback) : EventSourceListener() {
    override fun onClosed(eventSource: EventSource) {
        LogUtil2.f("StartSseAction", "EventSourceListener.onClosed")
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        MainThreadUtil.postDelayed(0L) {
            webView.call(JSONObject().put("errNo", 0).put("type", type).put("data", data))
        }
        if (type == "finish") {
            // Parse errors are swallowed here, so a malformed finish payload leaves the points
            // unchanged and the stream not cancelled. The event itself has already been forwarded
            // above.
            runCatching {
                val result =
                    ServiceLocator.gson.fromJson(data, FinishMsgData::class.java)
                val expiredPoints: Int = result.pointBalance
                SubscribeManager.refreshExpirePoints(expiredPoints)
                // The stream is cancelled only after the point balance was parsed and the refresh
                // returned without throwing.
                eventSource.cancel()
            }
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        LogUtil2.f(
            "StartSseAction",
            "EventSourceListener.onFailure, throwable: ${t?.message}, response: ${response?.message}"
        )
        // The page always gets the same failure: errNo -1, with empty type and data.
        MainThreadUtil.postDelayed(0L) {
            webView.call(JSONObject().put("errNo", -1).put("type", "").put("data", ""))
        }
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtil2.f("StartSseAction", "EventSourceListener.onOpen")
    }
}
