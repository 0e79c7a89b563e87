/*
 * A completion handler that resumes the waiting Unit continuation whether or not it gets a
 * throwable.
 */
package app.adinit

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SplashStateHandler(
    private val continuation: CancellableContinuation<Unit>,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        continuation.resume(Unit)
    }
}
