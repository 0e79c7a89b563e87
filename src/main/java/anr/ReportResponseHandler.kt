/*
 * Handles the server response to a report upload. When the response has no error and its JSON
 * field success is true, each report in validReports is cancelled by its reportId through
 * SignalProviderBase.
 */
package anr

import app.crash.CrashGuard
import app.network.Response
import app.network.ResponseCallback
import app.signal.SignalProviderBase
import org.json.JSONException
import util.enums.ReportInfo

class ReportResponseHandler(
    val validReports: List<ReportInfo>,
    val type: Int
) : ResponseCallback {
    override fun onResponse(response: Response) {
        // Type 0 runs the same check with CrashGuard around it. It returns early while
        // AnrReportUploader is tracked, and hands any other Throwable to CrashGuard. Other types
        // only catch JSONException.
        if (type == 0) {
            // Skip while the uploader class is flagged by the crash guard
            if (CrashGuard.isTracked(AnrReportUploader::class.java)) {
                return
            }
            try {
                try {
                    // A null JSON body compares unequal to true, so nothing is cancelled. A
                    // missing or unconvertible success key makes getBoolean throw JSONException,
                    // which is ignored.
                    if (response.error == null && response.json?.getBoolean("success") == true) {
                        validReports.forEach {
                            SignalProviderBase.cancelReport(it.reportId)
                        }
                    }
                } catch (error: JSONException) {
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(AnrReportUploader::class.java, e)
            }
        } else {
            try {
                if (response.error == null && response.json?.getBoolean("success") == true) {
                    validReports.forEach {
                        SignalProviderBase.cancelReport(it.reportId)
                    }
                }
            } catch (error: JSONException) {
            }
        }
    }
}
