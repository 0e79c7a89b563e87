package app.executor

import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class ExecutorSelectorTest {

    private fun threadFor(priority: Int): String {
        val names = ArrayBlockingQueue<String>(1)
        ExecutorFactory.selector.getExecutor(priority).execute { names.add(Thread.currentThread().name) }
        return names.poll(5, TimeUnit.SECONDS)!!
    }

    @Test
    fun priorityPicksThePool() {
        assertTrue(threadFor(4).startsWith("TaskExecL-"))
        assertTrue(threadFor(6).startsWith("TaskExecH-"))
        assertTrue(threadFor(5).startsWith("TaskExecN-"))
    }
}
