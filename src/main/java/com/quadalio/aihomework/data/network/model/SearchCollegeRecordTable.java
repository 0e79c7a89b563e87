/*
 * Provides synchronized static insert, replace, query, update and delete operations on the
 * SearchCollegeRecordModel table, using the database returned by DatabaseManager.getDatabase().
 * Writes turn a model into ContentValues through getContentValues, and reads turn each cursor row
 * back into a model through getModelByCursor. Where-arguments pass through getConvertedArgs, so
 * booleans become "1" or "0". Operations that reach the database time themselves with SystemClock
 * and report the duration and outcome to the DatabaseManager performance logger. Most failures are
 * caught and printed rather than thrown, so callers learn of them only through a false, null, -1
 * or short-count result.
 */
package com.quadalio.aihomework.data.network.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.android.db.core.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each method that touches the database is either static synchronized or delegates to one that is,
 * so calls through this class from different threads run one at a time.
 */
public class SearchCollegeRecordTable {
    
    private static final String PRIMARY_KEY = "sid";
    /**
     * Single-placeholder clause on the sid column, used by the by-key update and delete paths,
     * which pass the sid as the only argument.
     */
    private static final String PRIMARY_KEY_WHERE = "sid =? ";
    /**
     * The table name is the model's simple class name, so renaming that class changes the table
     * that every statement here targets.
     */
    public static final String TABLE_NAME = SearchCollegeRecordModel.class.getSimpleName();
    /**
     * These column names are the keys written by getContentValues and read by getModelByCursor, so
     * each one must match a column of the table.
     */
    public static final String SID = "sid";
    public static final String PID = "pid";
    public static final String UID = "uid";
    public static final String TIME = "time";
    public static final String WIDTH = "width";//图片宽
    public static final String HEIGHT = "height";//图片高
    public static final String RESULTCNT = "resultCnt";//搜索条数
    public static final String IS_SERVER_DATA = "isServerData";

