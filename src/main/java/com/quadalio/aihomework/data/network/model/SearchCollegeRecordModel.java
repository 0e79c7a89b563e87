/*
 * Holds one stored college search record as a version-1 table schema keyed by the string sid, with
 * record equality decided by sid alone.
 */
package com.quadalio.aihomework.data.network.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

@DatabaseCreator.Version(1)
public class SearchCollegeRecordModel extends TableSchema {

    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String sid;
    public long uid;
    public long time;
    public String pid;
    public int width;//图片宽
    public int height;//图片高
    public int resultCnt;//搜索条数
    public int isServerData;

    @Override
    public boolean equals(Object other) {
        // Two records are equal when their sid values match, and two null sids count as equal.
        if (!(other instanceof SearchCollegeRecordModel)) {
            return false;
        }
        String otherSid = ((SearchCollegeRecordModel) other).sid;
        return sid == null ? otherSid == null : sid.equals(otherSid);
    }

}
