/*
 * Coroutine body that forwards the producer scope to owner's collectTo.
 */
package app.flow

import kotlinx.coroutines.channels.ProducerScope

class EmitCoroutine(private val owner: ProducingFlow) {
    suspend operator fun invoke(scope: ProducerScope<Any?>) {
        owner.collectTo(scope)
    }
}
