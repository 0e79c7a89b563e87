package app.crash

import android.util.Log
import app.chat.LogUtil2
import com.tencent.feedback.eup.CrashHandleListener

/**
 * The crash listener that the crash reporter is set up with: each crash it catches is written to
 * the app's log with its thread and stack trace.
 */
class InternalParams : CrashHandleListener {
    override fun onCrashHandled(thread: Thread, error: Throwable) {
        LogUtil2.e("Bugly", "crash on ${thread.name}: ${Log.getStackTraceString(error)}")
    }
}
