package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Fold over the emitting context that compares each element with the collector's. Int.MIN_VALUE
 * marks a mismatch, so the total cannot equal the element count.
 */
class ContextCheckFold(val collector: FlowCollectorState) : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectorElement = collector.context[key]
        // For the Job key, the parents are walked through ScopeCoroutine instances. Reaching anything
        // other than the collector's element throws.
        if (key === Job) {
            val parent = collectorElement as Job?
            var actual = element as Job?
            // Walk up through scope coroutines until the expected parent or another job is reached
            while (true) {
                if (actual == null) break
                if (actual === parent || actual !is ScopeCoroutine<*>) break
                actual = actual.parent
            }
            if (actual !== parent) {
                error("Flow invariant is violated:\n" +
                    "\t\tEmission from another coroutine is detected.\n" +
                    "\t\tChild of $actual, expected child of $parent.\n" +
                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            }
            // Counts only when the collector's context has this element.
            return if (parent != null) count + 1 else count
        }
        // Every other element must be the very same instance in both contexts.
        return if (element !== collectorElement) Int.MIN_VALUE else count + 1
    }
}
