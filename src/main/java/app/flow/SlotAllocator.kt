/*
 * Hands out and reclaims reusable slots, growing the slot array on demand and keeping an optional
 * subscription counter in step. allocateSlot and freeSlot change shared state only inside
 * synchronized(this); counter updates and continuation resumes happen after the lock is released.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class SlotAllocator {
    var slots: Array<SlotType?>? = null // guarded by this
    var nextIndex = 0 // guarded by this
    var allocatedCount = 0 // guarded by this

    var subscriptionCount: SubscriptionCounter? = null // guarded by this

    abstract fun createSlot(): SlotType
    abstract fun createSlotArray(): Array<SlotType?>

    /**
     * Allocates a slot.
     */
    fun allocateSlot(): SlotType {
        val slot: SlotType
        val counter: SubscriptionCounter?
        synchronized(this) {
            // The array is created lazily and doubles once allocatedCount reaches its size, e.g. 2
            // slots both taken grow to 4, so the scan below can find a free one.
            val newSlots = when (val curSlots = slots) {
                null -> createSlotArray().also { slots = it }
                else -> when {
                    allocatedCount >= curSlots.size -> {
                        // grow array if needed
                        curSlots.copyOf(2 * curSlots.size).also { slots = it }
                    }

                    else -> curSlots
                }
            }
            var index = nextIndex
            var candidate: SlotType
            // Scans circularly from nextIndex, creating missing slots on the way, until one
            // accepts allocation; nextIndex then points just past it, so the next search starts
            // there.
            while (true) {
                candidate = newSlots[index]
                    ?: createSlot().also { newSlots[index] = it }
                if (++index >= newSlots.size) index = 0
                if (candidate.allocateSlot(this)) break // break when found and allocated free slot
            }
            nextIndex = index
            allocatedCount++
            counter = subscriptionCount
            slot = candidate
        }
        // increments subscription count
        counter?.increment(1)
        return slot
    }

    /**
     * Frees a slot.
     */
    fun freeSlot(slot: SlotType) {
        val counter: SubscriptionCounter?
        val resumes: Array<Continuation<Unit>?>
        // Release slot
        synchronized(this) {
            allocatedCount--
            counter = subscriptionCount
            // With no slots in use, the next search starts from the beginning again.
            if (allocatedCount == 0) nextIndex = 0
            resumes = slot.freeSlot(this)
        }
        // Resume the continuations released by the slot
        for (resume in resumes) {
            // Continuations are resumed after leaving the lock, so their resumption does not run
            // while it is held.
            resume?.resume(Unit)
        }
        // Decrement subscription count
        counter?.increment(-1)
    }

    /**
     * Created lazily and seeded with the current allocatedCount, so later increments and
     * decrements stay in step.
     */
    fun obtainSubscriptionCount(): SubscriptionCounter = synchronized(this) {
        subscriptionCount
            ?: SubscriptionCounter(allocatedCount)
                .also { subscriptionCount = it }
    }
}
