package app.flow

import ze.y_2

class EmitCoroutine(private val owner: ProducingFlow) {
    /**
     * Delegates to owner.collectTo with the received scope and adds nothing.
     */
    suspend operator fun invoke(scope: y_2) {
        owner.collectTo(scope)
    }
}
