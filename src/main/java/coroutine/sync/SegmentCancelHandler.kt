package coroutine.sync

/**
 * Releases the waiter's owner on cancellation; any mode other than 0 stores the owner first.
 */
class SegmentCancelHandler(
    private val semaphore: SemaphoreImpl,
    private val waiter: WaiterHolder,
    private val mode: Int
) : (Throwable?) -> Unit {


    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> semaphore.release(waiter.owner)
            else -> {
                // The owner is written before release, so it is already set when release runs.
                SemaphoreImpl.ownerUpdater.set(semaphore, waiter.owner)
                semaphore.release(waiter.owner)
            }
        }
    }
}
