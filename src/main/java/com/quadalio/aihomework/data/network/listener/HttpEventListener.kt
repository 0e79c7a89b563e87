/*
 * Records how long each phase of one OkHttp call takes and writes the results into the
 * HttpEventModel passed in. Each start callback stores System.currentTimeMillis() in a private
 * field, and the matching end or failure callback subtracts it and stores the difference in the
 * model. OkHttp fires these callbacks in call order (call, DNS, connect with TLS inside it, then
 * request), so each end callback relies on its start having run first. Results reach the caller
 * only through the model's fields, apart from debug logs.
 */
package com.quadalio.aihomework.data.network.listener

import com.tencent.mars.xlog.Log
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class HttpEventListener(val model: HttpEventModel) : EventListener() {

    /**
     * Start timestamps in epoch milliseconds; 0 means the phase has not started yet, which
     * requestHeadersStart relies on.
     */
    private var dnsStart: Long = 0
    private var connectStart: Long = 0
    private var requestStart: Long = 0
    private var responseStart: Long = 0
    private var secureConnectStart: Long = 0
    private var callStart: Long = 0
    var MAX_TIME: Long = 5000

    companion object {
        const val TAG: String = "HttpEventListener"
    }

    override fun callEnd(call: Call) {
        // Example: callStart at 1000 and callEnd at 1350 gives a fetch_duration of 350.
        model.fetch_duration = System.currentTimeMillis() - callStart
        Log.d(
            TAG,
            "========callEnd:${model.fetch_duration}"
        )
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // Failed calls also record their elapsed time, so fetch_duration is set whether the call
        // ends or fails.
        model.fetch_duration = System.currentTimeMillis() - callStart
        Log.d(
            TAG,
            "========callFailed:${model.fetch_duration}"
        )
    }

    override fun callStart(call: Call) {
        callStart = System.currentTimeMillis()
        Log.d(
            TAG,
            "========callStart ——>${call.request().url}"
        )
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        model.connect_duration = System.currentTimeMillis() - connectStart
        Log.d(
            TAG,
            "========connectEnd>>>${model.connect_duration}"
        )
        // Starts the request timer once a fresh connection is ready and clears any earlier
        // request_duration for this call.
        requestStart = System.currentTimeMillis()
        model.request_duration = 0L
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {

        // OkHttp may try another route after a failure, and the next connectStart resets the
        // timer, so connect_duration holds the most recent attempt.
        model.connect_duration = System.currentTimeMillis() - connectStart
        Log.d(
            TAG,
            "========connectFailed>>>${model.connect_duration}"
        )
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStart = System.currentTimeMillis()
        Log.d(
            TAG,
            "========connectStart>>>"
        )
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        model.dns_duration = System.currentTimeMillis() - dnsStart
        Log.d(
            TAG,
            "========dnsEnd>>>${model.dns_duration}"
        )
    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsStart = System.currentTimeMillis()
        Log.d(
            TAG,
            "========dnsStart>>>"
        )
    }


    override fun requestBodyEnd(call: Call, byteCount: Long) {
        // Only written when a body is sent, timed from connectEnd or the first header start; for
        // example, a start at 2000 and a body end at 2040 give 40.
        model.request_duration = System.currentTimeMillis() - requestStart
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        // A pooled connection skips the connect events, so the timer starts here instead; the zero
        // check keeps a start already set by connectEnd.
        if (requestStart == 0L) {
            requestStart = System.currentTimeMillis()
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // The TLS handshake runs inside the connect phase, so this time is also counted in
        // connect_duration.
        model.secure_duration = System.currentTimeMillis() - secureConnectStart
    }

    override fun secureConnectStart(call: Call) {
        Log.d(
            TAG,
            "========secureConnectStart>>>"
        )
        secureConnectStart = System.currentTimeMillis()
    }

}
