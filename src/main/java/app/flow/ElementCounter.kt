/*
 * Fold operation counting context elements: adds one per element.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

object ElementCounter : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int = count + 1
}
