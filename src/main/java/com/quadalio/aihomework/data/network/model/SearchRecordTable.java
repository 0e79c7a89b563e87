/*
 * Stores SearchRecordModel objects as rows of a SQLite table and reads them back, using the
 * database returned by DatabaseManager.getDatabase(). Each data operation fetches that database
 * and does nothing if it is null or closed. It prints and swallows exceptions, and reports elapsed
 * time to the performance logger. Writes build rows through getContentValues, reads rebuild models
 * through getModelByCursor, and caller bind arguments pass through getConvertedArgs first. List
 * inserts and replaces run in one transaction, so a failure part-way rolls back the whole batch.
 * The operations are static synchronized methods, so calls into this class run one at a time per
 * class loader.
 */
package com.quadalio.aihomework.data.network.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.android.db.core.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchRecordTable {
    /**
     * The table name is the model's simple class name, so renaming SearchRecordModel changes the
     * table every statement here targets.
     */
    public static final String TABLE_NAME = SearchRecordModel.class.getSimpleName();
    /**
     * Column names, used both as ContentValues keys and for cursor column lookups, so each must
     * match a column of the table.
     */
    public static final String SID = "sid";
    public static final String UID = "uid";
    public static final String TIME = "time";
    public static final String QUERY = "query";
    public static final String PID = "pid";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String RESULTCNT = "resultCnt";
    public static final String TYPE = "type";
    public static final String SUBJECTID = "subjectId";
    public static final String COLORID = "colorId";
    public static final String TAGID1 = "tagId1";
    public static final String TAGID2 = "tagId2";
    public static final String TAGID3 = "tagId3";
    public static final String VIDEOTAG = "videoTag";
    public static final String SEARCHTAG = "searchTag";

    /**
     * Used to build the "IN (...)" clause in the list form of deleteByPrimaryKey.
     */
    private static final String PRIMARY_KEY = "sid";

    /**
     * Single-placeholder where clause used with a one-element sid argument array for per-row
     * updates and deletes.
     */
    private static final String PRIMARY_KEY_WHERE = "sid =? ";

    /**
     * Turns caller arguments into the String[] SQLiteDatabase expects. A Boolean becomes "1" or
     * "0" to match SQLite's integer booleans, and anything else goes through String.valueOf, so a
     * null element becomes the text "null". For example (true, 5L, "math") gives ["1", "5",
     * "math"]. A null or empty input returns null, which the database treats as no bound
     * arguments.
     */
    public static String[] getConvertedArgs(Object... selectionArgs) {
        String[] selectionArgString = null;
        if (selectionArgs != null && selectionArgs.length > 0) {
            selectionArgString = new String[selectionArgs.length];
            int i = 0;
            for (Object arg : selectionArgs) {
                if (arg instanceof Boolean) {
                    if ((Boolean) arg) {
                        selectionArgString[i++] = "1";
                    } else {
                        selectionArgString[i++] = "0";
                    }
                } else {
                    selectionArgString[i++] = String.valueOf(arg);
                }
            }
        }
        return selectionArgString;
    }

    /**
     * Reads the cursor's current row into a new model without moving the cursor. A column that is
     * absent from the projection or holds SQL NULL leaves that field at the model's default. Any
     * exception makes this return null, which query skips.
     */
    public static SearchRecordModel getModelByCursor(Cursor cursor) {
        SearchRecordModel searchRecordModel = new SearchRecordModel();
        try {
            int index = -1;
              // getColumnIndex returns -1 for a column outside the projection, so query calls with
              // a partial columns array still produce models.
              if ((index = cursor.getColumnIndex(SearchRecordTable.SID)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.sid = cursor.getString(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.UID)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.uid = cursor.getLong(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.TIME)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.time = cursor.getLong(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.QUERY)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.query = cursor.getString(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.PID)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.pid = cursor.getString(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.WIDTH)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.width = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.HEIGHT)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.height = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.RESULTCNT)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.resultCnt = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.TYPE)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.type = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.SUBJECTID)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.subjectId = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.COLORID)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.colorId = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.TAGID1)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.tagId1 = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.TAGID2)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.tagId2 = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.TAGID3)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.tagId3 = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.VIDEOTAG)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.videoTag = cursor.getInt(index);
            }
              if ((index = cursor.getColumnIndex(SearchRecordTable.SEARCHTAG)) != -1 &&
                      !cursor.isNull(index)) {
                searchRecordModel.searchTag = cursor.getInt(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return searchRecordModel;
    }

    /**
     * Returns every row in storage order, or null rather than an empty list when the table is
     * empty.
     */
    public static List<SearchRecordModel> queryAll() {
        return query(false, null, null, null, null, null, null, null);
    }

    /**
     * 精简的查询操作
     */
    public static List<SearchRecordModel> query(String selection, Object... selectionArgs) {
        // The varargs are converted by getConvertedArgs, so a Long or Boolean can be passed
        // directly for a "?" placeholder.
        return query(false, null, selection, selectionArgs, null, null, null, null);
    }
    
    public static List<SearchRecordModel> query(String selection, Object[] selectionArgs, String orderBy) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, null);
    }

    public static List<SearchRecordModel> query(String selection, Object[] selectionArgs, String orderBy, String limit) {
        return query(false, null, selection, selectionArgs, null, null, orderBy, limit);
    }

    /**
     * Runs the query and maps each row with getModelByCursor. The result is null when the database
     * is unavailable, the query throws, or no row matches, and callers must check for that. The
     * cursor is always closed in finally, including after a failure while mapping rows.
     */
    public static synchronized List<SearchRecordModel> query(boolean distinct, String[] columns, String selection, Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        List<SearchRecordModel> results = null;
        if (db != null && db.isOpen()) {
            String[] selectionArgString = getConvertedArgs(selectionArgs);
            Cursor cursor = null;
            try {
                cursor = db.query(distinct, TABLE_NAME, columns, selection, selectionArgString, groupBy, having, orderBy, limit);
                // Because of the count check, a query with no matches yields null rather than an
                // empty list.
                if (cursor != null && cursor.getCount() > 0) {
                    results = new ArrayList<SearchRecordModel>();
                    while (cursor.moveToNext()) {
                        SearchRecordModel item = getModelByCursor(cursor);
                        if (item != null) {
                            results.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e2) {

                    }
                }
            }
            // The logged SQL is rebuilt by SQLiteQueryBuilder with "?" placeholders left in, so
            // argument values never appear in the log, and a null result logs a count of 0.
            DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - time,
                    SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy, having, orderBy, limit),
                    results == null ? 0 : results.size());
        }
        return results;
    }

    /**
     * A null model makes getContentValues throw, which returns false before the database is
     * touched. insertOrThrow returns the new row id; a thrown failure such as a constraint
     * violation is caught and leaves id at -1, so success means a positive row id.
     */
    public static synchronized boolean insert(SearchRecordModel searchRecordModel) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues contentValues = null;
        try {
            contentValues = getContentValues(searchRecordModel, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        boolean success = false;
        if (db != null && db.isOpen()) {
            long id = -1;
            try {
                id = db.insertOrThrow(TABLE_NAME, null, contentValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logInsertSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, id > 0);
            success = id > 0;
        }
        return success;
    }

    /**
     * A null or empty list returns false without opening a transaction. For three models where the
     * second insert throws, the outer catch runs with i at 1, endTransaction rolls back the first
     * row, and 1 != 3 returns false.
     */
    public static synchronized boolean insert(List<SearchRecordModel> searchRecordModels) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (searchRecordModels == null || searchRecordModels.size() == 0) {
            return false;
        }

        boolean success = false;
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            long id = 0;
            int i = 0;
            try {
                for (SearchRecordModel searchRecordModel : searchRecordModels) {
                    ContentValues contentValues = null;
                    try {
                        contentValues = getContentValues(searchRecordModel, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning inside the try still runs finally, and since
                        // setTransactionSuccessful was not reached, every row inserted so far in
                        // this batch is rolled back; the performance log is skipped on this path.
                        return false;
                    }
                    id = db.insertOrThrow(TABLE_NAME, null, contentValues);
                    if (id <= 0) {
                        return false;
                    }
                    i++;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction commits only when setTransactionSuccessful was reached, and rolls
                // back otherwise.
                db.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logInsert(TABLE_NAME, SystemClock.elapsedRealtime() - time, searchRecordModels.size(),
                    (i == searchRecordModels.size()));
            // i counts rows inserted before the loop stopped, so it equals the list size only when
            // every insert ran and the transaction was committed.
            success = (i == searchRecordModels.size());
        }
        return success;
    }

    /**
     * Inserts one row and reads it back by SQLite rowid inside the same transaction, returning the
     * stored row or null. Calling the synchronized query from here works because Java monitors are
     * reentrant on the same thread.
     */
    public static synchronized SearchRecordModel insertAndGet(SearchRecordModel searchRecordModel) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues contentValues = null;
        try {
            contentValues = getContentValues(searchRecordModel, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        SearchRecordModel result = null;
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            long id = 0;
            try {
                id = db.insertOrThrow(TABLE_NAME, null, contentValues);
                if (id != -1) {
                    // The row id is passed as a Long varargs value and becomes its decimal string
                    // through getConvertedArgs.
                    List<SearchRecordModel> recordModels = query("_rowid_=?", id);
                    // query returns null for no rows, so a non-null list has at least one element
                    // and get(0) cannot fail. When nothing is read back, the transaction is left
                    // unmarked and the insert is rolled back.
                    if (recordModels != null) {
                        db.setTransactionSuccessful();
                        result = recordModels.get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logInsertAndGetSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, result != null);
        }
        return result;
    }

    /**
     * replaceOrThrow issues SQLite's INSERT OR REPLACE, which deletes any existing row that
     * conflicts on a unique or primary key and inserts the new one. Success again means a positive
     * row id.
     */
    public static synchronized boolean replace(SearchRecordModel searchRecordModel) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        ContentValues contentValues = null;
        try {
            contentValues = getContentValues(searchRecordModel, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        boolean success = false;
        if (db != null && db.isOpen()) {
            long id = -1;
            try {
                id = db.replaceOrThrow(TABLE_NAME, null, contentValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, id > 0);
            success = id > 0;
        }
        return success;
    }

    /**
     * Same batch pattern as the list insert: an empty list returns false, an early return or
     * exception rolls back every replacement in the batch, and success requires all rows
     * processed.
     */
    public static synchronized boolean replace(List<SearchRecordModel> searchRecordModels) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (searchRecordModels == null || searchRecordModels.size() == 0) {
            return false;
        }

        boolean success = false;
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            long id = 0;
            int i = 0;
            try {
                for (SearchRecordModel searchRecordModel : searchRecordModels) {
                    ContentValues contentValues = null;
                    try {
                        contentValues = getContentValues(searchRecordModel, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    id = db.replaceOrThrow(TABLE_NAME, null, contentValues);
                    if (id <= 0) {
                        return false;
                    }
                    i++;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logReplace(TABLE_NAME, SystemClock.elapsedRealtime() - time, searchRecordModels.size(),
                    (i == searchRecordModels.size()));
            success = (i == searchRecordModels.size());
        }
        return success;
    }

    /**
     * updatedFields limits which columns are written, and null writes all of them; where and
     * selectionArgs choose the rows. The result is true only when exactly one row changed, so a
     * clause matching two rows still updates both but returns false.
     */
    public static synchronized boolean update(SearchRecordModel searchRecordModel, String[] updatedFields, String where, Object... selectionArgs) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (searchRecordModel == null) {
            return false;
        }
        
        int row = 0;
        if (db != null && db.isOpen()) {
            String[] selectionArgString = getConvertedArgs(selectionArgs);
            try {
                // If updatedFields names no known column, the ContentValues is empty;
                // SQLiteDatabase.update rejects empty values with an exception, which is caught
                // and leaves row at 0.
                row = db.update(TABLE_NAME, getContentValues(searchRecordModel, updatedFields), where, selectionArgString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, row == 1);
        }
        return 1 == row;
    }

    /**
     * Rewrites every column of each model's row, matched by sid, in one transaction, and returns
     * the total number of rows changed. A sid with no stored row adds 0 without aborting the
     * batch, so a result below the list size marks such models.
     */
    public static synchronized int updateByPrimaryKey(List<SearchRecordModel> searchRecordModels) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        if (searchRecordModels == null || searchRecordModels.size() == 0) {
            return 0;
        }

        int row = 0;
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            // The one-element array is reused across iterations, refilled with each model's sid
            // just before its update call.
            String[] key = new String[1];
            try {
                for (SearchRecordModel searchRecordModel : searchRecordModels) {
                    // String.valueOf on a null sid gives the text "null", which matches only a row
                    // whose sid is that text.
                    key[0] = String.valueOf(searchRecordModel.sid);
                    row += db.update(TABLE_NAME, getContentValues(searchRecordModel, null), PRIMARY_KEY_WHERE, key);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }

            DatabaseManager.getPerformanceLogger().logUpdate(TABLE_NAME, SystemClock.elapsedRealtime() - time, row,
                    (row == searchRecordModels.size()));

        }
        return row;
    }

    /**
     * Updates all columns of the row whose sid matches this model's, returning true only when
     * exactly one row changed.
     */
    public static synchronized boolean updateByPrimaryKey(SearchRecordModel searchRecordModel) {
        SQLiteDatabase db = DatabaseManager.getDatabase();
        long time = SystemClock.elapsedRealtime();
        if (searchRecordModel == null) {
            return false;
        }

        int row = 0;
        if (db != null && db.isOpen()) {
            String[] key = new String[1];
            key[0] = String.valueOf(searchRecordModel.sid);
            try {
                row = db.update(TABLE_NAME, getContentValues(searchRecordModel, null), PRIMARY_KEY_WHERE, key);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DatabaseManager.getPerformanceLogger().logUpdateSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, row == 1);
        }
        return 1 == row;
    }

    /**
     * Returns the number of deleted rows, or -1 when the database is unavailable or the delete
     * threw. SQLiteDatabase deletes every row when where is null.
     */
    public static synchronized int delete(String where, Object... selectionArgs) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        int row = -1;
        if (db != null && db.isOpen()) {
            String[] selectionArgString = getConvertedArgs(selectionArgs);
            try {
                row = db.delete(TABLE_NAME, where, selectionArgString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The logged statement concatenates the raw where text without arguments, so a null
            // clause logs as "where null".
            DatabaseManager.getPerformanceLogger().logDelete(TABLE_NAME, SystemClock.elapsedRealtime() - time,
                    "DELETE from " + TABLE_NAME + " where " + where, row);
        }
        return row;
    }

    /**
     * Deletes all listed models in one statement without a transaction. Success requires the
     * deleted count to equal the list size, so duplicate sids in the list or sids with no row give
     * false even though matching rows are still removed. The null or empty check runs only once
     * the database is open.
     */
    public static synchronized boolean deleteByPrimaryKey(List<SearchRecordModel> searchRecordModels) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        boolean success = false;
        if (db != null && db.isOpen()) {
            if (searchRecordModels == null || searchRecordModels.isEmpty()) {
                return false;
            }
            Object[] key = new Object[searchRecordModels.size()];
            for (int i = 0; i < searchRecordModels.size(); i++) {
                key[i] = String.valueOf(searchRecordModels.get(i).sid);
            }
            String[] selectionArgString = getConvertedArgs(key);
            try {
                // Builds one placeholder per model; three models give "sid IN (?,?,?)".
                int row = db.delete(TABLE_NAME, PRIMARY_KEY + " IN (" + TextUtils.join(",", Collections.nCopies(searchRecordModels.size(), "?")) + ")", selectionArgString);
                success = (searchRecordModels.size() == row);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, success);
        }
        return success;
    }

    /**
     * Deletes the row whose sid matches this model's and succeeds only when exactly one row is
     * removed; a null model returns false only after the database check.
     */
    public static synchronized boolean deleteByPrimaryKey(SearchRecordModel searchRecordModel) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        boolean success = false;
        if (db != null && db.isOpen()) {
            if (searchRecordModel == null) {
                return false;
            }
            String[] key = new String[1];
            key[0] = String.valueOf(searchRecordModel.sid);
            try {
                int row = db.delete(TABLE_NAME, PRIMARY_KEY_WHERE, key);
                success = (1 == row);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, success);
        }
        return success;
    }

    /**
     * Runs an unconditional DELETE inside a transaction and returns false if the database is
     * unavailable or the statement throws SQLException. The square brackets quote the table name
     * as an identifier for SQLite.
     */
    public static synchronized boolean deleteAll() {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();

        boolean success = true;
        if (db != null && db.isOpen()) {
            db.beginTransaction();
            try {
                db.execSQL("DELETE FROM [" + TABLE_NAME + "]");
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
                success = false;
            } finally {
                db.endTransaction();
            }
            DatabaseManager.getPerformanceLogger().logDeleteAll(TABLE_NAME, SystemClock.elapsedRealtime() - time);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * With null updatedFields every column is written, including sid. Otherwise only listed names
     * matching a column constant are written, compared case-sensitively by equals, and unknown
     * names are ignored. For example {"time", "query"} yields ContentValues holding only time and
     * query. A null model throws on the first field access, which each caller catches.
     */
    private static ContentValues getContentValues(SearchRecordModel searchRecordModel, String[] updatedFields) {
        List<String> values = null;
        ContentValues contentValues = new ContentValues();
        if (updatedFields != null) {
            values = Arrays.asList(updatedFields);
        }

        if (values == null || values.contains(SID)) {
            contentValues.put(SID, searchRecordModel.sid);
        }
        if (values == null || values.contains(UID)) {
            contentValues.put(UID, searchRecordModel.uid);
        }
        if (values == null || values.contains(TIME)) {
            contentValues.put(TIME, searchRecordModel.time);
        }
        if (values == null || values.contains(QUERY)) {
            contentValues.put(QUERY, searchRecordModel.query);
        }
        if (values == null || values.contains(PID)) {
            contentValues.put(PID, searchRecordModel.pid);
        }
        if (values == null || values.contains(WIDTH)) {
            contentValues.put(WIDTH, searchRecordModel.width);
        }
        if (values == null || values.contains(HEIGHT)) {
            contentValues.put(HEIGHT, searchRecordModel.height);
        }
        if (values == null || values.contains(RESULTCNT)) {
            contentValues.put(RESULTCNT, searchRecordModel.resultCnt);
        }
        if (values == null || values.contains(TYPE)) {
            contentValues.put(TYPE, searchRecordModel.type);
        }
        if (values == null || values.contains(SUBJECTID)) {
            contentValues.put(SUBJECTID, searchRecordModel.subjectId);
        }
        if (values == null || values.contains(COLORID)) {
            contentValues.put(COLORID, searchRecordModel.colorId);
        }
        if (values == null || values.contains(TAGID1)) {
            contentValues.put(TAGID1, searchRecordModel.tagId1);
        }
        if (values == null || values.contains(TAGID2)) {
            contentValues.put(TAGID2, searchRecordModel.tagId2);
        }
        if (values == null || values.contains(TAGID3)) {
            contentValues.put(TAGID3, searchRecordModel.tagId3);
        }
        if (values == null || values.contains(VIDEOTAG)) {
            contentValues.put(VIDEOTAG, searchRecordModel.videoTag);
        }
        if (values == null || values.contains(SEARCHTAG)) {
            contentValues.put(SEARCHTAG, searchRecordModel.searchTag);
        }
        return contentValues;
    }
}
