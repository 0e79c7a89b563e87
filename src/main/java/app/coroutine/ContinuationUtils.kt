package app.coroutine

import app.coroutine.internal.BaseContinuationImpl
import coroutine.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Creates a continuation that runs this function with [receiver], without interception.
 */
fun <T> (suspend (T) -> Unit).createCoroutineUnintercepted(
    receiver: T,
    completion: Continuation<Unit>
): Continuation<Unit> {
    // Compiled suspend lambdas build their own continuation. Any other function is wrapped.
    return if (this is BaseContinuationImpl)
        create(receiver, completion)
    else {
        val context = completion.context
        // An empty context gets a wrapper that stores no separate context.
        if (context === EmptyCoroutineContext)
            EmptyContextLambdaContinuation(receiver, completion, this)
        else
            LambdaContinuation(completion, context, this, receiver)
    }
}

/**
 * Returns the intercepted continuation when one is available, otherwise this one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
