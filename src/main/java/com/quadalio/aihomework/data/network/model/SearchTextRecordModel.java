/*
 * Table schema whose String text field is the non-auto-incrementing primary key, with long time
 * and uid fields.
 */
package com.quadalio.aihomework.data.network.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

@DatabaseCreator.Version(1)
public class SearchTextRecordModel extends TableSchema {
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String text;
    public long time;
    public long uid;
}
