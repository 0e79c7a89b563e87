package app.params

import app.chat.LogUtil2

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
}
