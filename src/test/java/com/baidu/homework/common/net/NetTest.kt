package com.baidu.homework.common.net

import android.os.Looper
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.PdfSummaryUploadReq
import com.quadalio.aihomework.standin.StandInServer
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NetTest {

    private val server = StandInServer()

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server.start()
        AppPreferences.currentBusinessDomain = server.baseUrl
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun uploadedPdfComesBackAsAFileOfTheServer() {
        val pdf = File.createTempFile("notes", ".pdf").apply { writeText("%PDF-1.4 notes") }
        var answer: PdfSummaryUploadReq? = null

        Net.post(RuntimeEnvironment.getApplication(), PdfSummaryUploadReq.Input.buildInput(), "file", pdf,
            object : Net.SuccessListener<PdfSummaryUploadReq>() {
                override fun onResponse(response: PdfSummaryUploadReq) {
                    answer = response
                }
            }, null)
        waitFor { answer != null }

        assertTrue(answer!!.docId.isNotEmpty())
        val stored = server.uploads[answer!!.url.substringAfterLast("/")]!!
        assertEquals("%PDF-1.4 notes", String(stored.bytes))
    }

    @Test
    fun serverErrorReachesTheErrorListener() {
        var error: NetError? = null
        server.stop()

        Net.post<PdfSummaryUploadReq>(RuntimeEnvironment.getApplication(), PdfSummaryUploadReq.Input.buildInput(), null,
            object : Net.ErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    error = e
                }
            })
        waitFor { error != null }

        assertEquals(ErrorCode.NETWORK_ERROR, error!!.errorCode)
    }
}
