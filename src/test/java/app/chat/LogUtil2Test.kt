package app.chat

import android.util.Log
import com.quadalio.aihomework.utils.KeyboardLogUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogUtil2Test {

    @Test
    fun logLinesReachLogcatWithTagAndLevel() {
        ShadowLog.clear()
        LogUtil2.logError("DbRepository", "querySessionById.error")
        KeyboardLogUtil.log("updateMessageMark.error, ", "closed", tag = "DbRepository")

        val lines = ShadowLog.getLogsForTag("DbRepository")
        assertEquals(2, lines.size)
        assertEquals(Log.ERROR, lines[0].type)
        assertEquals("querySessionById.error", lines[0].msg)
        assertEquals("updateMessageMark.error, closed", lines[1].msg)
    }
}
