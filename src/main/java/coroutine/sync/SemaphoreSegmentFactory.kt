/*
 * Builds each new semaphore segment from its id and predecessor, passing 0.
 */
package coroutine.sync

val SemaphoreSegmentFactory = { id: Long, prev: SemaphoreSegment -> SemaphoreSegment(id, prev, 0) }
