package app.flow

import kotlinx.coroutines.CoroutineScope
import ye.i0_2

class FlowCollectCoroutine(private val sourceFlow: af.j_2, private val converter: ProducingFlow) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The channel is produced in the given scope before sourceFlow is passed along with it.
        val newConfiguration = converter.produceChannel(scope)
        i0_2.p(sourceFlow, newConfiguration, true)
    }
}
