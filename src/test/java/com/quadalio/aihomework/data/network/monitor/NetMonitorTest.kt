package com.quadalio.aihomework.data.network.monitor

import com.quadalio.aihomework.standin.StandInServer
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.ServerSocket

class NetMonitorTest {

    private val server = StandInServer()
    private var success: MonitorResult? = null
    private var failedStage: String? = null

    private val client = OkHttpClient.Builder().eventListenerFactory {
        NetMonitor(object : NetMonitorCallback {
            override fun onError(call: Call, monitorResult: MonitorResult, ioe: Exception, type: String) {
                failedStage = type
            }

            override fun onSuccess(call: Call, monitorResult: MonitorResult) {
                success = monitorResult
            }
        }, false)
    }.build()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun finishedCallIsMeasured() {
        client.newCall(Request.Builder().url(server.baseUrl + "/mathai/vip/info").build()).execute().use { it.body!!.string() }

        val result = success!!
        assertEquals(200, result.responseCode)
        assertEquals("127.0.0.1", result.ip)
        assertTrue(result.responseBodyByteCount > 0)
        assertNull(failedStage)
    }

    @Test
    fun refusedConnectionReportsTheStageThatFailed() {
        val closedPort = ServerSocket(0).use { it.localPort }

        runCatching { client.newCall(Request.Builder().url("http://127.0.0.1:$closedPort/").build()).execute() }

        assertEquals("connectFailed", failedStage)
        assertNull(success)
    }
}
