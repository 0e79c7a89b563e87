/*
 * Pairs an SQL string with optional positional arguments and binds each one to a statement
 * according to its runtime type.
 */
package app.database

//简单查询
class SimpleQuery(override val query: String, val bindArgs: Array<Any?>?) : SqlBindable {

    constructor(query: String) : this(query, null)

    override fun bind(statement: SqlProgram) {
        // SQLite parameters are 1-based, so argument 0 binds at position 1, and a null array binds
        // nothing. Booleans are stored as 1 or 0, so a single true argument becomes bindLong(1,
        // 1).
        bindArgs?.forEachIndexed { index, arg ->
            // The same per-type binding as Room's SimpleSQLiteQuery.
            when (arg) {
                null -> statement.bindNull(index + 1)
                is ByteArray -> statement.bindBlob(index + 1, arg)
                is Float, is Double -> statement.bindDouble(index + 1, (arg as Number).toDouble())
                is Long, is Int, is Short, is Byte -> statement.bindLong(index + 1, (arg as Number).toLong())
                is String -> statement.bindString(index + 1, arg)
                is Boolean -> statement.bindLong(index + 1, if (arg) 1 else 0)
                else -> throw IllegalArgumentException("Cannot bind $arg at index ${index + 1}")
            }
        }
    }

}
