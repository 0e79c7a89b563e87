/*
 * Reports timings of database operations as DATABASE events through CommonStatistics, and only
 * when CommonStatistics.a() returns true. Each method passes CommonStatistics.d the event name
 * followed by alternating key and value strings. type names the operation, tb the table and d the
 * duration. Depending on the operation, size carries a count, suc the success flag, and q the
 * where or selection clause. Numbers and booleans become text through String.valueOf, so 12 and
 * true are sent as "12" and "true".
 */
package com.baidu.android.db.core;

import com.baidu.homework.common.statistics.CommonStatistics;

public class PerformanceLogger {

    /**
     * Sends the affected row count under size and the where clause under q, with no success flag.
     */
    public void logDelete(String tableName, long duration, String whereClause, int rows) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "delete",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "size", String.valueOf(rows),
                    "q", whereClause);
        }
    }

    /**
     * Carries only the table and duration, with no count, clause or success flag.
     */
    public void logDeleteAll(String tableName, long duration) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "deleteAll",
                    "tb", tableName,
                    "d", String.valueOf(duration));
        }
    }

    /**
     * For a single-row delete, suc carries whether it succeeded in place of a row count.
     */
    public void logDeleteSingle(String tableName, long duration, boolean deleteSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "deleteSingle",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "suc", String.valueOf(deleteSuccessful));
        }
    }

    /**
     * length goes out under size alongside the success flag under suc.
     */
    public void logInsert(String tableName, long duration, int length, boolean insertSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "insert",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "size", String.valueOf(length),
                    "suc", String.valueOf(insertSuccessful));
        }
    }

    /**
     * Same keys as logInsertSingle, distinguished only by the type value insertAndGetSingle.
     */
    public void logInsertAndGetSingle(String tableName, long duration, boolean insertSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "insertAndGetSingle",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "suc", String.valueOf(insertSuccessful));
        }
    }

    public void logInsertSingle(String tableName, long duration, boolean insertSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "insertSingle",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "suc", String.valueOf(insertSuccessful));
        }
    }

    /**
     * The selection goes under q and length under size; there is no success flag for queries.
     */
    public void logQuery(String tableName, long duration, String selection, int length) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "query",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "size", String.valueOf(length),
                    "q", selection);
        }
    }

    /**
     * Same keys as logInsert, with type replace.
     */
    public void logReplace(String tableName, long duration, int length, boolean replaceSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "replace",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "size", String.valueOf(length),
                    "suc", String.valueOf(replaceSuccessful));
        }
    }

    public void logReplaceSingle(String tableName, long duration, boolean replaceSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "replaceSingle",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "suc", String.valueOf(replaceSuccessful));
        }
    }

    /**
     * Same keys as logInsert, with type update.
     */
    public void logUpdate(String tableName, long duration, int length, boolean updateSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "update",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "size", String.valueOf(length),
                    "suc", String.valueOf(updateSuccessful));
        }
    }

    /**
     * Single-row update: only table, duration and the success flag are sent.
     */
    public void logUpdateSingle(String tableName, long duration, boolean updateSuccessful) {
        if (CommonStatistics.a()) {
            CommonStatistics.d("DATABASE",
                    "type", "updateSingle",
                    "tb", tableName,
                    "d", String.valueOf(duration),
                    "suc", String.valueOf(updateSuccessful));
        }
    }

}
