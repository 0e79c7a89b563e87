/*
 * Adapts a suspend lambda into a flow collector that passes each emitted value to the lambda. Two
 * adapters count as equal when they wrap the same lambda.
 */
package app.download

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter

class FunctionCollector(val function: suspend (Any?) -> Unit) : FlowCollector<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override suspend fun emit(value: Any?) = function(value)
    override fun equals(other: Any?) = other is FlowCollector<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
}
