package app.repository

import androidx.room.Room
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.database.QuestionAIDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DbRepositoryTest {

    private val now = System.currentTimeMillis()
    private val monthAgo = now - QuestionAIDatabase.KEEP_MILLIS - 60_000

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), QuestionAIDatabase::class.java).build()
    private val repo = DbRepository(db.messageDao(), db.historySessionDao())

    @After
    fun tearDown() = db.close()

    private fun message(localId: String, sender: String, receiver: String, timestamp: Long, text: String = localId) =
        Message(localId, null, 0, 1, MessageContent.TextMessageContent(text), 200, 0, sender, receiver,
            1, timestamp, 1000, 0, 0, 0, null, null, null, if (sender == "91") 0 else 1)

    private suspend fun store(repo: DbRepository, vararg messages: Message) =
        withContext(Dispatchers.IO) { repo.messageDao.insertMessages(messages.toList()) }

    @Test
    fun storedConversationLoadsBackInOrder() = runBlocking {
        val repo = ServiceLocator.dbRepository()
        // the app's database keeps no conversation that an earlier test in this process stored
        withContext(Dispatchers.IO) { ServiceLocator.database.clearAllTables() }
        store(repo,
            message("a2", "91", "pupil", now - 1_000, "x = 4"),
            message("a1", "pupil", "91", now - 2_000, "solve 2x = 8"),
            message("b1", "pupil", "88", now - 1_500))

        val page = repo.fetchRecentMessagesBetweenUsers("pupil", false, "91", now, 10)

        assertEquals(listOf("a1", "a2"), page.map { it.localId })
        assertEquals(MessageContent.TextMessageContent("x = 4"), page[1].content)
    }

    @Test
    fun storedGptCardComesBackAsACardNotAsText() = runBlocking {
        val card = MessageContent.AICard.GptCardMessageContent("x = 4").apply { ocrContent = "2x = 8" }
        store(repo, message("g1", "91", "pupil", now).apply { content = card })

        val content = repo.queryMessageByLocalId("g1")!!.content

        assertEquals(card, content)
        assertEquals("2x = 8", (content as MessageContent.AICard).ocrContent)
    }

    @Test
    fun storedEssayCardKeepsItsDetailThroughJavaSerialization() = runBlocking {
        val card = MessageContent.EssayCard("essay", "e1", com.google.gson.JsonParser.parseString("{\"score\":90}").asJsonObject)
        store(repo, message("e1", "91", "pupil", now).apply { content = card })
        val stored = repo.queryMessageByLocalId("e1")!!

        val bytes = java.io.ByteArrayOutputStream().also { java.io.ObjectOutputStream(it).use { out -> out.writeObject(stored) } }.toByteArray()
        val read = java.io.ObjectInputStream(bytes.inputStream()).use { it.readObject() } as Message

        assertEquals(card, read.content)
    }

    @Test
    fun expiringASessionKeepsOnlyMarkedMessagesOutOfTheChat() = runBlocking {
        store(repo, message("q1", "pupil", "91", now - 2_000), message("q2", "pupil", "91", now - 1_000))
        repo.messageDao.updateMessageMarkByLocalId("q2", now)

        repo.expireMessagesBySessionId("91")

        assertNull(repo.queryMessageByLocalId("q1"))
        assertEquals(-1, repo.queryMessageByLocalId("q2")!!.status)
        assertEquals(listOf("q2"), repo.fetchMarkMessages("91").map { it.localId })
        assertTrue(repo.fetchRecentMessagesBetweenUsers("pupil", false, "91", now, 10).isEmpty())
    }

    @Test
    fun clearingAllMessagesDeletesUnmarkedOnesWithTheirPhotoAndExpiresTheRest() {
        val photo = File.createTempFile("crop", ".jpg")
        runBlocking {
            store(repo, message("p1", "pupil", "91", now).apply { content = MessageContent.ImageMessageContent("file://$photo") },
                message("p2", "pupil", "91", now))
            repo.messageDao.updateMessageMarkByLocalId("p2", now)

            repo.expireAllMessagesSuspend(this)
        }

        assertFalse(photo.exists())
        runBlocking {
            assertNull(repo.queryMessageByLocalId("p1"))
            assertEquals(-1, repo.queryMessageByLocalId("p2")!!.status)
        }
    }

    @Test
    fun loadingAConversationPurgesOutdatedMessagesButNotMarkedOnes() = runBlocking {
        AppPreferences.lastClearMessageTimestamp = 0L
        store(repo, message("old", "pupil", "91", monthAgo), message("kept", "pupil", "91", monthAgo))
        repo.messageDao.updateMessageMarkByLocalId("kept", now)

        val page = repo.fetchRecentMessagesBetweenUsers("pupil", false, "91", now, 10)

        assertEquals(listOf("kept"), page.map { it.localId })
        assertNull(repo.queryMessageByLocalId("old"))
        assertTrue(AppPreferences.lastClearMessageTimestamp > 0L)
    }

    @Test
    fun recentSessionsListTheOwnersSessionsAndDropOutdatedOnes() = runBlocking {
        repo.insertSession(HistorySession("s1", -22000, "", listOf("/photos/q.jpg"), "pupil", now, now, null))
        repo.insertSession(HistorySession("s0", -22000, "", null, "pupil", monthAgo, monthAgo, null))
        repo.insertSession(HistorySession("s2", -24000, "", null, "other", now, now, null))

        val sessions = repo.fetchRecentSessions("pupil", 10).first()

        assertEquals(listOf("s1"), sessions.map { it.sessionId })
        assertEquals(listOf("/photos/q.jpg"), sessions[0].imgList)
        assertNull(repo.querySessionById("s0"))
    }
}
