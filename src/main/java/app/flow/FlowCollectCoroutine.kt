/*
 * Coroutine body that asks the converter to produce a channel in the given scope, then emits every
 * value received from it into sourceFlow.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowCollectCoroutine(private val sourceFlow: FlowCollector<Any?>, private val converter: ProducingFlow) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val newConfiguration = converter.produceChannel(scope)
        sourceFlow.emitAll(newConfiguration)
    }
}
