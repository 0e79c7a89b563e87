package app.core

import app.analytics.AnalyticsTracker

/**
 * The smallest ErrorHandler the network requests need, until app/core/ErrorHandler.java (which
 * also logs out, forces login and warms up on the server's special codes) is in the build; that
 * file then takes its place. Here every nonzero errNo is logged and left to the caller.
 */
object ErrorHandler {
    /** true would mean the code was handled; zero is never logged nor handled. */
    @JvmStatic
    fun handleErrNo(errNo: Int): Boolean {
        if (errNo == 0) {
            return false
        }
        AnalyticsTracker.logNlogParams("ErrNoHandler", "errNo", errNo.toString())
        return false
    }
}
