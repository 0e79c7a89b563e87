package idgen

import java.util.concurrent.atomic.AtomicInteger

/** Numbers unique in the process, for names of threads and the like. */
object IdGenerator {
    private val next = AtomicInteger(1)

    fun nextId(): Int = next.getAndIncrement()
}
