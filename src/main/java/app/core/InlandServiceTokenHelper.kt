/*
 * Supplies the inland service token from a volatile in-memory field, then from a preference-backed
 * property, and asks the server only when both are blank. Every public method is synchronized on
 * the object. A failed fetch stores nothing and returns blank, so the next fetchToken call tries
 * again.
 */
package app.core

import android.content.Context
import app.analytics.AnalyticsTracker
import com.quadalio.aihomework.data.preference.PreferenceModel

/**
 * Keeps the inland service token in memory and in preferences, and requests it
 * from the server when neither holds one.
 */
object InlandServiceTokenHelper : PreferenceModel {

    override val context: Context
        get() = ServiceLocator.appContext

    @Volatile
    private var memoryToken: String = ""

    private val tokenPreference = preference(
        key = "INLAND_SERVICE_TOKEN",
        default = ""
    )

    private var tokenCache: String by tokenPreference

    @Synchronized
    fun readToken(): String {
        // The final ifBlank turns a whitespace-only stored value into an empty string.
        return memoryToken.ifBlank { tokenCache }.ifBlank { "" }
    }

    @Synchronized
    fun saveToken(newToken: String) {
        memoryToken = newToken
        tokenCache = memoryToken
    }

    @Synchronized
    fun fetchToken(): String {
        return readToken().ifBlank {
            // This is a synchronous request made while holding the lock, so concurrent callers
            // wait for it. Only exceptions thrown inside runCatching are caught and logged.
            val response = ServiceLocator.apiServices.getInlandServiceToken()
            var token = runCatching {
                if (response != null && response.isSuccessful && response.body()?.success == true) {
                    memoryToken = response.body()!!.data.inlandServiceToken
                    tokenCache = memoryToken
                    memoryToken
                } else {
                    AnalyticsTracker.logNlogUseFb(
                        "InlandServiceTokenHelper",
                        "getToken", "failed",
                        "message",
                        response?.message() ?: "",
                        "code", response?.code().toString(),
                        "response", response?.body()?.toString() ?: ""
                    )
                    ""
                }
            }.getOrElse {
                AnalyticsTracker.logNlogUseFb(
                    "InlandServiceTokenHelper",
                    "getToken", "error",
                    "message",
                    it.message.toString()
                )
                ""
            }
            token
        }
    }


}
