package com.tornerel.tax.core.executor.db;

import android.provider.BaseColumns;

import codec.StringDecoder;

// 数据库结构定义
public class DatabaseSchema implements BaseColumns {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{-17, -10});
    }

    public static String getTableName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{-105, -95});
    }
}
