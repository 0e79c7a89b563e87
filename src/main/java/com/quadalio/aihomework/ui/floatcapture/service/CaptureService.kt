package com.quadalio.aihomework.ui.floatcapture.service

import com.quadalio.aihomework.core.message.MessageManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager
import app.capture.CaptureCropController
import app.capture.CaptureFloatViewManager
import app.task.ProjectionCallback
import app.chat.LogUtil2
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import java.io.File
import support.CaptureServiceHolder

/**
 * The floating capture service: a foreground service (its notification says that the floating
 * search is on) that keeps the floating capture button over other apps while it runs. A tap on the
 * button captures the screen through the media projection that the user consented to, into
 * [imageReader], and the crop window ([cropController]) opens on the captured picture.
 */
class CaptureService : Service() {

    lateinit var floatViewManager: CaptureFloatViewManager
    lateinit var windowManager: WindowManager
    lateinit var imageReader: ImageReader
    lateinit var captureFile: File
    @JvmField var projectionManager: MediaProjectionManager? = null
    @JvmField var mediaProjection: MediaProjection? = null
    @JvmField var virtualDisplay: VirtualDisplay? = null
    @JvmField var retryCount = 0
    @JvmField var cropController: CaptureCropController? = null
    /** The chat the captures are asked in, made at the first crop. */
    @JvmField var messageManager: MessageManager? = null
    val screenWidth get() = resources.displayMetrics.widthPixels
    val screenHeight get() = resources.displayMetrics.heightPixels

    override fun onCreate() {
        super.onCreate()
        runningFlag = true
        AppPreferences.hasFloatService = true
        startInForeground()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, if (!isSingleUseProjection()) 1 else 3)
        floatViewManager = CaptureFloatViewManager(application, windowManager)
        floatViewManager.floatView.setOnClickListener(CaptureServiceHolder(this))
        floatViewManager.show()
        LogUtil2.log("CaptureService", "onCreate floatView attached=" + floatViewManager.attached)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    /** Mirrors the screen into [imageReader]; a display kept from an earlier capture is reused. */
    fun startCapture() {
        val projection = mediaProjection ?: return
        if (virtualDisplay == null) {
            projection.registerCallback(ProjectionCallback(), Handler(Looper.getMainLooper()))
            virtualDisplay = projection.createVirtualDisplay(
                "float_capture", screenWidth, screenHeight, resources.displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, null
            )
        }
    }

    fun stopVirtualDisplay() {
        virtualDisplay?.release()
        virtualDisplay = null
    }

    override fun onDestroy() {
        stopVirtualDisplay()
        mediaProjection?.stop()
        cropController?.removeCropView()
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

        /** From Android 14 a consent gives one projection, which captures through one display. */
        @JvmStatic
        fun isSingleUseProjection() = Build.VERSION.SDK_INT >= 34
    }
}
