/*
 * Plays two listener roles. As an AppsFlyerRequestListener, it reports each event's send outcome
 * to LogUtil2 under DeliverEvents, naming the event code held in tag. As an ILogger, it writes
 * errors to Logcat. The debugEnabled and stackTraceEnabled switches live in the companion, so
 * showLog and showStackTrace on any instance change them for every instance.
 */
package app.analytics

import android.text.TextUtils
import android.util.Log
import app.chat.LogUtil2
import com.alibaba.android.arouter.facade.template.ILogger
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLogger(var tag: String?) : AppsFlyerRequestListener, ILogger {
    /**
     * Leaves tag null until it is assigned, since tag is a var.
     */
    constructor() : this(null)

    override fun debug(tag: String?, msg: String?) {
        if (debugEnabled) {
            val trackDetail = Thread.currentThread().stackTrace[3]
            TextUtils.isEmpty(tag)
            buildStackInfo(trackDetail)
        }
    }

    override fun error(tag: String?, msg: String?) {
        if (debugEnabled) {
            // On Android the first stack entries are the stack-walking frames and this method, so
            // index 3 is taken as its caller.
            val trackDetail = Thread.currentThread().stackTrace[3]
            // A null or empty tag argument falls back to this instance's tag. The message gets the
            // bracketed stack info appended, which is just "[ ] " while stackTraceEnabled is
            // false.
            Log.e(if (TextUtils.isEmpty(tag)) this.tag else tag, msg + buildStackInfo(trackDetail))
        }
    }

    override fun error(tag: String?, msg: String?, e: Throwable?) {
        if (debugEnabled) {
            Log.e(if (TextUtils.isEmpty(tag)) this.tag else tag, msg, e)
        }
    }

    override fun getDefaultTag(): String? {
        return tag
    }

    override fun info(tag: String?, msg: String?) {
        if (debugEnabled) {
            val trackDetail = Thread.currentThread().stackTrace[3]
            TextUtils.isEmpty(tag)
            buildStackInfo(trackDetail)
        }
    }

    override fun isMonitorMode(): Boolean {
        return false
    }

    override fun monitor(msg: String?) {}

    /**
     * The tag here is the event code passed in by logAppsFlyerEvent, and i is the error code
     * AppsFlyer reports.
     */
    override fun onError(i: Int, errorDesc: String) {
        LogUtil2.info("DeliverEvents", "DeliverEvents " + this.tag + " Event failed to be sent:" + "\n" + "Error code: " + i + "\n" + "Error description: " + errorDesc)
    }

    override fun onSuccess() {
        LogUtil2.info("DeliverEvents", "DeliverEvents " + this.tag + " Event sent successfully")
    }

    override fun showLog(show: Boolean) {
        debugEnabled = show
    }

    override fun showStackTrace(show: Boolean) {
        stackTraceEnabled = show
    }

    override fun warning(tag: String?, msg: String?) {
        if (debugEnabled) {
            val trackDetail = Thread.currentThread().stackTrace[3]
            TextUtils.isEmpty(tag)
            buildStackInfo(trackDetail)
        }
    }

    companion object {
        /**
         * Both flags start false, so nothing reaches Logcat until showLog(true) is called on some
         * instance.
         */
        var debugEnabled = false
        var stackTraceEnabled = false
        /**
         * With stack tracing on, this yields text like "[ThreadId=2 & ThreadName=main & FileName=…
         * & LineNumber=40 ] ".
         */
        fun buildStackInfo(trace: StackTraceElement): String {
            val builder = StringBuilder("[")
            if (stackTraceEnabled) {
                val threadName = Thread.currentThread().name
                val filename = trace.fileName
                val className = trace.className
                val methodName = trace.methodName
                val threadID = Thread.currentThread().id
                val line = trace.lineNumber
                builder.append("ThreadId=").append(threadID).append(" & ThreadName=").append(threadName).append(" & FileName=").append(filename).append(" & ClassName=").append(className).append(" & MethodName=").append(methodName).append(" & LineNumber=").append(line)
            }
            builder.append(" ] ")
            return builder.toString()
        }
    }
}
