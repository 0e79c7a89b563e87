package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds the notification channel that push messages are shown in. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {

    private var importance = NotificationManager.IMPORTANCE_DEFAULT

    /** Push messages are meant to be seen at once, so the channel gets a high importance. */
    fun init() {
        importance = NotificationManager.IMPORTANCE_HIGH
    }

    /** A channel named [name], whose id is its name, described to the user by [description]. */
    fun createChannel(name: String, description: String): NotificationChannel =
        NotificationChannel(name, name, importance).apply { this.description = description }

    fun configureLights(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.GREEN
    }

    fun configureVibration(channel: NotificationChannel) {
        channel.enableVibration(true)
    }

    fun configureBadge(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }

    fun configureLockscreen(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
