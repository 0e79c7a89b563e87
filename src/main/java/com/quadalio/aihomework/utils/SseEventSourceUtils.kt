/*
 * Opens a server-sent-events POST request. Each top-level key of the JSON object becomes a form
 * field. A relative URL is prefixed with the current business domain, and the request goes to the
 * shared event-source factory together with the caller's listener.
 */
package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import app.launch.AppPreferences
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject

object SseEventSourceUtils {
    fun createEventSource(url: String, data: JSONObject, listener: EventSourceListener): EventSource {
        val formBodyBuilder = FormBody.Builder()
        val keys = data.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // toString turns nested objects or arrays into their JSON text and JSONObject.NULL
            // into "null".
            val value = data[key].toString()
            formBodyBuilder.add(key, value)
        }
        val formBody = formBodyBuilder.build()
        // Both http and https URLs pass through unchanged; anything else is appended directly to
        // the domain, so "/chat" becomes the domain followed by "/chat".
        val fullUrl = if (url.startsWith("http")) url else AppPreferences.currentBusinessDomain + url
        val request = Request.Builder().url(fullUrl)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("Connection", "Keep-Alive")
            .post(formBody).build()
        return ServiceLocator.eventSourceFactory.newEventSource(request, listener)
    }
}
