package com.quadalio.aihomework.ui.floatcapture.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.view.WindowManager
import app.capture.CaptureFloatViewManager
import app.chat.LogUtil2
import app.launch.AppPreferences
import com.quadalio.aihomework.R

/**
 * The floating capture service: a foreground service (its notification says that the floating
 * search is on) that keeps the floating capture button over other apps while it runs.
 */
class CaptureService : Service() {

    lateinit var floatViewManager: CaptureFloatViewManager

    override fun onCreate() {
        super.onCreate()
        runningFlag = true
        AppPreferences.hasFloatService = true
        startInForeground()
        floatViewManager = CaptureFloatViewManager(application, getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        floatViewManager.show()
        LogUtil2.log("CaptureService", "onCreate floatView attached=" + floatViewManager.attached)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        floatViewManager.hideGuide()
        if (floatViewManager.attached) {
            floatViewManager.windowManager.removeViewImmediate(floatViewManager.floatView)
            floatViewManager.attached = false
        }
        runningFlag = false
        super.onDestroy()
    }

    private fun startInForeground() {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.capture_service_channel), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(this)
        }
        val notification = builder.setSmallIcon(android.R.drawable.ic_menu_search)
            .setContentTitle(getString(R.string.capture_service_channel))
            .setContentText(getString(R.string.tips_float_capture_guidance))
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        AppPreferences.isCaptureServiceForeground = true
    }

    companion object {
        private const val CHANNEL_ID = "float_capture"
        private const val NOTIFICATION_ID = 1001

        /** True while the service runs. */
        @JvmField
        var runningFlag = false
    }
}
