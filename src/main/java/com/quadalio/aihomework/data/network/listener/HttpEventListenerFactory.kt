/*
 * Attaches a timing listener only to requests tagged with an HttpEventModel, which then receives
 * that call's durations; untagged calls get the no-op listener.
 */
package com.quadalio.aihomework.data.network.listener

import android.util.Log
import okhttp3.Call
import okhttp3.EventListener

public class HttpEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener {
        val tag = call.request().tag(HttpEventModel::class.java)
        Log.e("TAG", "create: tag ->$tag")
        return if (tag != null) {
            HttpEventListener(tag)
        } else {
            EventListener.NONE
        }
    }
}
