/*
 * Builds segments exactly like SemaphoreSegmentFactory: id, predecessor, then 0.
 */
package coroutine.sync

val SemaphoreSegmentFactoryAlt = { id: Long, prev: SemaphoreSegment -> SemaphoreSegment(id, prev, 0) }
