package app.params

import app.chat.LogUtil2
import com.dradenor.nlog.statistics.Statistics

/**
 * The app's internal parameters as the error handler reaches them.
 */
object InternalParams {

    /**
     * The server's errNo 6 asks the app to warm up again. Nothing more of what is warmed is known,
     * so the request is logged.
     */
    @JvmStatic
    fun warmUp() {
        LogUtil2.log("ErrNoHandler", "warmUp")
    }

    /**
     * The debug env switch asks for the parameters of the server it switched to. Nothing of them is
     * kept here (requests read the server from AppPreferences), so the request is logged.
     */
    @JvmStatic
    fun refresh() {
        LogUtil2.log("InternalParams", "refresh")
    }

    /** The Cronet reporting's event: its name and key/value pairs, recorded as a statistics event. */
    @JvmStatic
    fun addParams(name: String, pairs: Array<String>) {
        Statistics.onNlogStatEvent(name, *pairs)
    }
}
