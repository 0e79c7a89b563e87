package app.startup

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BuglyInitActionTest {

    @Test
    fun aCrashAfterTheStartReachesTheCrashReportersListener() {
        shadowOf(Looper.getMainLooper()).idle()
        val crashing = Thread({ throw IllegalStateException("broken step") }, "worker")
        crashing.start()
        crashing.join()
        assertTrue(ShadowLog.getLogsForTag("Bugly").any { it.msg.startsWith("crash on worker") && it.msg.contains("broken step") })
    }
}
