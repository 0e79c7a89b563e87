package app.database

import androidx.work.r_2

//简单查询
class SimpleQuery(override val query: String, val bindArgs: Array<Any?>?) : SqlBindable {

    constructor(query: String) : this(query, null)

    override fun bind(statement: SqlProgram) {
        // Bind positions are 1-based, so bindArgs[0] fills placeholder 1.
        bindArgs?.forEachIndexed { index, arg ->
            r_2.j(statement, index + 1, arg)
        }
    }

}
