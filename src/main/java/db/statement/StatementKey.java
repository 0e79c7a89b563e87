/*
 * Immutable value holding a SQL string with its name, tag and two integers, count and limit.
 */
package db.statement;

public final class StatementKey {

    public final int count;
    public final int limit;
    public final String sql;
    public final String name;
    public final String tag;

    public StatementKey(int count, int limit, String sql, String name, String tag) {
        this.count = count;
        this.limit = limit;
        this.sql = sql;
        this.name = name;
        this.tag = tag;
    }
}
