/*
 * Stores Message records in the SQLite table `messages` and reads them back for the abstract
 * MessageDao, using Room's statement, cursor and coroutine helpers. Writes take one of three
 * paths: whole entities go through the insertion or update adapter; fixed single-purpose updates
 * and deletes reuse a SharedSQLiteStatement built once in init; and the localId-list delete
 * compiles its own statement on each call. Each write runs inside a database transaction. Reads
 * bind their arguments on the calling coroutine, run the cursor inside CoroutinesRoom.execute, and
 * turn each row into a Message, with the two converter fields turning the content and chase
 * columns to and from JSON text. Two column values carry meaning across methods: status -1 marks a
 * row expired and is skipped by the conversation queries, while markTimestamp above 0 marks a row
 * that the session delete keeps and that queryMarkMessages lists.
 */
package com.quadalio.aihomework.`data`.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable

/**
 * Takes the concrete QuestionAIDatabase, passes it on to the MessageDao constructor, and keeps it
 * as a plain RoomDatabase for all statement work. Every adapter and shared statement created in
 * init is tied to this same instance, so all methods here read and write one database.
 */
public class MessageDao_Impl(
  __db: QuestionAIDatabase,
) : MessageDao(__db) {
  /**
   * The single handle behind every transaction, compiled statement and cursor in this class;
   * CoroutinesRoom.execute also receives it to decide how each callable is run.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole Message rows with INSERT OR REPLACE. A new row that clashes with an existing one
   * on a unique key (localId is the key the update adapter matches on) causes the old row to be
   * deleted and the new one written, instead of the insert failing. Used by insertMessage and
   * insertMessages.
   */
  private val __insertionAdapterOfMessage: EntityInsertionAdapter<Message>

  /**
   * Rewrites every column of the row whose localId equals the entity's localId; used only by
   * updateMessage. Because position 1 of the SET list and the WHERE value both come from the same
   * entity's localId, this adapter never changes a row's key.
   */
  private val __updateAdapterOfMessage: EntityDeletionOrUpdateAdapter<Message>

  /**
   * Turns MessageContent into JSON text for the content column and back again. The one instance
   * serves both adapters, updateMessage3, updateMessageContentByLocalId and every read mapper, so
   * all of them store and decode the same form.
   */
  private val messageContentConverter: MessageContentConverter = MessageContentConverter()

  /**
   * Same role for the chase column and ChaseContent, which is nullable on Message; used by both
   * adapters, updateMessage3 and every read mapper.
   */
  private val chaseContentConverter: ChaseContentConverter = ChaseContentConverter()

  /**
   * Each shared statement holds one fixed SQL text, compiled on first acquire and then reused. A
   * method acquires it, binds fresh arguments, runs it and releases it in finally. If a release
   * were missed, the statement would stay locked and each later acquire would compile a throwaway
   * copy instead. This one expires the whole table.
   */
  private val __preparedStmtOfExpireAll: SharedSQLiteStatement

  /**
   * Expires every row in which the given session id is either the sender or the receiver.
   */
  private val __preparedStmtOfExpireMessagesBySessionId: SharedSQLiteStatement

  /**
   * Deletes the rows of one session whose markTimestamp is 0 or below; marked rows stay.
   */
  private val __preparedStmtOfDeleteWithoutMarkBySessionId: SharedSQLiteStatement

  /**
   * Sets status, svrId and ban on the single row found by localId.
   */
  private val __preparedStmtOfUpdateMessage2: SharedSQLiteStatement

  /**
   * Rewrites seven columns of one row found by localId. Sender, receiver, timestamp, praise, ban,
   * error, renderFinished, the mark, ocrId, transTo and isMine are left as stored.
   */
  private val __preparedStmtOfUpdateMessage3: SharedSQLiteStatement

  /**
   * Changes status and error together in one statement for one row.
   */
  private val __preparedStmtOfUpdateMessageStatusByLocalId: SharedSQLiteStatement

  /**
   * Changes only renderFinished for one row.
   */
  private val __preparedStmtOfUpdateMessageRenderTypeByLocalId: SharedSQLiteStatement

  /**
   * Changes content and type together, so the stored JSON and its type value are written in the
   * same statement.
   */
  private val __preparedStmtOfUpdateMessageContentByLocalId: SharedSQLiteStatement

  /**
   * Changes only praise for one row.
   */
  private val __preparedStmtOfUpdateMessagePraiseByLocalId: SharedSQLiteStatement

  /**
   * Changes only markTimestamp, which decides whether a row counts as marked (above 0) or unmarked
   * (0 or below).
   */
  private val __preparedStmtOfUpdateMessageMarkByLocalId: SharedSQLiteStatement

  /**
   * Deletes one row by localId, whatever its mark or status.
   */
  private val __preparedStmtOfRemoveMessage: SharedSQLiteStatement

  /**
   * Replaces one sender id with another in every row that carries it.
   */
  private val __preparedStmtOfUpdateSender: SharedSQLiteStatement

  /**
   * Replaces one receiver id with another in every row that carries it; it runs separately from
   * the sender statement.
   */
  private val __preparedStmtOfUpdateReceiver: SharedSQLiteStatement
  /**
   * Builds every adapter and shared statement against the constructor's database. None compiles
   * its SQL here: createQuery is read only when a statement is first acquired or an adapter first
   * runs.
   */
  init {
    this.__db = __db
    // Insertion adapter shared by the single and list inserts; it compiles its INSERT once and
    // rebinds it for each entity.
    this.__insertionAdapterOfMessage = object : EntityInsertionAdapter<Message>(__db) {
      // The 19 columns are listed in the same order as bind indices 1 to 19 below and as the
      // Message constructor arguments in the read mappers. Adding or moving a column means
      // changing all three together.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `messages` (`localId`,`svrId`,`status`,`type`,`content`,`category`,`praise`,`sender`,`receiver`,`ban`,`timestamp`,`segment`,`error`,`renderFinished`,`markTimestamp`,`chase`,`ocrId`,`transTo`,`isMine`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity to the 19 placeholders. Nullable strings become SQL NULL through
      // bindNull, and Int fields are widened with toLong because SupportSQLiteStatement binds
      // integers only as Long.
      public override fun bind(statement: SupportSQLiteStatement, entity: Message) {
        if (entity.localId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.localId)
        }
        if (entity.svrId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.svrId)
        }
        statement.bindLong(3, entity.status.toLong())
        statement.bindLong(4, entity.type.toLong())
        // Content is stored as the converter's JSON text; if the converter returns null, column 5
        // is stored as SQL NULL.
        val _tmp: String? = messageContentConverter.fromMessageContentToJson(entity.content)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        statement.bindLong(6, entity.category.toLong())
        statement.bindLong(7, entity.praise.toLong())
        if (entity.sender == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.sender)
        }
        if (entity.receiver == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.receiver)
        }
        // ban, segment, error and renderFinished are Int fields stored as INTEGER; timestamp and
        // markTimestamp at 11 and 15 are already Long and bind without conversion.
        statement.bindLong(10, entity.ban.toLong())
        statement.bindLong(11, entity.timestamp)
        statement.bindLong(12, entity.segment.toLong())
        statement.bindLong(13, entity.error.toLong())
        statement.bindLong(14, entity.renderFinished.toLong())
        statement.bindLong(15, entity.markTimestamp)
        // Chase may be null on the entity; the converter's result is bound as text when present
        // and as NULL otherwise.
        val _tmp_1: String? = chaseContentConverter.fromChaseContentToJson(entity.chase)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_1)
        }
        if (entity.ocrId == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.ocrId)
        }
        if (entity.transTo == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.transTo)
        }
        // isMine goes last at 19, matching the last name in the column list above.
        statement.bindLong(19, entity.isMine.toLong())
      }
    }
    // UPDATE OR ABORT: if the new values break a constraint, the statement throws and its own
    // changes are undone. updateMessage then skips setTransactionSuccessful, and the transaction
    // rolls back.
    this.__updateAdapterOfMessage = object : EntityDeletionOrUpdateAdapter<Message>(__db) {
      // Twenty placeholders: the 19 SET values in the same order as the insert, plus the localId
      // for the WHERE clause.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `messages` SET `localId` = ?,`svrId` = ?,`status` = ?,`type` = ?,`content` = ?,`category` = ?,`praise` = ?,`sender` = ?,`receiver` = ?,`ban` = ?,`timestamp` = ?,`segment` = ?,`error` = ?,`renderFinished` = ?,`markTimestamp` = ?,`chase` = ?,`ocrId` = ?,`transTo` = ?,`isMine` = ? WHERE `localId` = ?"

      // Positions 1 to 19 are bound exactly as in the insertion adapter, so both adapters write a
      // column in the same form.
      public override fun bind(statement: SupportSQLiteStatement, entity: Message) {
        if (entity.localId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.localId)
        }
        if (entity.svrId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.svrId)
        }
        statement.bindLong(3, entity.status.toLong())
        statement.bindLong(4, entity.type.toLong())
        val _tmp: String? = messageContentConverter.fromMessageContentToJson(entity.content)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        statement.bindLong(6, entity.category.toLong())
        statement.bindLong(7, entity.praise.toLong())
        if (entity.sender == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.sender)
        }
        if (entity.receiver == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.receiver)
        }
        statement.bindLong(10, entity.ban.toLong())
        statement.bindLong(11, entity.timestamp)
        statement.bindLong(12, entity.segment.toLong())
        statement.bindLong(13, entity.error.toLong())
        statement.bindLong(14, entity.renderFinished.toLong())
        statement.bindLong(15, entity.markTimestamp)
        val _tmp_1: String? = chaseContentConverter.fromChaseContentToJson(entity.chase)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_1)
        }
        if (entity.ocrId == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.ocrId)
        }
        if (entity.transTo == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.transTo)
        }
        statement.bindLong(19, entity.isMine.toLong())
        // Position 20 feeds the WHERE clause from the same localId. A Message whose localId is
        // null matches no row, because localId = NULL is never true in SQL, so the update changes
        // nothing and does not fail.
        if (entity.localId == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, entity.localId)
        }
      }
    }
    // Sets status to -1 on every row. The six conversation reads that filter on status != -1 then
    // return nothing until rows are inserted or updated with another status.
    this.__preparedStmtOfExpireAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE messages SET status = -1"
    }
    // The session id fills both placeholders, so a row matches when that id is either party.
    // Example: with id a, rows a→b and b→a both become -1, while row b→c is untouched.
    this.__preparedStmtOfExpireMessagesBySessionId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET status = -1 WHERE ((sender = ?) OR (receiver = ?))"
    }
    // Example: in session a, a row with markTimestamp 0 is deleted while a row with markTimestamp
    // 5 is kept.
    this.__preparedStmtOfDeleteWithoutMarkBySessionId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM messages WHERE markTimestamp <= 0 AND ((sender = ?) OR (receiver = ?))"
    }
    // Placeholder order is status, svrId, ban, then localId; updateMessage2 binds in that order,
    // not in its parameter order.
    this.__preparedStmtOfUpdateMessage2 = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET status = ?, svrId = ?, ban = ? WHERE localId = ?"
    }
    // Eight placeholders: seven values in the order listed, then localId. updateMessage3 binds its
    // contentType argument into the type column at position 3.
    this.__preparedStmtOfUpdateMessage3 = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET svrId = ?, segment = ?, type = ?, content = ?, chase = ?, category = ?, status = ? WHERE localId = ?"
    }
    // Status 1, error 2, localId 3.
    this.__preparedStmtOfUpdateMessageStatusByLocalId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET status = ?, error = ? WHERE localId = ?"
    }
    // renderFinished at 1, localId at 2.
    this.__preparedStmtOfUpdateMessageRenderTypeByLocalId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET renderFinished = ? WHERE localId = ?"
    }
    // Content JSON at 1, type at 2, localId at 3.
    this.__preparedStmtOfUpdateMessageContentByLocalId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET content = ?, type = ? WHERE localId = ?"
    }
    // Praise at 1, localId at 2.
    this.__preparedStmtOfUpdateMessagePraiseByLocalId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET praise = ? WHERE localId = ?"
    }
    // New markTimestamp at 1, localId at 2.
    this.__preparedStmtOfUpdateMessageMarkByLocalId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE messages SET markTimestamp = ? WHERE localId = ?"
    }
    // A single placeholder for the localId.
    this.__preparedStmtOfRemoveMessage = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM messages WHERE localId = ?"
    }
    // New id at 1, old id at 2; only rows whose sender equals the old id change.
    this.__preparedStmtOfUpdateSender = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE messages SET sender = ? WHERE sender = ?"
    }
    // New id at 1, old id at 2; only rows whose receiver equals the old id change.
    this.__preparedStmtOfUpdateReceiver = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE messages SET receiver = ? WHERE receiver = ?"
    }
  }

  /**
   * Deletes every row whose localId is in the list, using one statement built on each call.
   * appendPlaceholders writes one ? per element, separated by commas, so a list of 3 gives DELETE
   * FROM messages where localId in (?,?,?).
   */
  public override suspend fun deleteMessagesByLocalIdList(localIdList: List<String?>) {
    // The true flag runs the callable as a write transaction through Room's coroutine support; the
    // caller suspends until the delete has committed or thrown.
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The SQL is assembled inside call, so compiling it happens on the thread that runs the
        // transaction rather than on the caller.
        val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM messages where localId in (")
        // An empty list gives in (), which SQLite accepts and which matches no row. A list longer
        // than SQLite's host-parameter limit makes compileStatement throw before anything is
        // deleted.
        val _inputSize: Int = localIdList.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Compiled fresh on every call, because the placeholder count depends on the list size and
        // cannot come from one shared statement.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // Binding starts at index 1 and follows list order. A null element is bound as NULL, and
        // since localId IN (NULL) is never true, it removes nothing.
        for (_item: String? in localIdList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindString(_argIndex, _item)
          }
          _argIndex++
        }
        // The transaction wraps the single delete. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped, and endTransaction in finally discards any partial
        // change.
        __db.beginTransaction()
        try {
          // The number of deleted rows is returned by executeUpdateDelete but not used, so unknown
          // ids are not reported.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Removes the unmarked messages of one session and keeps those whose markTimestamp is above 0. A
   * null sessionId binds NULL to both placeholders; since sender = NULL is never true, nothing is
   * deleted.
   */
  public override suspend fun deleteWithoutMarkBySessionId(sessionId: String?) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // acquire hands out the shared compiled statement when it is free; if another call still
        // holds it, a separate statement is compiled for this call.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteWithoutMarkBySessionId.acquire()
        if (sessionId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, sessionId)
        }
        // The same id is bound again for the receiver placeholder; both parameters must be set
        // because the SQL names them separately.
        if (sessionId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, sessionId)
        }
        __db.beginTransaction()
        try {
          // Deletes with no status condition, so expired rows of the session that are unmarked go
          // as well.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          // Released in finally on success and on failure alike, after the transaction has ended,
          // so the next caller can reuse the compiled statement.
          __preparedStmtOfDeleteWithoutMarkBySessionId.release(_stmt)
        }
      }
    })
  }

  /**
   * Expires every message in one UPDATE without deleting any. The conversation reads stop
   * returning the rows, while queryMessageByLocalId, queryMessageBySvrIds, queryMarkMessages,
   * queryOutdated, queryUnMarked and queryMessagesByCategoryIgnoreExpired still return them
   * because their SQL has no status condition.
   */
  public override suspend fun expireAll() {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // No arguments are bound; the statement text is fixed.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfExpireAll.acquire()
        __db.beginTransaction()
        try {
          // On an empty table this changes 0 rows and still commits normally.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfExpireAll.release(_stmt)
        }
      }
    })
  }

  /**
   * Expires the rows of one session without deleting them; they can still be fetched by localId or
   * svrId. A null sessionId matches no row.
   */
  public override suspend fun expireMessagesBySessionId(sessionId: String?) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // Both placeholders receive the same session id below, one for sender and one for
        // receiver.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfExpireMessagesBySessionId.acquire()
        if (sessionId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, sessionId)
        }
        if (sessionId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, sessionId)
        }
        // A failing update rolls back, so either all rows of the session become -1 or none do.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfExpireMessagesBySessionId.release(_stmt)
        }
      }
    })
  }

  /**
   * Counts the non-expired messages exchanged in either direction between two users strictly after
   * timestamp. Arguments are bound here on the calling coroutine, and the query runs later inside
   * the callable, so the statement stays unreleased until that callable's finally.
   */
  public override suspend fun getMessagesCountBetweenUsersAboveTimestamp(
    senderId: String?,
    receiverId: String?,
    timestamp: Long,
  ): Int? {
    // The pair filter accepts senderId→receiverId and receiverId→senderId, so the count covers the
    // whole two-way conversation. Example: with senderId A, receiverId B and timestamp 50, rows
    // A→B at 100, B→A at 200 and A→C at 300 give 2.
    val _sql: String =
        "SELECT COUNT(*) FROM messages WHERE timestamp > ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 "
    val _argCount: Int = 5
    // Taken from Room's shared pool of query objects, sized for 5 arguments; release in the
    // finally below returns it to the pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Index 1 is the timestamp. Indices 2 and 5 take senderId and indices 3 and 4 take receiverId,
    // matching the order in which the two pair clauses name sender and receiver.
    _statement.bindLong(_argIndex, timestamp)
    _argIndex = 2
    // A null senderId is bound as NULL. Each pair clause then compares a column with NULL, which
    // is never true, so the count becomes 0.
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    _argIndex = 3
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 4
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 5
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    // Passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled
    // while the read is still running.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The false flag marks a plain read with no transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        // false asks for the cursor as returned, without Room first copying it into memory.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // COUNT(*) returns exactly one row with a non-NULL integer even when nothing matches, so
          // an empty conversation yields 0 rather than null; the null branches apply only if no
          // row comes back at all.
          val _result: Int?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getInt(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed before the query object is released, because the cursor was
          // produced from it.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Mirrors the count above with timestamp < ?. Because both comparisons are strict, a message at
   * exactly timestamp appears in neither count. Example: rows at 100, 200 and 300 with timestamp
   * 200 give 1 below and 1 above.
   */
  public override suspend fun getMessagesCountBetweenUsersBelowTimestamp(
    senderId: String?,
    receiverId: String?,
    timestamp: Long,
  ): Int? {
    // Expired rows are excluded here exactly as in the count above, so a count taken after
    // expireAll is 0.
    val _sql: String =
        "SELECT COUNT(*) FROM messages WHERE timestamp < ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 "
    val _argCount: Int = 5
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // The bound timestamp is the exclusive upper bound; passing the timestamp of the oldest loaded
    // message counts how many older ones remain.
    _statement.bindLong(_argIndex, timestamp)
    _argIndex = 2
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    _argIndex = 3
    // Binding order is the only link between parameters and clauses. If index 3 took senderId
    // instead, the first clause would match only messages senderId sent to itself.
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 4
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 5
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        // The cursor holds a single column, read by position 0 below rather than by name.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getInt(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          // Both the cursor and the pooled query are released even if reading the count throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Blocking insert that runs on the calling thread inside its own transaction.
   * assertNotSuspendingTransaction makes Room throw when the call comes from a coroutine inside a
   * suspending withTransaction block that is running on a thread not holding that transaction.
   */
  public override fun insertMessage(message: Message) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The adapter's INSERT OR REPLACE means a Message that clashes on a unique key replaces the
      // stored row instead of throwing.
      __insertionAdapterOfMessage.insert(message)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Blocking list insert with the same thread rule as insertMessage.
   */
  public override fun insertMessages(messages: List<Message>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Inserts the whole list in one transaction, so either every element is written or, if one
      // insert throws, none is kept. An empty list commits an empty transaction.
      __insertionAdapterOfMessage.insert(messages)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns at most one Message: the newest non-expired message of the two-way conversation
   * strictly before timestamp. An empty list means there is none. Example: rows at 100, 200 and
   * 300 with timestamp 300 give the row at 200.
   */
  public override suspend fun queryLastMessage(
    timestamp: Long,
    senderId: String?,
    receiverId: String?,
  ): List<Message> {
    // The timestamp is the first placeholder even though the status condition comes before the
    // pair clause, because status -1 is written into the SQL and not bound.
    val _sql: String =
        "SELECT * FROM messages WHERE timestamp < ? AND status != -1 AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) ORDER BY timestamp DESC LIMIT 1"
    val _argCount: Int = 5
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Passing a timestamp far in the future makes this the latest non-expired message of the
    // conversation.
    _statement.bindLong(_argIndex, timestamp)
    _argIndex = 2
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    _argIndex = 3
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 4
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 5
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        // Each call gets its own cursor; nothing from a previous read is cached.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
          // which aborts the whole read.
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // Capacity is taken from getCount(), which for this LIMIT 1 query is 0 or 1.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          // moveToNext starts before the first row, so the loop also handles an empty result by
          // never entering.
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            // Int columns are read with getInt without a NULL check; on Android's SQLite cursor a
            // NULL stored there reads as 0.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            // The content parameter is non-null, so whatever fromJsonToMessageContent returns for
            // a NULL column becomes the Message's content; the converter alone decides that case.
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            // Chase JSON is decoded like the content; a NULL column or "null" gives no chase.
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            // Message takes its 19 arguments by position in table-column order, so this call must
            // change together with the column list and the bind indices.
            _item =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item)
          }
          // The list keeps the cursor's order, here newest first.
          return _result
        } finally {
          // Closing in finally frees the cursor even if a converter throws partway through the
          // rows.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Lists the marked messages (markTimestamp above 0) whose receiver is the given id, newest mark
   * first. There is no status filter, so expired rows appear too, while rows in which the id is
   * only the sender do not. Example: marks 5, 0 and 9 for receiver a give the rows marked 9 then
   * 5.
   */
  public override suspend fun queryMarkMessages(receiver: String?): List<Message> {
    val _sql: String =
        "SELECT * FROM messages WHERE  (receiver = ?) AND (markTimestamp > 0) ORDER BY markTimestamp DESC"
    val _argCount: Int = 1
    // One argument, the receiver id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // A null receiver binds NULL, and receiver = NULL is never true, so the result is an empty
    // list.
    if (receiver == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiver)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // Rows come already sorted by markTimestamp descending, and the loop keeps that order.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            // Content is decoded for every marked row, so a large marked set costs one JSON decode
            // per row.
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            // Unlike content, chase stays nullable in Message, so a missing chase is carried
            // through as null.
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up a single row by localId with no status filter, so expired messages are returned too.
   * Null means no row matched, and a null localId always gives null because localId = NULL matches
   * nothing.
   */
  public override suspend fun queryMessageByLocalId(localId: String?): Message? {
    val _sql: String = "SELECT * FROM messages WHERE localId = ?"
    val _argCount: Int = 1
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    if (localId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, localId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Unlike the list reads, this callable returns a nullable single Message.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Message?> {
      public override fun call(): Message? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // Only the first row is read; any further rows the cursor might hold are left unread.
          val _result: Message?
          if (_cursor.moveToFirst()) {
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _result =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
          } else {
            // No matching row gives null rather than an exception.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Fetches rows whose svrId is in the list, in no guaranteed order since the query has no ORDER
   * BY. Duplicate ids in the list do not duplicate rows, and a row whose svrId is NULL never
   * matches.
   */
  public override suspend fun queryMessageBySvrIds(svrIds: List<String?>): List<Message> {
    // Unlike deleteMessagesByLocalIdList, the SQL and its bindings are built on the calling
    // coroutine, before the callable runs.
    val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM messages WHERE svrId IN (")
    // An empty list gives IN (), which matches nothing and returns an empty list. A list beyond
    // SQLite's host-parameter limit fails when the query is compiled.
    val _inputSize: Int = svrIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the list size. Example: 2 ids give IN (?,?) and 2 arguments.
    val _argCount: Int = _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Each id takes the next index from 1 upward; a null element is bound as NULL and matches no
    // row.
    for (_item: String? in svrIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // Cancellation works as in the other reads: the signal is passed to CoroutinesRoom.execute.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // The row count is not tied to the list size: unknown ids add nothing, and several rows
          // may share one svrId.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item_1 =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Pages forward: returns up to limit non-expired messages of the two-way conversation strictly
   * after timestamp, oldest first. Example: rows at 100, 200, 300 and 400 with timestamp 150 and
   * limit 2 give 200 then 300; passing 300 next returns 400. Because the comparison is strict, a
   * message that shares the last returned timestamp is not returned on the next page.
   */
  public override suspend fun queryMessagesBetweenUsersAboveTimestamp(
    senderId: String?,
    receiverId: String?,
    timestamp: Long,
    limit: Int,
  ): List<Message> {
    // ASC ordering together with LIMIT keeps the messages closest after timestamp, not the newest
    // ones.
    val _sql: String =
        "SELECT * FROM messages WHERE timestamp > ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 ORDER BY timestamp ASC LIMIT ?"
    val _argCount: Int = 6
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, timestamp)
    _argIndex = 2
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    _argIndex = 3
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 4
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 5
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    // LIMIT is the sixth argument. SQLite treats a negative limit as no limit and 0 as an empty
    // result.
    _argIndex = 6
    _statement.bindLong(_argIndex, limit.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // Capacity comes from the actual row count, which is at most limit.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Pages backward: returns up to limit non-expired messages strictly before timestamp, newest
   * first. Example: rows at 100, 200, 300 and 400 with timestamp 350 and limit 2 give 300 then
   * 200; passing 200 next returns 100.
   */
  public override suspend fun queryMessagesBetweenUsersBelowTimestamp(
    senderId: String?,
    receiverId: String?,
    timestamp: Long,
    limit: Int,
  ): List<Message> {
    // DESC ordering with LIMIT keeps the messages closest before timestamp; the list therefore
    // runs from newest to oldest.
    val _sql: String =
        "SELECT * FROM messages WHERE timestamp < ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 ORDER BY timestamp DESC LIMIT ?"
    val _argCount: Int = 6
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, timestamp)
    _argIndex = 2
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    _argIndex = 3
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 4
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 5
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    _argIndex = 6
    // The same limit rules apply as in the forward query: negative means unbounded, 0 means empty.
    _statement.bindLong(_argIndex, limit.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // The loop preserves the descending order, so index 0 is the message nearest to
          // timestamp.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every message of one session (sessionId as sender or receiver) whose category is in
   * the list, newest first. No status condition is written into the SQL, so rows with status -1
   * are included.
   */
  public override suspend fun queryMessagesByCategoryIgnoreExpired(sessionId: String?, categories: List<Int?>): List<Message> {
    // For categories [1, 2] the text becomes SELECT * FROM messages WHERE (category IN (?,?)) AND
    // (sender = ? OR receiver = ?) ORDER BY timestamp DESC.
    val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM messages WHERE (category IN (")
    val _inputSize: Int = categories.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")) AND (sender = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" OR receiver = ")
    _stringBuilder.append("?")
    _stringBuilder.append(") ORDER BY timestamp DESC")
    val _sql: String = _stringBuilder.toString()
    // The sum is n categories plus the two session placeholders; for 2 categories, 4 arguments.
    val _argCount: Int = 1 + _inputSize + 1
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Categories take indices 1 to n in list order. A null category is bound as NULL and matches
    // nothing, and an empty list yields IN (), so nothing is returned.
    for (_item: Int? in categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindLong(_argIndex, _item.toLong())
      }
      _argIndex++
    }
    // Index n+1 is the sender placeholder and n+2 the receiver one, because they follow the
    // category list in the SQL; with 2 categories they are 3 and 4.
    _argIndex = 1 + _inputSize
    if (sessionId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionId)
    }
    // A null sessionId makes both session comparisons false, so the result is empty whatever the
    // categories.
    _argIndex = 1 + _inputSize + 1
    if (sessionId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // No limit applies, so the list holds every matching row of the session.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item_1 =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns all non-expired messages of one type between the two users in either direction, newest
   * first, with no limit.
   */
  public override suspend fun queryMessagesByType(
    senderId: String?,
    receiverId: String?,
    type: Int,
  ): List<Message> {
    // Here type is the first placeholder, ahead of the two-way pair clause, and the ids follow at
    // 2 to 5 in the same pattern as the other conversation queries.
    val _sql: String =
        "SELECT * FROM messages WHERE type = ? AND ((sender = ? AND receiver = ?) OR (sender = ? AND receiver = ?)) AND status != -1 ORDER BY timestamp DESC "
    val _argCount: Int = 5
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // type is an Int widened to Long for binding; it is compared with the type column written by
    // the adapters and by updateMessage3 and updateMessageContentByLocalId.
    _statement.bindLong(_argIndex, type.toLong())
    _argIndex = 2
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    _argIndex = 3
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 4
    if (receiverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, receiverId)
    }
    _argIndex = 5
    if (senderId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, senderId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Lists every row older than timestamp across all users and statuses, in no set order. Unlike
   * the conversation reads, it neither skips expired rows nor limits the count. Example: rows at
   * 100 and 200 with timestamp 200 return only the row at 100.
   */
  public override suspend fun queryOutdated(timestamp: Long): List<Message> {
    // The comparison is strict, so a row stamped exactly at timestamp is not counted as outdated.
    val _sql: String = "SELECT * FROM messages WHERE timestamp < ?"
    val _argCount: Int = 1
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, timestamp)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          // The whole result is held in memory at once, so its size grows with the number of old
          // rows.
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every row with markTimestamp 0 or below, across all sessions and statuses. This is the
   * complement of the marked set that queryMarkMessages lists for one receiver.
   */
  public override suspend fun queryUnMarked(): List<Message> {
    // The <= 0 test treats both 0 and negative values as unmarked, matching the delete in
    // deleteWithoutMarkBySessionId.
    val _sql: String = "SELECT * FROM messages WHERE markTimestamp <= 0"
    val _argCount: Int = 0
    // With no arguments, acquire still draws a pooled query object, so release in finally is still
    // required.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Message>> {
      public override fun call(): List<Message> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfSvrId: Int = getColumnIndexOrThrow(_cursor, "svrId")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfPraise: Int = getColumnIndexOrThrow(_cursor, "praise")
          val _cursorIndexOfSender: Int = getColumnIndexOrThrow(_cursor, "sender")
          val _cursorIndexOfReceiver: Int = getColumnIndexOrThrow(_cursor, "receiver")
          val _cursorIndexOfBan: Int = getColumnIndexOrThrow(_cursor, "ban")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSegment: Int = getColumnIndexOrThrow(_cursor, "segment")
          val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, "error")
          val _cursorIndexOfRenderFinished: Int =
              getColumnIndexOrThrow(_cursor, "renderFinished")
          val _cursorIndexOfMarkTimestamp: Int =
              getColumnIndexOrThrow(_cursor, "markTimestamp")
          val _cursorIndexOfChase: Int = getColumnIndexOrThrow(_cursor, "chase")
          val _cursorIndexOfOcrId: Int = getColumnIndexOrThrow(_cursor, "ocrId")
          val _cursorIndexOfTransTo: Int = getColumnIndexOrThrow(_cursor, "transTo")
          val _cursorIndexOfIsMine: Int = getColumnIndexOrThrow(_cursor, "isMine")
          val _result: MutableList<Message> = ArrayList<Message>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Message
            val _tmpLocalId: String?
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId)
            }
            val _tmpSvrId: String?
            if (_cursor.isNull(_cursorIndexOfSvrId)) {
              _tmpSvrId = null
            } else {
              _tmpSvrId = _cursor.getString(_cursorIndexOfSvrId)
            }
            val _tmpStatus: Int
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpContent: MessageContent
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent)
            }
            _tmpContent = messageContentConverter.fromJsonToMessageContent(_tmp)
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpPraise: Int
            _tmpPraise = _cursor.getInt(_cursorIndexOfPraise)
            val _tmpSender: String?
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender)
            }
            val _tmpReceiver: String?
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpReceiver = null
            } else {
              _tmpReceiver = _cursor.getString(_cursorIndexOfReceiver)
            }
            val _tmpBan: Int
            _tmpBan = _cursor.getInt(_cursorIndexOfBan)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSegment: Int
            _tmpSegment = _cursor.getInt(_cursorIndexOfSegment)
            val _tmpError: Int
            _tmpError = _cursor.getInt(_cursorIndexOfError)
            val _tmpRenderFinished: Int
            _tmpRenderFinished = _cursor.getInt(_cursorIndexOfRenderFinished)
            val _tmpMarkTimestamp: Long
            _tmpMarkTimestamp = _cursor.getLong(_cursorIndexOfMarkTimestamp)
            val _tmpChase: ChaseContent?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfChase)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChase)
            }
            _tmpChase = chaseContentConverter.fromJsonToChaseContent(_tmp_1)
            val _tmpOcrId: String?
            if (_cursor.isNull(_cursorIndexOfOcrId)) {
              _tmpOcrId = null
            } else {
              _tmpOcrId = _cursor.getString(_cursorIndexOfOcrId)
            }
            val _tmpTransTo: String?
            if (_cursor.isNull(_cursorIndexOfTransTo)) {
              _tmpTransTo = null
            } else {
              _tmpTransTo = _cursor.getString(_cursorIndexOfTransTo)
            }
            val _tmpIsMine: Int
            _tmpIsMine = _cursor.getInt(_cursorIndexOfIsMine)
            _item =
                Message(_tmpLocalId,_tmpSvrId,_tmpStatus,_tmpType,_tmpContent,_tmpCategory,_tmpPraise,_tmpSender,_tmpReceiver,_tmpBan,_tmpTimestamp,_tmpSegment,_tmpError,_tmpRenderFinished,_tmpMarkTimestamp,_tmpChase,_tmpOcrId,_tmpTransTo,_tmpIsMine)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Deletes one row by localId. Unlike deleteWithoutMarkBySessionId it ignores the mark, so marked
   * messages are removed too. A null or unknown localId deletes nothing and throws nothing.
   */
  public override suspend fun removeMessage(localId: String?) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The shared delete statement is reused; only the localId changes between calls.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveMessage.acquire()
        if (localId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfRemoveMessage.release(_stmt)
        }
      }
    })
  }

  /**
   * Rewrites all columns of the stored row that has the same localId, through the update adapter.
   * If no such row exists, nothing is written and no row is created, unlike insertMessage.
   */
  public override suspend fun updateMessage(entry: Message) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          // handle binds the entity and runs the UPDATE; the number of changed rows it returns is
          // ignored.
          __updateAdapterOfMessage.handle(entry)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Updates status, svrId and ban for one row and leaves its content and every other column as
   * stored.
   */
  public override suspend fun updateMessage2(
    localId: String?,
    status: Int,
    svrId: String?,
    ban: Int,
  ) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessage2.acquire()
        // Binding follows the SQL rather than the parameter list: status at 1, svrId at 2, ban at
        // 3, localId at 4.
        _stmt.bindLong(1, status.toLong())
        if (svrId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, svrId)
        }
        _stmt.bindLong(3, ban.toLong())
        if (localId == null) {
          _stmt.bindNull(4)
        } else {
          _stmt.bindString(4, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateMessage2.release(_stmt)
        }
      }
    })
  }

  /**
   * Rewrites the fields of one row found by localId. contentType is written to the type column,
   * and content and chase go through the same converters as the adapters, so they are stored in
   * the JSON form the read mappers decode.
   */
  public override suspend fun updateMessage3(
    localId: String?,
    svrId: String?,
    segment: Int,
    contentType: Int,
    content: MessageContent,
    chase: ChaseContent,
    category: Int,
    status: Int,
  ) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessage3.acquire()
        if (svrId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, svrId)
        }
        // segment and contentType are Ints widened to Long for positions 2 and 3.
        _stmt.bindLong(2, segment.toLong())
        _stmt.bindLong(3, contentType.toLong())
        // A null result from the converter stores NULL in the content column, which the read
        // mappers then pass back into the converter.
        val _tmp: String? = messageContentConverter.fromMessageContentToJson(content)
        if (_tmp == null) {
          _stmt.bindNull(4)
        } else {
          _stmt.bindString(4, _tmp)
        }
        // chase is non-null in this signature, but the converter's output may still be null and is
        // then stored as NULL.
        val _tmp_1: String? = chaseContentConverter.fromChaseContentToJson(chase)
        if (_tmp_1 == null) {
          _stmt.bindNull(5)
        } else {
          _stmt.bindString(5, _tmp_1)
        }
        _stmt.bindLong(6, category.toLong())
        _stmt.bindLong(7, status.toLong())
        if (localId == null) {
          _stmt.bindNull(8)
        } else {
          _stmt.bindString(8, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateMessage3.release(_stmt)
        }
      }
    })
  }

  /**
   * Replaces content and type of one row in a single statement, so a reader never sees new content
   * paired with the old type.
   */
  public override suspend fun updateMessageContentByLocalId(
    localId: String?,
    content: MessageContent,
    type: Int,
  ) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageContentByLocalId.acquire()
        // Encoded with the same converter as the adapters, keeping one stored form for content.
        val _tmp: String? = messageContentConverter.fromMessageContentToJson(content)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, _tmp)
        }
        _stmt.bindLong(2, type.toLong())
        if (localId == null) {
          _stmt.bindNull(3)
        } else {
          _stmt.bindString(3, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateMessageContentByLocalId.release(_stmt)
        }
      }
    })
  }

  /**
   * Writes markTimestamp for one row. A value above 0 makes queryMarkMessages list the row and
   * shields it from deleteWithoutMarkBySessionId, while 0 or below puts it back among
   * queryUnMarked. Example: 7 marks the row and 0 unmarks it.
   */
  public override suspend fun updateMessageMarkByLocalId(localId: String?, markTimestamp: Long) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageMarkByLocalId.acquire()
        // The value is bound as given; the comparisons elsewhere only test it against 0.
        _stmt.bindLong(1, markTimestamp)
        if (localId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateMessageMarkByLocalId.release(_stmt)
        }
      }
    })
  }

  /**
   * Sets praise for one row; the column is stored as an INTEGER widened from Int.
   */
  public override suspend fun updateMessagePraiseByLocalId(localId: String?, praise: Int) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessagePraiseByLocalId.acquire()
        _stmt.bindLong(1, praise.toLong())
        if (localId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateMessagePraiseByLocalId.release(_stmt)
        }
      }
    })
  }

  /**
   * Sets renderFinished for one row and leaves every other column alone.
   */
  public override suspend fun updateMessageRenderTypeByLocalId(localId: String?,
      renderFinished: Int) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageRenderTypeByLocalId.acquire()
        _stmt.bindLong(1, renderFinished.toLong())
        if (localId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateMessageRenderTypeByLocalId.release(_stmt)
        }
      }
    })
  }

  /**
   * Sets status and error for one row. Passing status -1 expires that single message, the way
   * expireAll and expireMessagesBySessionId do in bulk.
   */
  public override suspend fun updateMessageStatusByLocalId(
    localId: String?,
    status: Int,
    error: Int,
  ) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMessageStatusByLocalId.acquire()
        _stmt.bindLong(1, status.toLong())
        // status goes to position 1 and error to position 2, the order in which the SQL names
        // them.
        _stmt.bindLong(2, error.toLong())
        if (localId == null) {
          _stmt.bindNull(3)
        } else {
          _stmt.bindString(3, localId)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateMessageStatusByLocalId.release(_stmt)
        }
      }
    })
  }

  /**
   * Moves every row whose receiver equals oldReceiver to newReceiver; sender columns are left
   * alone, so changing an id in both roles also needs updateSender. If oldReceiver is null nothing
   * matches. If newReceiver is null, the matched rows get a NULL receiver and then drop out of
   * every query that compares receiver with a value.
   */
  public override suspend fun updateReceiver(newReceiver: String?, oldReceiver: String?) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateReceiver.acquire()
        if (newReceiver == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, newReceiver)
        }
        // The old id is the WHERE value; the row count is not checked, so an unknown id changes
        // nothing without error.
        if (oldReceiver == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, oldReceiver)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateReceiver.release(_stmt)
        }
      }
    })
  }

  /**
   * Moves every row whose sender equals oldSender to newSender, with the same null rules as
   * updateReceiver. Receiver columns are untouched, so the two calls together change an id in both
   * roles.
   */
  public override suspend fun updateSender(newSender: String?, oldSender: String?) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSender.acquire()
        if (newSender == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, newSender)
        }
        if (oldSender == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, oldSender)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfUpdateSender.release(_stmt)
        }
      }
    })
  }

  /**
   * Tells the database which converters have to be supplied from outside when it is built.
   */
  public companion object {
    /**
     * The list is empty because both converters are created directly in this class's fields, so
     * none has to be passed to the database builder.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
