/*
 * Prepares push delivery once at app startup under androidx.startup. It stores a fresh PushConfig
 * in the shared holder. On Android 8.0 and later it builds, configures and registers one
 * notification channel. It then starts the FCM status reporter with the application context, all
 * between paired TraceLog calls.
 */
package com.quadalio.aihomework.core.initializer

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.quadalio.aihomework.utils.TraceLog
import notification.NotificationChannelHelper
import pushconfig.PushConfig
import app.fcm.FcmStatusReporter
import pushstate.PushConfigHolder
import androidx.startup.Initializer

class PushManagerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        TraceLog.trace(TAG, true)
        TraceLog.trace(TAG, true)
        // Throws ClassCastException if the given context is not the Application.
        val appContext = context as Application

        // Configure push service
        val pushConfig = PushConfig()
        PushConfigHolder.pushConfig = pushConfig

        // Create notification channel for Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.init()

            val channelName = appContext.getString(com.quadalio.aihomework.R.string.push_manager_initializer_channel_name)
            val channelDesc = appContext.getString(com.quadalio.aihomework.R.string.push_manager_initializer_channel_name)

            val channel: NotificationChannel = NotificationChannelHelper.createChannel(channelName, channelDesc)

            val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Settings are applied before registration because Android ignores most changes an app
            // makes to a channel after it exists.
            NotificationChannelHelper.configureLights(channel)
            NotificationChannelHelper.configureVibration(channel)
            NotificationChannelHelper.configureBadge(channel)
            NotificationChannelHelper.configureLockscreen(channel)

            manager.createNotificationChannel(channel)
        }

        // Runs after the holder assignment above, so code it calls can already read
        // PushConfigHolder.pushConfig.
        val pushRegistrar = FcmStatusReporter(0)
        pushRegistrar.init(appContext)

        TraceLog.trace(TAG, false)
        TraceLog.trace(TAG, false)
    }

    /**
     * No other initializers have to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        private const val TAG = "PushManagerInitializer"
    }
}
