package com.quadalio.aihomework.data.network.sse

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.sse.ServerSentEventReader
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import java.io.IOException

/**
 * The app's own event source. Unlike OkHttp's, it keeps the client's event listener (so the net
 * monitor sees the stream) and reads the events of any successful answer, whatever its content
 * type.
 */
object EventSources {
    @JvmStatic
    fun a(client: OkHttpClient, request: Request, listener: EventSourceListener): EventSource =
        StreamEventSource(request, listener).also { it.connect(client) }
}

class StreamEventSource(
    private val request: Request,
    private val listener: EventSourceListener,
) : EventSource, Callback, ServerSentEventReader.Callback {
    @Volatile
    private var call: Call? = null

    @Volatile
    private var canceled = false

    fun connect(client: OkHttpClient) {
        val streamRequest = if (request.header("Accept") == null) {
            request.newBuilder().header("Accept", "text/event-stream").build()
        } else {
            request
        }
        call = client.newCall(streamRequest).also { it.enqueue(this) }
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                listener.onFailure(this, null, response)
                return
            }
            val body = response.body!!
            // The listener gets the response without its body; the body is read here.
            val opened = response.newBuilder().body("".toResponseBody(body.contentType())).build()
            val reader = ServerSentEventReader(body.source(), this)
            try {
                listener.onOpen(this, opened)
                while (!canceled && reader.processNextEvent()) {
                }
            } catch (e: Exception) {
                listener.onFailure(this, if (canceled) IOException("Canceled", e) else e, opened)
                return
            }
            listener.onClosed(this)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        listener.onFailure(this, e, null)
    }

    override fun onEvent(id: String?, type: String?, data: String) {
        listener.onEvent(this, id, type, data)
    }

    override fun onRetryChange(timeMs: Long) {
        // Reconnection is left to the caller.
    }

    override fun request(): Request = request

    override fun cancel() {
        canceled = true
        call?.cancel()
    }
}
