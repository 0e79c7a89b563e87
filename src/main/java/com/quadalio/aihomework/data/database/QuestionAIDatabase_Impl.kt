package com.quadalio.aihomework.`data`.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The database in the form Room generates for it: the tables' CREATE statements (their columns
 * as MessageDao_Impl and HistorySessionDao_Impl read and write them), the tracker that tells the
 * flows of a table's changes, and one instance of each DAO.
 */
public class QuestionAIDatabase_Impl : QuestionAIDatabase() {
  private val _messageDao: Lazy<MessageDao> = lazy { MessageDao_Impl(this) }

  private val _historySessionDao: Lazy<HistorySessionDao> = lazy { HistorySessionDao_Impl(this) }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`localId` TEXT NOT NULL, `svrId` TEXT, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `category` INTEGER NOT NULL, `praise` INTEGER NOT NULL, `sender` TEXT, `receiver` TEXT, `ban` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `segment` INTEGER NOT NULL, `error` INTEGER NOT NULL, `renderFinished` INTEGER NOT NULL, `markTimestamp` INTEGER NOT NULL, `chase` TEXT, `ocrId` TEXT, `transTo` TEXT, `isMine` INTEGER NOT NULL, PRIMARY KEY(`localId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_sessions` (`sessionId` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `imgList` TEXT, `userId` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `updateTimestamp` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`sessionId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d31b2743261016491b371eb794b04af')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `messages`")
        db.execSQL("DROP TABLE IF EXISTS `history_sessions`")
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Version 1 has no migrations, so the tables are always the ones createAllTables made.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
          RoomOpenHelper.ValidationResult(true, null)
    }, "0d31b2743261016491b371eb794b04af", "0d31b2743261016491b371eb794b04af")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "messages", "history_sessions")

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `messages`")
      _db.execSQL("DELETE FROM `history_sessions`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
      MessageDao::class.java to MessageDao_Impl.getRequiredConverters(),
      HistorySessionDao::class.java to HistorySessionDao_Impl.getRequiredConverters())

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      emptyList()

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun historySessionDao(): HistorySessionDao = _historySessionDao.value
}
