package com.quadalio.aihomework.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.io.Serializable

/**
 * One chat session of the history list, stored in the `history_sessions` table: its type (the
 * page it was asked on), title, the local images it shows, its owner and when it was last used.
 */
@Entity(tableName = "history_sessions")
@TypeConverters(HistorySessionConverter::class)
data class HistorySession(
    @PrimaryKey
    val sessionId: String,
    val type: Int,
    var title: String,
    val imgList: List<String>?,
    var userId: String,
    val createTimestamp: Long,
    var updateTimestamp: Long,
    val ext: String?,
) : Serializable
