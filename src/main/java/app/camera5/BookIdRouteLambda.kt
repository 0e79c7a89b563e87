/*
 * A function object whose behavior depends on kind. Kind 0 takes the argument as a book id and
 * opens the book detail page with source 3. Other kinds convert the argument to Int and discard
 * the result. The companion holds one shared instance of each kind.
 */
package app.camera5

import app.hotupdate.FeRouterHelper
import app.hotupdate.FePage

class BookIdRouteLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null argument, or one that is not a String, throws ClassCastException here.
                val bookId = p1 as String
                FeRouterHelper.openPage(
                    FePage.BOOK_DETAIL,
                    mapOf(
                        "bookId" to bookId,
                        "source" to 3
                    )
                )
            }
            else -> {
                (p1 as Number).toInt()
            }
        }
    }
    companion object {
        val bookIdRouteInstance = BookIdRouteLambda(0)
        val sourceRouteInstance = BookIdRouteLambda(1)
    }
}
