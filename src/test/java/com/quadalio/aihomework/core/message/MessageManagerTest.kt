package com.quadalio.aihomework.core.message

import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.core.message.messenger.BaseMessenger
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.standin.StandInServerRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MessageManagerTest {
    @get:Rule
    val rule = StandInServerRule()

    private fun manager() = MessageManageFactory.createMessageManager("s1", "91", "pupil", 5_000L).apply { setReadyToTransfer() }

    private suspend fun stored(localId: String) =
        withContext(Dispatchers.IO) { ServiceLocator.repository.messageDao.queryMessageByLocalId(localId) }

    @Test
    fun askStreamsItsAnswerAndBothAreStored() = runBlocking {
        val manager = manager()
        val events = ArrayList<MessageListChangedEvent>()
        manager.subscribeMessageListChangedEvent { events.add(it) }

        assertEquals(CallSendMessageRsp.Success, manager.sendInputTextMessage("what is 2x + 1 = 9") {})

        val (ask, reply) = manager.getMessageList()
        assertEquals(MessageContent.TextMessageContent("what is 2x + 1 = 9"), stored(ask.localId)!!.content)
        val answer = (stored(reply.localId)!!.content as MessageContent.TextMessageContent).text
        assertEquals(rule.server.replyTo("what is 2x + 1 = 9"), answer)
        assertEquals(-1, reply.segment)
        assertTrue(events.any { it is MessageListChangedEvent.Updated && it.message.segment == -1 })
        assertEquals("what is 2x + 1 = 9", rule.server.received.last { it.path == "/mathai/chat/askstream" }.fields["content"])
    }

    @Test
    fun photoAskIsStoredAsAnImage() = runBlocking {
        val photo = java.io.File.createTempFile("ask", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        val manager = manager()
        manager.sendImgMessage(photo, null, 0, null, false, null)

        val ask = manager.getMessageList().first()
        assertEquals(2 to MessageContent.ImageMessageContent(photo), stored(ask.localId)!!.let { it.type to it.content })
    }

    @Test
    fun stoppedCardReplyKeepsTheAnswerShownSoFar() = runBlocking {
        val manager = manager()
        manager.sendInputTextMessage("2x + 1 = 9") {}
        val reply = manager.getLastMessage()!!
        manager.updateMessageContent(reply, MessageContent.AICard.FasterAnswerCard(openExplanation = 1))

        manager.stopReceiveReply(reply.localId, 0, 0, "", "subtract 1, halve", "x = 4", emptyList())

        val card = stored(reply.localId)!!.content as MessageContent.AICard.FasterAnswerCard
        assertEquals("x = 4" to "subtract 1, halve", card.answer to card.explanation)
    }

    @Test
    fun storedMessagesShownAsTheChatOpensKeepTheAskSentMeanwhileWithItsServerIdAndReply() = runBlocking {
        val manager = MessageManageFactory.createMessageManager("opening", "91", "pupil", 5_000L).apply { setReadyToTransfer() }
        var asked: Message? = null
        var stored: List<Message>? = null
        // the chat's opening reads the stored messages while its first ask is being sent
        manager.sendInputTextMessage("what is 3 + 5") {
            if (asked == null && it is MessengerEvent.OnSendFinished) { asked = it.sendMessage; stored = manager.fetchMessageList(8) }
        }
        manager.setMessages(stored!!)

        val reply = manager.getLastMessage()!!
        assertEquals(0 to -1, reply.isMine to reply.segment)
        assertTrue(asked!!.svrId!!.isNotEmpty())
        assertEquals(asked!!.svrId, manager.findAskMessageByReplyMessageSvrId(reply.svrId!!)?.svrId)
    }

    @Test
    fun reAnsweringWhileAnotherAnswerStreamsKeepsTheAnswerShown() = runBlocking {
        val manager = manager()
        manager.sendInputTextMessage("what is 3 + 5") {}
        val (ask, reply) = manager.getMessageList()
        var rsp: CallSendMessageRsp? = null
        manager.sendInputTextMessage("what is 2x + 1 = 9") {
            if (rsp == null && it is MessengerEvent.OnReplyMessage) rsp = manager.reAnswerReply(ask.localId, 0, 1, false, JSONObject(), reply) {}
        }

        assertEquals(CallSendMessageRsp.Transferring, rsp)
        assertEquals(reply.localId, manager.findMessageByLocalId(reply.localId)?.localId)
        assertEquals(rule.server.replyTo("what is 3 + 5"), (stored(reply.localId)?.content as? MessageContent.TextMessageContent)?.text)
    }

    @Test
    fun aFailedAskResentWhileAnotherAnswerStreamsIsKept() = runBlocking {
        val port = rule.server.port
        rule.server.stop()
        val manager = manager()
        manager.sendInputTextMessage("what is 3 + 5") {}
        val failed = manager.getMessageList().first()
        rule.server.start(port)
        var rsp: CallSendMessageRsp? = null
        manager.sendInputTextMessage("what is 2x + 1 = 9") {
            if (rsp == null && it is MessengerEvent.OnReplyMessage) rsp = manager.reSend(failed.localId) {}
        }

        assertEquals(CallSendMessageRsp.Transferring, rsp)
        assertEquals(MessageContent.TextMessageContent("what is 3 + 5"), stored(failed.localId)?.content)
    }

    @Test
    fun serverErrorEventMarksTheReplyFailed() = runBlocking {
        rule.server.streamError = 7
        val manager = manager()
        var error = 0
        manager.sendInputTextMessage("unreadable") { if (it is MessengerEvent.OnMessageException) error = it.errorCode }

        val reply = manager.getLastMessage()!!
        assertEquals(7, error)
        assertEquals(BaseMessenger.STATUS_FAILED, stored(reply.localId)!!.status)
        assertEquals(7, stored(reply.localId)!!.error)
    }

    @Test
    fun streamBrokenAfterItOpenedMarksTheReplyFailed() = runBlocking {
        // a server that answers the ask and then drops the stream before its first event
        val broken = ServerSocket(0)
        thread { broken.accept().run { getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n".toByteArray()); shutdownOutput() } }
        AppPreferences.currentBusinessDomain = "http://127.0.0.1:${broken.localPort}"
        val manager = manager()
        var error = 0
        manager.sendInputTextMessage("hello") { if (it is MessengerEvent.OnMessageException) error = it.errorCode }
        broken.close()

        assertEquals(BaseMessenger.ERROR_NETWORK, error)
        assertEquals(BaseMessenger.STATUS_FAILED, stored(manager.getLastMessage()!!.localId)!!.status)
    }

    @Test
    fun unreachableServerAnswersOffline() = runBlocking {
        rule.server.stop()
        val manager = manager()
        assertEquals(CallSendMessageRsp.Offline, manager.sendInputTextMessage("hello") {})
        assertEquals(BaseMessenger.ERROR_NETWORK, manager.getLastMessage()!!.error)
    }
}
