package com.quadalio.aihomework.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The app's Room database: the chat messages and the history sessions. Room finds its
 * implementation, QuestionAIDatabase_Impl, by name when the database is built.
 */
@Database(entities = [Message::class, HistorySession::class], version = 1, exportSchema = false)
abstract class QuestionAIDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao

    abstract fun historySessionDao(): HistorySessionDao

    companion object {
        const val DB_NAME = "question_ai.db"

        /** How long messages and sessions are kept after they were last used: 30 days. */
        const val KEEP_MILLIS = 30L * 24 * 60 * 60 * 1000
    }
}
