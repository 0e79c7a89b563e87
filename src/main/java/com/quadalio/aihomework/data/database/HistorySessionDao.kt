package com.quadalio.aihomework.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HistorySessionDao(db: QuestionAIDatabase) {

    /** Deletes the sessions not used within [QuestionAIDatabase.KEEP_MILLIS] before [now]. */
    @Query("DELETE FROM history_sessions WHERE updateTimestamp < :now - ${QuestionAIDatabase.KEEP_MILLIS}")
    abstract suspend fun deleteOutdated(now: Long = System.currentTimeMillis())

    @Query("SELECT * FROM history_sessions WHERE userId = :userId ORDER BY updateTimestamp DESC LIMIT :limit")
    abstract fun fetchRecentlySessionsFlow(userId: String, limit: Int): Flow<List<HistorySession>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSession(session: HistorySession)

    @Query("SELECT * FROM history_sessions WHERE sessionId = :sessionId")
    abstract suspend fun querySessionById(sessionId: String): HistorySession?

    @Query("UPDATE history_sessions SET userId = :newOwnerId WHERE userId = :oldOwnerId")
    abstract suspend fun updateSessionOwnerId(newOwnerId: String, oldOwnerId: String)
}
