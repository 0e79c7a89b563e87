package com.tornerel.tax.core.executor.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.tornerel.tax.BootstrapHolder;
import com.tornerel.tax.executor.TaskExecutor;

import codec.StringDecoder;

import java.util.List;

// 数据访问对象
public class RecordDao {
    public DatabaseHelper helper;
    public String tableName;

    public RecordDao() {
        BootstrapHolder.decode(new byte[]{}, new byte[]{});
    }

    public long insertRecord(String label) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{-11, -5}), label);
        return db.insert(tableName, null, values);
    }

    public int deleteRecords(List<TaskExecutor.Task2> records) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int numLabels = records.size();
        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // One placeholder per record
        StringBuilder labelPlaceholders = new StringBuilder(numLabels * 2 - 1);
        labelPlaceholders.append(StringDecoder.decode(new byte[]{-83}, new byte[]{-110, 87}));
        for (int i = 1; i < numLabels; i++) {
            labelPlaceholders.append(StringDecoder.decode(new byte[]{-12, -68}, new byte[]{}));
        }

        whereBuilder.append(labelPlaceholders.toString())
                .append(StringDecoder.decode(new byte[]{1}, new byte[]{40, 60}));
        String whereClause = whereBuilder.toString();

        String[] whereArgs = new String[numLabels];
        for (int i = 0; i < numLabels; i++) {
            whereArgs[i] = String.valueOf(records.get(i).priority);
        }
        return db.delete(tableName, whereClause, whereArgs);
    }
}
