/*
 * Declares the lifecycle hooks a database open helper calls, carrying the schema version, plus a
 * helper that deletes a database file.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

abstract class OpenHelperCallback(
    @JvmField
    val version: Int,
) {
    abstract fun onConfigure(db: SupportSQLiteDatabase)
    abstract fun onCreate(db: SupportSQLiteDatabase)
    abstract fun onOpen(db: SupportSQLiteDatabase)
    abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)

    companion object {
        // Deletes the database file; in-memory and blank names are skipped
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            if (fileName.equals(":memory:", ignoreCase = true)) {
                return
            }
            // A name made only of spaces or control characters counts as blank, since this trim
            // strips every char at or below a space.
            if (fileName.trim { it <= ' ' }.isEmpty()) {
                return
            }
            try {
                // SQLiteDatabase.deleteDatabase also removes the journal and related files; any
                // failure is swallowed.
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (ignored: Exception) {
            }
        }
    }
}
