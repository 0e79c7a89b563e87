/*
 * Stores search text records in a SQLite table named after the model class, keyed by the text
 * column, with time and uid columns beside it. Every public method that touches the table gets the
 * shared database from DatabaseManager. If the database is missing or closed, it returns false or
 * null without using the table. Otherwise it times the call with elapsedRealtime and reports the
 * result to the performance logger. These methods are static synchronized, so they serialize on
 * the class; query maps rows back through getModelByCursor, and replace writes through
 * getContentValues.
 */
package com.quadalio.aihomework.data.network.model;

import android.content.ContentValues;
import android.database.Cursor;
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

public class SearchTextRecordTable {
    private static final String PRIMARY_KEY = "text";
    private static final String PRIMARY_KEY_WHERE = "text =? ";
    /**
     * The table name follows the model's simple class name, so renaming SearchTextRecordModel
     * changes which table is read and written.
     */
    public static final String TABLE_NAME = SearchTextRecordModel.class.getSimpleName();
    public static final String TEXT = "text";
    public static final String TIME = "time";
    public static final String UID = "uid";

    /**
     * Returns true only when exactly one row with the model's text was deleted. No match, a thrown
     * exception or a closed database give false, and a null model returns false before anything is
     * logged.
     */
    public static synchronized boolean deleteByPrimaryKey(SearchTextRecordModel model) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        boolean flag = false;
        if (db != null && db.isOpen()) {
            if (model == null) {
                return false;
            }
            String[] whereArgs = {String.valueOf(model.text)};
            try {
                if (1 == db.delete(TABLE_NAME, "text =? ", whereArgs)) {
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - startTime, flag);
            return flag;
        }
        return false;
    }

    /**
     * A null columns array writes all three columns; otherwise only the listed names are put, so
     * {"text"} yields just text.
     */
    private static ContentValues getContentValues(SearchTextRecordModel model, String[] columns) {
        List<String> columnList = null;
        if (columns != null) {
            columnList = Arrays.asList(columns);
        }
        ContentValues cv = new ContentValues();
        if (columnList == null || columnList.contains("time")) {
            cv.put("time", Long.valueOf(model.time));
        }
        if (columnList == null || columnList.contains("text")) {
            cv.put("text", model.text);
        }
        if (columnList == null || columnList.contains("uid")) {
            cv.put("uid", Long.valueOf(model.uid));
        }
        return cv;
    }

    /**
     * Boolean becomes "1" or "0" and anything else goes through String.valueOf, so {true, 5L, "a"}
     * gives {"1", "5", "a"}. A null or empty array gives null, meaning no bound arguments.
     */
    private static String[] getConvertedArgs(Object... args) {
        String[] temp = null;
        if (args != null && args.length > 0) {
            temp = new String[args.length];
            int index = 0;
            for (Object o : args) {
                if (o instanceof Boolean) {
                    temp[index] = ((Boolean) o).booleanValue() ? "1" : "0";
                } else {
                    temp[index] = String.valueOf(o);
                }
                index++;
            }
        }
        return temp;
    }

    /**
     * A column absent from the projection or holding SQL NULL leaves that field at its default.
     * Any exception returns null, and query skips such rows.
     */
    public static SearchTextRecordModel getModelByCursor(Cursor cursor) {
        SearchTextRecordModel model = new SearchTextRecordModel();
        try {
            int time_index = cursor.getColumnIndex("time");
            if (time_index != -1 && !cursor.isNull(time_index)) {
                model.time = cursor.getLong(time_index);
            }
            int text_index = cursor.getColumnIndex("text");
            if (text_index != -1 && !cursor.isNull(text_index)) {
                model.text = cursor.getString(text_index);
            }
            int uid_index = cursor.getColumnIndex("uid");
            if (uid_index != -1 && !cursor.isNull(uid_index)) {
                model.uid = cursor.getLong(uid_index);
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null means the database is unavailable, the query threw, or it matched no rows, so callers
     * must treat null as empty. A list is built only when the cursor reported rows.
     */
    @Nullable
    public static synchronized List<SearchTextRecordModel> query(boolean distinct, String[] columns, String selection, Object[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        List<SearchTextRecordModel> list2 = null;
        Cursor cursor = null;
        if (db != null && db.isOpen()) {
            String[] convertedArgs = getConvertedArgs(selectionArgs);
            try {
                cursor = db.query(distinct, TABLE_NAME, columns, selection, convertedArgs, groupBy, having, orderBy, limit);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        List<SearchTextRecordModel> list3 = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            SearchTextRecordModel model = getModelByCursor(cursor);
                            if (model != null) {
                                list3.add(model);
                            }
                        }
                        list2 = list3;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        // failures while closing are ignored
                    }
                }
            }
            // The logged SQL keeps the ? placeholders rather than the bound values, and the count
            // is 0 when list2 is null.
            DatabaseManager.getPerformanceLogger().logQuery(TABLE_NAME, SystemClock.elapsedRealtime() - startTime, SQLiteQueryBuilder.buildQueryString(distinct, TABLE_NAME, columns, selection, groupBy, having, orderBy, limit), list2 != null ? list2.size() : 0);
            return list2;
        }
        return null;
    }

    /**
     * Overwrites any row with the same text, writing all three columns. replaceOrThrow returns the
     * new row id, and ret stays -1 if it throws, so success means ret > 0.
     */
    public static synchronized boolean replace(SearchTextRecordModel model) {
        long time = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        long ret = -1;
        ContentValues values;
        try {
            values = getContentValues(model, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (db != null && db.isOpen()) {
            try {
                ret = db.replaceOrThrow(TABLE_NAME, null, values);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            DatabaseManager.getPerformanceLogger().logReplaceSingle(TABLE_NAME, SystemClock.elapsedRealtime() - time, ret > 0);
            return ret > 0;
        }
        return false;
    }

    /**
     * One statement deletes every listed text; three models give "text IN (?,?,?)". True needs the
     * deleted count to equal the list size, so two models with the same text delete one row and
     * still return false.
     */
    public static synchronized boolean deleteByPrimaryKey(List<SearchTextRecordModel> modelList) {
        long startTime = SystemClock.elapsedRealtime();
        SQLiteDatabase db = DatabaseManager.getDatabase();
        boolean flag = false;
        if (db != null && db.isOpen()) {
            if (modelList != null && !modelList.isEmpty()) {
                String[] whereArgs = new String[modelList.size()];
                for (int i = 0; i < modelList.size(); i++) {
                    whereArgs[i] = String.valueOf(modelList.get(i).text);
                }
                try {
                    String inWhere = "text IN (" + TextUtils.join(",", Collections.nCopies(modelList.size(), "?")) + ")";
                    if (modelList.size() == db.delete(TABLE_NAME, inWhere, whereArgs)) {
                        flag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DatabaseManager.getPerformanceLogger().logDeleteSingle(TABLE_NAME, SystemClock.elapsedRealtime() - startTime, flag);
                return flag;
            }
            return false;
        }
        return false;
    }
}
