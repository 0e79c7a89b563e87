package app.fcm

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import app.core.ServiceLocator
import app.push2.PushInitCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The push registration the app starts with: it logs the push status and asks Firebase Messaging
 * for this install's token ([PushInitCoroutine]), which `FirebaseTokenListener` sends to the server.
 * The Play services check runs off the main thread, so the launch does not wait on it.
 */
class FcmStatusReporter(private val kind: Int) {

    @JvmField
    val tag: Any = "FirebasePushSDK"

    fun getTAG(): String = tag as String

    fun init(app: Application) {
        @Suppress("UNCHECKED_CAST")
        ServiceLocator.getSessionManager().launch(Dispatchers.IO, block = PushInitCoroutine(this, app, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /** Whether the user lets the app post notifications, the push status that is logged. */
        @JvmStatic
        fun buildStatusReport(reporter: FcmStatusReporter, app: Application): String =
            "kind=${reporter.kind} notificationsEnabled=${NotificationManagerCompat.from(app).areNotificationsEnabled()}"
    }
}