    /**
     * Inserts one row and reports success only for a positive row id. An insertOrThrow error, such
     * as a duplicate sid, is caught and leaves rowId at -1 and the result false.
     */
    public static synchronized boolean insert(SearchCollegeRecordModel schema) {
        long start = SystemClock.elapsedRealtime();
        ContentValues contentValues;
        boolean ret = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        try {
            // A null model makes getContentValues throw on its first field read, so false comes
            // back here before the database is touched.
            contentValues = getContentValues(schema, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        if (db == null || db.isOpen() == false) {
            return false;
        }
        long rowId = -1;
        try {
            rowId = db.insertOrThrow(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The attempt is logged even when it failed, with rowId > 0 as the success flag.
        DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, rowId > 0);
        ret = rowId > 0;
        return ret;
    }

    /**
     * Inserts a model and returns the inserted object with all assigned ids
     * in case of a failed insertion it will return null
     */
    public static synchronized SearchCollegeRecordModel insertAndGet(SearchCollegeRecordModel model) {
        long start = SystemClock.elapsedRealtime();
        ContentValues contentValues;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        try {
            contentValues = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (db == null || db.isOpen() == false) {
            return null;
        }

        // The insert and its read-back share one transaction, so the row is kept only if it can be
        // queried back.
        db.beginTransaction();
        boolean ret = false;
        SearchCollegeRecordModel insertedModel = null;
        try {
            long rowId = db.insertOrThrow(TABLE_NAME, null, contentValues);
            if (rowId != -1) {
                // _rowid_ is SQLite's implicit row id, so this finds the row just inserted; for
                // example, rowId 42 becomes the argument "42". query is synchronized on the same
                // class monitor, and Java monitors are reentrant, so this nested call does not
                // block.
                List<SearchCollegeRecordModel> models = query("_rowid_=?", Long.valueOf(rowId));
                if (models != null) {
                    // Without this call, endTransaction rolls the insert back, which happens when
                    // the read-back returned null or threw.
                    db.setTransactionSuccessful();
                    insertedModel = models.get(0);
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);
        return insertedModel;
    }

    /**
     * replaceOrThrow runs SQLite's INSERT OR REPLACE, so an existing row with the same sid is
     * removed and written again; success again means a positive row id.
     */
    public static synchronized boolean replace(SearchCollegeRecordModel schema) {
        long start = SystemClock.elapsedRealtime();
        ContentValues contentValues;
        boolean ret = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        try {
            contentValues = getContentValues(schema, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        if (db == null || db.isOpen() == false) {
            return false;
        }
        long rowId = -1;
        try {
            rowId = db.replaceOrThrow(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, rowId > 0);
        ret = rowId > 0;
        return ret;
    }

    /**
     * Deletes the rows matching whereClause and returns how many were removed, or -1 when the
     * database is unavailable or the delete threw. A null whereClause makes SQLiteDatabase.delete
     * remove every row.
     */
    public static synchronized int delete(String whereClause, Object... whereArgs) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        if (db == null || db.isOpen() == false) {
            return -1;
        }

        String[] args = getConvertedArgs(whereArgs);
        int ret = -1;
        try {
            ret = db.delete(TABLE_NAME, whereClause, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The logged statement text shows the clause with its ? placeholders, not the argument
        // values.
        DatabaseManager.getPerformanceLogger().logDelete(
                TABLE_NAME,
                SystemClock.elapsedRealtime() - start,
                "DELETE from " + TABLE_NAME + " where " + whereClause,
                ret);
        return ret;
    }

    /**
     * Writes only the columns named in properties, or all columns when properties is null, to
     * every row matching whereClause. True comes back only when exactly one row changed, so a
     * clause matching three rows returns false even though all three were updated.
     */
    public static synchronized boolean update(SearchCollegeRecordModel schema, String[] properties, String whereClause, Object... whereArgs) {
        long start = SystemClock.elapsedRealtime();
        ContentValues contentValues;
        if (schema == null) {
            return false;
        }
        boolean ret = false;

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || db.isOpen() == false) {
            return ret;
        }

        String[] args = getConvertedArgs(whereArgs);
        try {
            contentValues = getContentValues(schema, properties);
            int affected_rows = db.update(TABLE_NAME, contentValues, whereClause, args);
            ret = affected_rows == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);
        return ret;
    }

    /**
     * Convenience overload with ordering but no limit; a call passing an Object[] and then a
     * String resolves here rather than to the varargs query.
     */
    public static List<SearchCollegeRecordModel> query(String selection, Object[] selectionArgs, String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    public static List<SearchCollegeRecordModel> query(String selection, Object[] selectionArgs, String orderBy, String limit) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }

    /**
     * Returns the converted rows, or null when the database is unavailable, the query threw, or no
     * row matched; callers must check for null rather than for an empty list.
     */
    @Nullable
    public static synchronized List<SearchCollegeRecordModel> query(boolean distinct, String[] columns,
                                                                   String selection, Object[] selectionArgs,
                                                                   String groupBy,
                                                                   String having,
                                                                   String orderBy, String limit) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        List<SearchCollegeRecordModel> schemas = null;

        if (db == null || db.isOpen() == false) {
            return null;
        }

        String[] args = getConvertedArgs(selectionArgs);
        Cursor cursor = null;
        try {

            cursor = db.query(distinct, TABLE_NAME, columns, selection, args, groupBy,
                    having, orderBy, limit);

            // The list is created only when the cursor has rows, which is why a query with no
            // matches yields null.
            if (cursor != null && cursor.getCount() > 0) {
                List<SearchCollegeRecordModel> models = new ArrayList<SearchCollegeRecordModel>();
                while (cursor.moveToNext()) {
                    // A row whose conversion threw comes back null and is skipped, so the list can
                    // be shorter than the cursor's count.
                    SearchCollegeRecordModel schema = getModelByCursor(cursor);
                    if (schema != null) {
                        models.add(schema);
                    }
                }
                schemas = models;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    // Close failures are ignored so they cannot replace the result already built.
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - start,
                SQLiteQueryBuilder.buildQueryString(distinct,TABLE_NAME,columns,selection,groupBy,having,orderBy,limit),
                schemas == null ? 0 : schemas.size());
        return schemas;
    }

    /**
     * With no selection every row is read; an empty table gives null.
     */
    public static List<SearchCollegeRecordModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * Varargs form used for short lookups such as query("sid=?", sid), where each argument is
     * turned into a string by getConvertedArgs.
     */
    public static List<SearchCollegeRecordModel> query(String selection, Object... selectionArgs) {
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }

    /**
     * Builds column values from the model. A null properties array selects every column; otherwise
     * only names that exactly equal the column constants are included, so {"time","resultCnt"}
     * yields two entries and unknown names are dropped. An empty array yields empty values, which
     * SQLiteDatabase.update rejects with an exception.
     */
    private static ContentValues getContentValues(SearchCollegeRecordModel schema, String[] properties) {
        ContentValues contentValues = new ContentValues();
        List<String> propertiesList = properties != null ? Arrays.asList(properties) : null;

        if (propertiesList == null || propertiesList.contains(SID)) {
            contentValues.put(SID, schema.sid);
        }

        if (propertiesList == null || propertiesList.contains(UID)) {
            contentValues.put(UID, schema.uid);
        }

        if (propertiesList == null || propertiesList.contains(TIME)) {
            contentValues.put(TIME, schema.time);
        }

        if (propertiesList == null || propertiesList.contains(PID)) {
            contentValues.put(PID, schema.pid);
        }

        if (propertiesList == null || propertiesList.contains(WIDTH)) {
            contentValues.put(WIDTH, schema.width);
        }

        if (propertiesList == null || propertiesList.contains(HEIGHT)) {
            contentValues.put(HEIGHT, schema.height);
        }

        if (propertiesList == null || propertiesList.contains(RESULTCNT)) {
            contentValues.put(RESULTCNT, schema.resultCnt);
        }

        if (propertiesList == null || propertiesList.contains(IS_SERVER_DATA)) {
            contentValues.put(IS_SERVER_DATA, schema.isServerData);
        }

        return contentValues;
    }

    /**
     * Turns where-arguments into strings: true becomes "1", false becomes "0", a null element
     * becomes the text "null" through String.valueOf(Object), and anything else uses its toString.
     * For example {true, 7L} gives {"1","7"}. A null or empty array gives null, meaning no
     * arguments.
     */
    private static String[] getConvertedArgs(Object[] rawArgs) {
        String[] result = null;
        if (rawArgs != null && rawArgs.length > 0) {
            result = new String[rawArgs.length];
            int i = 0;
            for (Object rawArg : rawArgs) {
                if (rawArg instanceof Boolean) {
                    result[i++] = (boolean) rawArg == true ? "1" : "0";
                } else {
                    result[i++] = String.valueOf(rawArg);
                }
            }
        }
        return result;
    }

    /**
     * Reads the cursor's current row into a new model, so the caller must have positioned the
     * cursor first. A column absent from the cursor (index -1, for instance when query was given a
     * narrower columns list) or holding NULL leaves that field at its Java default of null or 0.
     * Any exception discards the partly filled model and returns null.
     */
    public static SearchCollegeRecordModel getModelByCursor(Cursor cursor) {
        SearchCollegeRecordModel result = new SearchCollegeRecordModel();
        try {
            int columnIndex;
            columnIndex = cursor.getColumnIndex(SID);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                String sid = cursor.getString(columnIndex);
                result.sid = sid;
            }

            columnIndex = cursor.getColumnIndex(UID);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                long uid = cursor.getLong(columnIndex);
                result.uid = uid;
            }

            columnIndex = cursor.getColumnIndex(TIME);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                long time = cursor.getLong(columnIndex);
                result.time = time;
            }

            columnIndex = cursor.getColumnIndex(PID);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                String pid = cursor.getString(columnIndex);
                result.pid = pid;
            }

            columnIndex = cursor.getColumnIndex(WIDTH);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                int width = cursor.getInt(columnIndex);
                result.width = width;
            }

            columnIndex = cursor.getColumnIndex(HEIGHT);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                int height = cursor.getInt(columnIndex);
                result.height = height;
            }

            columnIndex = cursor.getColumnIndex(RESULTCNT);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                int resultCnt = cursor.getInt(columnIndex);
                result.resultCnt = resultCnt;
            }

            columnIndex = cursor.getColumnIndex(IS_SERVER_DATA);
            if (columnIndex != -1 && cursor.isNull(columnIndex) == false) {
                int isServerData = cursor.getInt(columnIndex);
                result.isServerData = isServerData;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * Updates each model's row by sid inside one transaction and returns the summed count of
     * changed rows; the one-element PK_WHERE array is reused for every statement. String.valueOf
     * turns a null sid into the text "null". If any update throws, nothing is committed, yet the
     * returned count still includes rows updated before the failure. With three models of which
     * two match a row, 2 is returned and logged as unsuccessful.
     */
    public static synchronized int updateByPrimaryKey(List<SearchCollegeRecordModel> schema) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (schema == null || schema.size() == 0) {
            return 0;
        }
        String[] PK_WHERE = new String[1];
        int affected_rows = 0;

        if (db == null || db.isOpen() == false) {
            return affected_rows;
        }
        db.beginTransaction();
        try {
            for (SearchCollegeRecordModel model : schema) {
                PK_WHERE[0] = String.valueOf(model.sid);
                affected_rows += db.update(TABLE_NAME, getContentValues(model, null), PRIMARY_KEY_WHERE, PK_WHERE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger()
                .logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() - start, affected_rows, affected_rows == schema.size());
        return affected_rows;
    }

    public static synchronized boolean updateByPrimaryKey(SearchCollegeRecordModel schema) {
        long start = SystemClock.elapsedRealtime();
        boolean ret = false;

        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || db.isOpen() == false) {
            return ret;
        }

        // The database check comes first, so a null model returns false by either path.
        if (schema == null) return false;

        String[] PK_WHERE = new String[1];
        PK_WHERE[0] = String.valueOf(schema.sid);

        try {
            int affected_rows = db.update(TABLE_NAME, getContentValues(schema, null), PRIMARY_KEY_WHERE, PK_WHERE);
            // Only exactly one changed row counts as success; no matching sid gives false.
            ret = 1 == affected_rows;
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);

        return ret;
    }

    /**
     * Inserts every model in one transaction and returns true only when all were inserted. The
     * early returns inside the try skip setTransactionSuccessful, so the finally block's
     * endTransaction rolls back rows already inserted in this call; they also skip the performance
     * log. With three models whose second has a duplicate sid, insertOrThrow throws, count stays
     * 1, everything is rolled back, and false is returned.
     */
    public static synchronized boolean insert(List<SearchCollegeRecordModel> schema) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (schema == null || schema.size() == 0) {
            return false;
        }

        if (db == null || db.isOpen() == false) {
            return false;
        }

        int count = 0;
        db.beginTransaction();
        try {
            for (SearchCollegeRecordModel model : schema) {
                ContentValues contentValues;
                try {
                    contentValues = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                if (db.insertOrThrow(TABLE_NAME, null, contentValues) > 0) {
                    count++;
                } else {
                    return false;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        DatabaseManager.getPerformanceLogger().logInsert(
                TABLE_NAME,
                SystemClock.elapsedRealtime() - start,
                schema.size(),
                count == schema.size());

        return count == schema.size();
    }

    /**
     * Same all-or-nothing flow as the list insert, but through INSERT OR REPLACE. An existing row
     * or an earlier list entry with the same sid is overwritten instead of causing a failure.
     */
    public static synchronized boolean replace(List<SearchCollegeRecordModel> schema) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (schema == null || schema.size() == 0) {
            return false;
        }

        if (db == null || db.isOpen() == false) {
            return false;
        }

        int count = 0;
        db.beginTransaction();
        try {
            for (SearchCollegeRecordModel model : schema) {
                ContentValues contentValues;
                try {
                    contentValues = getContentValues(model, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (db.replaceOrThrow(TABLE_NAME, null, contentValues) > 0) {
                    count++;
                } else {
                    return false;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        DatabaseManager.getPerformanceLogger().logReplace(
                TABLE_NAME,
                SystemClock.elapsedRealtime() - start,
                schema.size(),
                count == schema.size());
        return count == schema.size();
    }

    /**
     * Deletes all listed rows with one statement such as "sid IN (?,?,?)" for three models. True
     * comes back only when the removed count equals the list size, so missing rows or a sid
     * repeated in the list give false even though the matching rows were deleted.
     */
    public static synchronized boolean deleteByPrimaryKey(List<SearchCollegeRecordModel> schema) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (schema == null || schema.size() == 0) {
            return false;
        }

        if (db == null || db.isOpen() == false) {
            return false;
        }

        String[] PK_WHERE = new String[schema.size()];
        for (int i = 0; i < schema.size(); i++) {
            // A null element in the list throws here, outside the try, so the exception reaches
            // the caller.
            PK_WHERE[i] = String.valueOf(schema.get(i).sid);
        }

        boolean ret = false;
        try {
            String whereClause = PRIMARY_KEY + " IN (" + TextUtils.join(",", Collections.nCopies(schema.size(), "?")) + ")";
            int affected_rows = db.delete(TABLE_NAME, whereClause, PK_WHERE);
            ret = schema.size() == affected_rows;
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);

        return ret;
    }

    public static synchronized boolean deleteByPrimaryKey(SearchCollegeRecordModel model) {
        long start = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || db.isOpen() == false) {
            return false;
        }

        // The model is checked after the database, so a null model returns false either way.
        if (model == null) return false;

        boolean ret = false;
        String[] PK_WHERE = new String[1];
        PK_WHERE[0] = String.valueOf(model.sid);

        try {
            int affected_rows = db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, PK_WHERE);
            ret = 1 == affected_rows;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - start, ret);
        return ret;
    }

    /**
     * Empties the table with a raw DELETE inside a transaction, with the table name bracket-quoted
     * as an SQLite identifier. True comes back once the statement ran, however many rows it
     * removed, and only SQLException is caught.
     */
    public static synchronized boolean deleteAll() {
        long start = SystemClock.elapsedRealtime();

        boolean ret = false;
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (db == null || db.isOpen() == false) {
            return ret;
        }

        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
            db.setTransactionSuccessful();
            ret = true;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - start);
        return ret;
    }
}
