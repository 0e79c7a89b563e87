package com.quadalio.aihomework.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * The queries on the `messages` table; Room's implementation is MessageDao_Impl. A conversation is
 * the messages between two ids in either direction, and status -1 marks an expired message.
 */
@Dao
abstract class MessageDao(db: QuestionAIDatabase) {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessage(message: Message)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessages(messages: List<Message>)

    @Update
    abstract suspend fun updateMessage(entry: Message)

    @Query("UPDATE messages SET status = :status, svrId = :svrId, ban = :ban WHERE localId = :localId")
    abstract suspend fun updateMessage2(localId: String?, status: Int, svrId: String?, ban: Int)

    @Query("UPDATE messages SET svrId = :svrId, segment = :segment, type = :contentType, content = :content, chase = :chase, category = :category, status = :status WHERE localId = :localId")
    abstract suspend fun updateMessage3(
        localId: String?, svrId: String?, segment: Int, contentType: Int,
        content: MessageContent, chase: ChaseContent, category: Int, status: Int
    )

    @Query("UPDATE messages SET status = :status, error = :error WHERE localId = :localId")
    abstract suspend fun updateMessageStatusByLocalId(localId: String?, status: Int, error: Int)

    @Query("UPDATE messages SET renderFinished = :renderFinished WHERE localId = :localId")
    abstract suspend fun updateMessageRenderTypeByLocalId(localId: String?, renderFinished: Int)

    @Query("UPDATE messages SET content = :content, type = :type WHERE localId = :localId")
    abstract suspend fun updateMessageContentByLocalId(localId: String?, content: MessageContent, type: Int)

    @Query("UPDATE messages SET praise = :praise WHERE localId = :localId")
    abstract suspend fun updateMessagePraiseByLocalId(localId: String?, praise: Int)

    @Query("UPDATE messages SET markTimestamp = :markTimestamp WHERE localId = :localId")
    abstract suspend fun updateMessageMarkByLocalId(localId: String?, markTimestamp: Long)

    @Query("UPDATE messages SET sender = :newSender WHERE sender = :oldSender")
    abstract suspend fun updateSender(newSender: String?, oldSender: String?)

    @Query("UPDATE messages SET receiver = :newReceiver WHERE receiver = :oldReceiver")
    abstract suspend fun updateReceiver(newReceiver: String?, oldReceiver: String?)

    @Query("DELETE FROM messages WHERE localId = :localId")
    abstract suspend fun removeMessage(localId: String?)

    @Query("DELETE FROM messages where localId in (:localIdList)")
    abstract suspend fun deleteMessagesByLocalIdList(localIdList: List<String?>)

    @Query("DELETE FROM messages WHERE markTimestamp <= 0 AND ((sender = :sessionId) OR (receiver = :sessionId))")
    abstract suspend fun deleteWithoutMarkBySessionId(sessionId: String?)

    @Query("UPDATE messages SET status = -1")
    abstract suspend fun expireAll()

    @Query("UPDATE messages SET status = -1 WHERE ((sender = :sessionId) OR (receiver = :sessionId))")
    abstract suspend fun expireMessagesBySessionId(sessionId: String?)

    @Query("SELECT COUNT(*) FROM messages WHERE timestamp > :timestamp AND ((sender = :senderId AND receiver = :receiverId) OR (sender = :receiverId AND receiver = :senderId)) AND status != -1 ")
    abstract suspend fun getMessagesCountBetweenUsersAboveTimestamp(senderId: String?, receiverId: String?, timestamp: Long): Int?

    @Query("SELECT COUNT(*) FROM messages WHERE timestamp < :timestamp AND ((sender = :senderId AND receiver = :receiverId) OR (sender = :receiverId AND receiver = :senderId)) AND status != -1 ")
    abstract suspend fun getMessagesCountBetweenUsersBelowTimestamp(senderId: String?, receiverId: String?, timestamp: Long): Int?

    @Query("SELECT * FROM messages WHERE timestamp < :timestamp AND status != -1 AND ((sender = :senderId AND receiver = :receiverId) OR (sender = :receiverId AND receiver = :senderId)) ORDER BY timestamp DESC LIMIT 1")
    abstract suspend fun queryLastMessage(timestamp: Long, senderId: String?, receiverId: String?): List<Message>

    @Query("SELECT * FROM messages WHERE  (receiver = :receiver) AND (markTimestamp > 0) ORDER BY markTimestamp DESC")
    abstract suspend fun queryMarkMessages(receiver: String?): List<Message>

    @Query("SELECT * FROM messages WHERE localId = :localId")
    abstract suspend fun queryMessageByLocalId(localId: String?): Message?

    @Query("SELECT * FROM messages WHERE svrId IN (:svrIds)")
    abstract suspend fun queryMessageBySvrIds(svrIds: List<String?>): List<Message>

    @Query("SELECT * FROM messages WHERE timestamp > :timestamp AND ((sender = :senderId AND receiver = :receiverId) OR (sender = :receiverId AND receiver = :senderId)) AND status != -1 ORDER BY timestamp ASC LIMIT :limit")
    abstract suspend fun queryMessagesBetweenUsersAboveTimestamp(senderId: String?, receiverId: String?, timestamp: Long, limit: Int): List<Message>

    @Query("SELECT * FROM messages WHERE timestamp < :timestamp AND ((sender = :senderId AND receiver = :receiverId) OR (sender = :receiverId AND receiver = :senderId)) AND status != -1 ORDER BY timestamp DESC LIMIT :limit")
    abstract suspend fun queryMessagesBetweenUsersBelowTimestamp(senderId: String?, receiverId: String?, timestamp: Long, limit: Int): List<Message>

    @Query("SELECT * FROM messages WHERE (category IN (:categories)) AND (sender = :sessionId OR receiver = :sessionId) ORDER BY timestamp DESC")
    abstract suspend fun queryMessagesByCategoryIgnoreExpired(sessionId: String?, categories: List<Int?>): List<Message>

    /** The session's messages of these categories that have not expired, newest first. */
    open suspend fun queryMessagesByCategory(sessionId: String?, categories: List<Int?>): List<Message> =
        queryMessagesByCategoryIgnoreExpired(sessionId, categories).filter { it.status != -1 }

    @Query("SELECT * FROM messages WHERE type = :type AND ((sender = :senderId AND receiver = :receiverId) OR (sender = :receiverId AND receiver = :senderId)) AND status != -1 ORDER BY timestamp DESC ")
    abstract suspend fun queryMessagesByType(senderId: String?, receiverId: String?, type: Int): List<Message>

    /** Messages older than [timestamp]: by default those kept longer than [QuestionAIDatabase.KEEP_MILLIS]. */
    @Query("SELECT * FROM messages WHERE timestamp < :timestamp")
    abstract suspend fun queryOutdated(
        timestamp: Long = System.currentTimeMillis() - QuestionAIDatabase.KEEP_MILLIS
    ): List<Message>

    @Query("SELECT * FROM messages WHERE markTimestamp <= 0")
    abstract suspend fun queryUnMarked(): List<Message>
}
