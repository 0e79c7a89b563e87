package com.quadalio.aihomework.`data`.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The session DAO in the form Room generates for it, like MessageDao_Impl: every value is bound
 * to a placeholder.
 */
public class HistorySessionDao_Impl(
  __db: QuestionAIDatabase,
) : HistorySessionDao(__db) {
  private val __db: RoomDatabase = __db

  private val historySessionConverter: HistorySessionConverter = HistorySessionConverter()

  private val __insertionAdapterOfHistorySession: EntityInsertionAdapter<HistorySession> =
      object : EntityInsertionAdapter<HistorySession>(__db) {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `history_sessions` (`sessionId`,`type`,`title`,`imgList`,`userId`,`createTimestamp`,`updateTimestamp`,`ext`) VALUES (?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: HistorySession) {
      statement.bindString(1, entity.sessionId)
      statement.bindLong(2, entity.type.toLong())
      statement.bindString(3, entity.title)
      val _tmp: String? = historySessionConverter.fromImgListToJson(entity.imgList)
      if (_tmp == null) {
        statement.bindNull(4)
      } else {
        statement.bindString(4, _tmp)
      }
      statement.bindString(5, entity.userId)
      statement.bindLong(6, entity.createTimestamp)
      statement.bindLong(7, entity.updateTimestamp)
      val _tmpExt: String? = entity.ext
      if (_tmpExt == null) {
        statement.bindNull(8)
      } else {
        statement.bindString(8, _tmpExt)
      }
    }
  }

  private val __preparedStmtOfDeleteOutdated: SharedSQLiteStatement =
      object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "DELETE FROM history_sessions WHERE updateTimestamp < ? - ${QuestionAIDatabase.KEEP_MILLIS}"
  }

  private val __preparedStmtOfUpdateSessionOwnerId: SharedSQLiteStatement =
      object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE history_sessions SET userId = ? WHERE userId = ?"
  }

  public override suspend fun deleteOutdated(now: Long) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOutdated.acquire()
        _stmt.bindLong(1, now)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfDeleteOutdated.release(_stmt)
        }
      }
    })
  }

  public override fun fetchRecentlySessionsFlow(userId: String, limit: Int): Flow<List<HistorySession>> {
    val _sql: String =
        "SELECT * FROM history_sessions WHERE userId = ? ORDER BY updateTimestamp DESC LIMIT ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    _statement.bindString(1, userId)
    _statement.bindLong(2, limit.toLong())
    // The flow queries again each time the table changes, until its collector stops.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("history_sessions"), object : Callable<List<HistorySession>> {
      public override fun call(): List<HistorySession> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<HistorySession> = ArrayList<HistorySession>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            _result.add(readSession(_cursor))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun insertSession(session: HistorySession) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfHistorySession.insert(session)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun querySessionById(sessionId: String): HistorySession? {
    val _sql: String = "SELECT * FROM history_sessions WHERE sessionId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindString(1, sessionId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<HistorySession?> {
      public override fun call(): HistorySession? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return if (_cursor.moveToFirst()) readSession(_cursor) else null
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun updateSessionOwnerId(newOwnerId: String, oldOwnerId: String) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSessionOwnerId.acquire()
        _stmt.bindString(1, newOwnerId)
        _stmt.bindString(2, oldOwnerId)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateSessionOwnerId.release(_stmt)
        }
      }
    })
  }

  private fun readSession(_cursor: Cursor): HistorySession {
    val _imgList: String? = _cursor.getString(getColumnIndexOrThrow(_cursor, "imgList"))
    val _ext: Int = getColumnIndexOrThrow(_cursor, "ext")
    return HistorySession(
        _cursor.getString(getColumnIndexOrThrow(_cursor, "sessionId")),
        _cursor.getInt(getColumnIndexOrThrow(_cursor, "type")),
        _cursor.getString(getColumnIndexOrThrow(_cursor, "title")),
        historySessionConverter.fromJsonToImgList(_imgList),
        _cursor.getString(getColumnIndexOrThrow(_cursor, "userId")),
        _cursor.getLong(getColumnIndexOrThrow(_cursor, "createTimestamp")),
        _cursor.getLong(getColumnIndexOrThrow(_cursor, "updateTimestamp")),
        if (_cursor.isNull(_ext)) null else _cursor.getString(_ext))
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
