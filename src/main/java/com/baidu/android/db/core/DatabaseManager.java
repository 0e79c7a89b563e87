/*
 * Keeps one process-wide SQLiteDatabase for a list of TableSchema classes and brings each table to
 * its Version during init. init opens the file through SQLiteOpenHelper, whose onCreate makes
 * MasterTable. Then, inside one transaction, it compares each class's Version with the version row
 * stored in MasterTable, calls create or upgrade, and records the new version. When onUpgrade
 * fires, init deletes the file and starts over. getDatabase runs init again with the saved context
 * and table list after close().
 */
package com.baidu.android.db.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;

import app.appinfo.AppGlobals;

import app.log.Logger2;

public class DatabaseManager {
    private static final String DATABASE_NAME = "iknow.db";
    private static final int VERSION = 1;
    private static Context sContext;
    /**
     * Shared by every static method; null until init succeeds, and again after close().
     */
    private static SQLiteDatabase database;
    private static Logger2 log = Logger2.getLogger("DatabaseManager");
    private static PerformanceLogger performanceLogger;
    private static ArrayList<Class<? extends TableSchema>> tables = new ArrayList<>();
    private static boolean isRetrying = false;
    /**
     * Set by the helper's onUpgrade; init then deletes and rebuilds the database file and clears
     * the flag before re-running.
     */
    static boolean isDbVersionChanged = false;

    static String defDbName = DATABASE_NAME;

    public static synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    public static String getAndSelection(String... strArr) {
        return getSelection("and", strArr);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        // Re-runs init only when there is no open handle and an earlier init has stored both a
        // context and a table list.
        if (!(database != null || sContext == null || tables == null)) {
            init(sContext, tables);
        }
        return database;
    }

    public static String getOrSelection(String... strArr) {
        return getSelection("or", strArr);
    }

    /**
     * Builds a WHERE clause with one '=?' placeholder per column, joined by the operator.
     * ('a','b') with and gives "a=? and b=? ". One column gives "a=?", and no columns give null.
     */
    private static String getSelection(String str, String... strArr) {
        if (strArr == null || strArr.length == 0) {
            return null;
        }
        if (strArr.length == 1) {
            return strArr[0] + "=?";
        }
        StringBuilder selection = new StringBuilder();
        int opCount = strArr.length;
        for (int i = 0; i < opCount; i++) {
            selection.append(strArr[i]);
            selection.append("=? ");
            if (i < opCount - 1) {
                selection.append(str + " ");
            }
        }
        return selection.toString();
    }

    public static void init(Context context, ArrayList<Class<? extends TableSchema>> arrayList) {
        init(context, arrayList, defDbName);
    }

    /**
     * Must run before getDatabase can return a handle; the application context and table list are
     * stored for later re-inits.
     */
    public static synchronized void init(Context context, ArrayList<Class<? extends TableSchema>> arrayList, String dbName) {
        sContext = context.getApplicationContext();
        performanceLogger = new PerformanceLogger();
        tables = arrayList;
        defDbName = dbName;
        final String masterTableName = MasterTable.class.getSimpleName();
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, defDbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                DatabaseCreator.createTable(database, MasterTable.class, null);
            }

            @Override
            public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
                isDbVersionChanged = true;
            }
        };
        SQLiteDatabase dbw;
        try {
            dbw = helper.getWritableDatabase();
            database = dbw;
        } catch (Exception e5) {
            database = null;
            throw new RuntimeException("Database initialize failed.", e5);
        }
        if (!isDbVersionChanged && dbw != null) {
            try {
                dbw.beginTransaction();
                Iterator it = tables.iterator();
                while (it.hasNext()) {
                    Class next = (Class) it.next();
                    // Every registered class must carry Version, since value() is called on the
                    // looked-up annotation.
                    DatabaseCreator.Version version = (DatabaseCreator.Version) next.getAnnotation(DatabaseCreator.Version.class);
                    int version2 = version.value();
                    String simpleName = next.getSimpleName();
                    Cursor query = database.query(masterTableName, new String[]{"version"}, "tableName=?", new String[]{simpleName}, null, null, null, null);
                    // A row means the table exists from an earlier run. A higher class version
                    // triggers upgrade with the stored and new values; for example, stored 2 and
                    // class 3 calls upgrade(database, 2, 3).
                    if (query.moveToFirst()) {
                        int i = query.getInt(0);
                        if (version2 > i) {
                            try {
                                ((TableSchema) next.newInstance()).upgrade(database, i, version2);
                            } catch (Exception e) {
                                if (AppGlobals.isQaOrDebug()) {
                                    database.execSQL("DROP TABLE " + simpleName);
                                    ((TableSchema) next.newInstance()).create(database);
                                } else {
                                    throw new RuntimeException("Table upgrade failed:" + simpleName, e);
                                }
                            } finally {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("version", Integer.valueOf(version2));
                                database.update(masterTableName, contentValues, "tableName=?", new String[]{simpleName});
                            }
                        }
                    } else {
                        ((TableSchema) next.newInstance()).create(database);
                        // No row means a new table: it is created and its version recorded.
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("version", Integer.valueOf(version2));
                        contentValues2.put("tableName", simpleName);
                        database.insertOrThrow(masterTableName, null, contentValues2);
                    }
                    try {
                        query.close();
                    } catch (Exception e2) {
                    }
                }
                // Marking success before endTransaction commits every table change and version row
                // together.
                database.setTransactionSuccessful();
                database.endTransaction();
                return;
            } catch (Exception e3) {
                log.e(e3, "Upgrade table failed");
                try {
                    // Ending without success rolls back all table and version changes made in this
                    // pass.
                    database.endTransaction();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // When AppGlobals.isQaOrDebug() returns true, the file is deleted and init is retried once.
                // isRetrying is never cleared, so a second failure throws.
                if (AppGlobals.isQaOrDebug()) {
                    database.close();
                    context.deleteDatabase(defDbName);
                    if (!isRetrying) {
                        isRetrying = true;
                        init(context, tables);
                        return;
                    } else {
                        throw new RuntimeException("Database initialize failed.", e3);
                    }
                }
                throw new RuntimeException("Upgrade table failed", e3);
            }
        } else if (dbw != null) {
            dbw.close();
            context.deleteDatabase(defDbName);
            isDbVersionChanged = false;
            init(context, tables);
        } else {
            context.deleteDatabase(defDbName);
            isDbVersionChanged = false;
            init(context, tables);
        }
    }

    public static PerformanceLogger getPerformanceLogger() {
        return performanceLogger;
    }
}
