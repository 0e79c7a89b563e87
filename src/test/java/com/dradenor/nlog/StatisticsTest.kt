package com.dradenor.nlog

import org.robolectric.RuntimeEnvironment
import com.dradenor.nlog.core.NLog
import com.dradenor.nlog.core.NStorage
import com.dradenor.nlog.statistics.Statistics
import com.sun.net.httpserver.HttpServer
import globals.AppGlobals
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    private lateinit var dir: File

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppGlobals.init(app)
        NLog.init(app)
        dir = NStorage.dir()
        dir.deleteRecursively()
    }

    @Test
    fun eventIsStoredWithItsParamsAndTheGlobalProperties() {
        Statistics.setGlobalProperties("googleADID", "ad-1")
        Statistics.onNlogStatEvent("HGU_002", "ad_placement", "interstitial", "show_id")

        // The timed sender may have closed the file off already: read every stored file.
        val line = dir.listFiles()!!.filter { it.name.startsWith("events") }.flatMap { it.readLines() }
            .map(::JSONObject).single { it.getString("event") == "HGU_002" }
        assertEquals("HGU_002", line.getString("event"))
        assertEquals("interstitial", line.getString("ad_placement"))
        assertEquals("", line.getString("show_id"))
        assertEquals("ad-1", line.getString("googleADID"))
        assertEquals("stat", line.getString(Statistics.BD_STATISTICS_PARAM_HITTYPE))
    }

    @Test
    fun storedEventsAreKeptUntilAnUploadSucceeds() {
        Statistics.onNlogClkEvent("GTC_006", "enable", "1")
        NLog.set("uploadUrl", null)
        NStorage.sendMessage_scanDir(false)
        assertTrue(dir.listFiles()!!.any { it.name.startsWith("events-") })

        val received = StringBuilder()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/nlog") { ex ->
            received.append(ex.requestBody.readBytes().decodeToString())
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        try {
            NLog.set("uploadUrl", "http://127.0.0.1:${server.address.port}/nlog")
            NStorage.sendMessage_scanDir(false)
        } finally {
            server.stop(0)
            NLog.set("uploadUrl", null)
        }
        assertTrue(received.contains("\"GTC_006\""))
        assertEquals(0, dir.listFiles()!!.count { it.name.startsWith("events-") })
    }
}
