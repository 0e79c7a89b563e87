package app.repository

import com.quadalio.aihomework.standin.StandInServerRule
import org.junit.Rule
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.EmailLoginRequest
import com.quadalio.aihomework.data.network.model.LoginResponse
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetworkRepositoryTest {

    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @Test
    fun emailCodeSignsInThroughTheServer() = runBlocking {
        val repo = ServiceLocator.apiServices
        val sent = repo.sendEmailCode("pupil@example.com")!!
        val code = (sent.data as RequestEmailVerificationCodeResponse).code

        val login = repo.emailLogin(EmailLoginRequest("pupil@example.com", code))!!

        assertTrue(login.success)
        val session = (login.data as LoginResponse).session
        assertTrue(server.sessions.containsKey(session))
        assertEquals(true, (login.data as LoginResponse).isNewUser)
    }

    @Test
    fun chatAnswerStreamsAsEvents() {
        val events = mutableListOf<Pair<String?, String>>()
        val closed = CountDownLatch(1)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("content", "What is 12 times 3?")
            .addFormDataPart("localMsgId", "local-1")
            .build()
        val request = Request.Builder().url(server.baseUrl + "/mathai/chat/askstream").post(body).build()

        ServiceLocator.eventSourceFactory.newEventSource(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                events.add(type to data)
            }

            override fun onClosed(eventSource: EventSource) = closed.countDown()

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: okhttp3.Response?) = closed.countDown()
        })

        assertTrue(closed.await(10, TimeUnit.SECONDS))
        assertEquals("verification", events.first().first)
        assertEquals("finish", events.last().first)
        val reply = events.filter { it.first == "notification" }
            .joinToString("") { ServiceLocator.gson.fromJson(it.second, Map::class.java)["text"] as String }
        assertTrue(reply.contains("What is 12 times 3?"))
        assertEquals(2, server.chats.values.single().size)
    }

    @Test
    fun failedCallTurnsIntoNull() = runBlocking {
        val closedPort = ServerSocket(0).use { it.localPort }
        AppPreferences.currentBusinessDomain = "http://127.0.0.1:$closedPort"

        assertNull(ServiceLocator.apiServices.requestInitConfig())
        assertNull(ServiceLocator.apiServices.sendEmailCode("pupil@example.com"))
    }
}
