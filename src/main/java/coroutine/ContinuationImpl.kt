/*
 * Continuation base that holds its coroutine context and caches the interceptor-wrapped form of
 * itself, which releaseIntercepted hands back to the interceptor.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class ContinuationImpl public constructor(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : ContinuationImpl2(completion) {
    /**
     * Takes the context from completion, so with a null completion the context getter throws.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Wraps only on the first call, and with no interceptor in the context it caches and returns
     * this.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    /**
     * Allows to release [Continuation]s constructed via [kotlin.coroutines.ContinuationInterceptor].
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // After release, intercepted() returns this marker instead of wrapping again.
        this.intercepted = CompletedContinuation
    }
}
