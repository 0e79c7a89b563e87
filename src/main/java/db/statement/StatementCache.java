/*
 * Base for a cache of one compiled statement plus a lookup by type code and SQL.
 */
package db.statement;

import android.database.sqlite.SQLiteStatement;

public abstract class StatementCache {

    public volatile SQLiteStatement statement;

    public abstract StatementKey findEntry(int typeCode, String sql);

}
