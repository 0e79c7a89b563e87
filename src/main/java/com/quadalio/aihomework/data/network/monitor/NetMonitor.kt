package com.quadalio.aihomework.data.network.monitor

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Measures one call stage by stage into a MonitorResult and hands it to the callback when the
 * call ends or fails (naming the stage that failed). With log set, each stage is also printed.
 */
class NetMonitor(
    private val callback: NetMonitorCallback,
    private val log: Boolean,
) : EventListener() {
    private val result = MonitorResult()
    private var failedStage = "callFailed"

    private fun now() = System.currentTimeMillis()

    private fun since(start: Long) = (now() - start).toInt()

    private fun print(stage: String) {
        if (log) println("NetMonitor $stage ${result.url}")
    }

    override fun callStart(call: Call) {
        result.url = call.request().url.toString()
        result.callStartTime = now()
        print("callStart")
    }

    override fun dnsStart(call: Call, domainName: String) {
        result.dnsStartTime = now()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        result.dnsCost = since(result.dnsStartTime)
        result.dnsResult = inetAddressList.joinToString(",") { it.hostAddress ?: "" }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        result.tcpStartTime = now()
        result.ip = inetSocketAddress.address?.hostAddress ?: ""
        result.port = inetSocketAddress.port.toString()
        result.isProxy = if (proxy.type() == Proxy.Type.DIRECT) 0 else 1
    }

    override fun secureConnectStart(call: Call) {
        result.tcpCost = since(result.tcpStartTime)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        result.tlsCost = since(result.tcpStartTime) - result.tcpCost
        result.tlsHandshakeInfo = handshake?.let { "${it.tlsVersion.javaName}/${it.cipherSuite.javaName}" } ?: ""
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        result.connectTotalCost = since(result.tcpStartTime)
        if (result.tcpCost == 0) result.tcpCost = result.connectTotalCost
        result.protocol = protocol?.toString() ?: ""
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        result.connectTotalCost = since(result.tcpStartTime)
        failedStage = "connectFailed"
    }

    override fun requestHeadersStart(call: Call) {
        result.requestHeaderStartTime = now()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        result.requestHeaderCost = since(result.requestHeaderStartTime)
    }

    override fun requestBodyStart(call: Call) {
        result.requestBodyStartTime = now()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        result.requestBodyCost = since(result.requestBodyStartTime)
        result.requestBodyByteCount = byteCount
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        failedStage = "requestFailed"
    }

    override fun responseHeadersStart(call: Call) {
        result.responseHeadersStartTime = now()
        val sent = if (result.requestBodyStartTime != 0L) result.requestBodyStartTime + result.requestBodyCost
        else result.requestHeaderStartTime + result.requestHeaderCost
        result.requestTotalCost = (sent - result.requestHeaderStartTime).toInt()
        result.waitServerCost = (result.responseHeadersStartTime - sent).toInt()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        result.responseHeaderCost = since(result.responseHeadersStartTime)
        result.responseCode = response.code
    }

    override fun responseBodyStart(call: Call) {
        result.responseBodyStartTime = now()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        result.responseBodyCost = since(result.responseBodyStartTime)
        result.responseBodyByteCount = byteCount
        result.responseTotalCost = since(result.responseHeadersStartTime)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        failedStage = "responseFailed"
    }

    override fun callEnd(call: Call) {
        result.callCost = since(result.callStartTime)
        print("callEnd")
        callback.onSuccess(call, result)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        result.callCost = since(result.callStartTime)
        print("callFailed")
        callback.onError(call, result, ioe, failedStage)
    }
}
