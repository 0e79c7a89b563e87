/*
 * Prepares notifications when run: installs a DefaultDelegate on GlobalHooks, creates and
 * registers a notification channel through ChannelCompat on API 26 and above, starts the FCM
 * status reporter, and schedules a main-thread task that clears every shown notification three
 * seconds later.
 */
package app.launch2

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.MainThreadUtil as MainThreadPoster
import app.bootstrap.GlobalHooks
import app.compat.ChannelCompat
import app.core.ServiceLocator
import app.defaults.DefaultDelegate
import app.fcm.FcmStatusReporter

class NotificationSetupCoroutine(
    private val activity: MainActivity
) {

    suspend fun run() {
        val app = ServiceLocator.getApplication()
        GlobalHooks.delegate = DefaultDelegate()

        // Notification channels exist only from API 26, so older versions skip channel creation.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelCompat.prepare()
            val channelDesc = app.getString(R.string.mta_app_name_debug)
            // The id and the description come from the same string resource, so both are the same
            // text.
            val channelId = app.getString(R.string.mta_app_name_debug)

            val channel = ChannelCompat.create(channelId, channelDesc)
            val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            ChannelCompat.configureLights(channel)
            ChannelCompat.configureVibration(channel)
            ChannelCompat.configureSound(channel)
            ChannelCompat.configureBadge(channel)

            // Registration comes after all configure calls, because once a channel exists the
            // system ignores the app's later changes to its lights, vibration and sound.
            notificationManager.createNotificationChannel(channel)
        }

        FcmStatusReporter(0).init(app)

        val appContext = activity.application
        // The task captures the application context rather than the activity; 3000L is the delay
        // in milliseconds.
        MainThreadPoster.mainHandler.postDelayed(
            Runnable {
            (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        },
            3000L
        )
    }
}
