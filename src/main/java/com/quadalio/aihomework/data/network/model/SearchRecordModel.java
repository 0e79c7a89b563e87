/*
 * Describes a stored search record as a version-4 table schema keyed by the string sid. Alongside
 * the image size and result count, it adds query text, type, subject, color, three classification
 * tags and two more tag flags. Every numeric field carries a Default annotation of 0, and equality
 * depends on sid alone.
 */
package com.quadalio.aihomework.data.network.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

@DatabaseCreator.Version(4)
public class SearchRecordModel extends TableSchema {
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String sid;
    public String pid;
    public String query;
    @DatabaseCreator.Default(longValue = 0L)
    public long uid;
    @DatabaseCreator.Default(longValue = 0L)
    public long time;
    @DatabaseCreator.Default(intValue = 0)
    public int type;
    @DatabaseCreator.Default(intValue = 0)
    public int subjectId;
    @DatabaseCreator.Default(intValue = 0)
    public int width;
    @DatabaseCreator.Default(intValue = 0)
    public int height;
    @DatabaseCreator.Default(intValue = 0)
    public int resultCnt;
    @DatabaseCreator.Default(intValue = 0)
    public int colorId;
    @DatabaseCreator.Default(intValue = 0)
    public int isServerData;

    @DatabaseCreator.Default(intValue = 0)
    public int tagId1;//分类tag1

    @DatabaseCreator.Default(intValue = 0)
    public int tagId2;//分类tag2

    @DatabaseCreator.Default(intValue = 0)
    public int tagId3;//分类tag3

    @DatabaseCreator.Default(intValue = 0)
    public int searchTag;

    @DatabaseCreator.Default(intValue = 0)
    public int videoTag;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SearchRecordModel)) {
            return false;
        }
        String otherSid = ((SearchRecordModel) other).sid;
        return this.sid == null ? otherSid == null : this.sid.equals(otherSid);
    }
}
