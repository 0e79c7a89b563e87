package com.quadalio.aihomework.utils


import app.chat.LogUtil2 as LogUtil
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.appinfo.AppGlobals
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.dradenor.nlog.statistics.Statistics
import dialog.DialogUtils
import app.launch.AppPreferences

class CaptureResultCallback(
    private val activity: android.app.Activity,
    private val uiTypesBitmask: Int)
    : ActivityResultCallback<ActivityResult> {

  override fun onActivityResult(result: ActivityResult) {
    // Zero means the overlay permission screen returned; any other value means the media
    // projection dialog returned.
    when (uiTypesBitmask) {
      0 -> {
        val hasCapturePermission = DialogUtils.canDrawOverlays(activity)
        LogUtil.d("CaptureUtil-CaptureService", "hasPermission = " + hasCapturePermission)
        if (hasCapturePermission) {
          LogUtil.d("CaptureUtil-CaptureService", "requestMediaProjection")
          // Projection is requested only once overlay permission is confirmed; otherwise a toast
          // is shown and nothing is retried.
          LocationPermissionCallback(activity, 0).onResult(true)
        } else {
          Toast.makeText(activity, activity.getString(
              R.string.anythink_myoffer_toast_text_21), Toast.LENGTH_SHORT).show()
        }
      }

      else -> {
        val statistics = Statistics
        if (result.resultCode == Activity.RESULT_OK) {
          statistics.onNlogStatEvent(
              "HIS_028", "youwuquanxian", LocationUtil.captureResultCode)
          LocationUtil.notifyCaptureResult(true)
          // The projection grant is stored globally before the service starts because the service
          // reads it from there.
          AppGlobals.projectionIntent = result.data
          AppGlobals.projectionCode = result.resultCode
          statistics.onNlogStatEvent("HIS_float_action", "action", "register_startCaptureService_" + AppPreferences.pendingOpen)
          // When an open is pending the service is not started here, leaving the start to that
          // pending path.
          if (!AppPreferences.pendingOpen) {
            val startTime = SystemClock.elapsedRealtime()
            val serviceIntent = Intent(activity.applicationContext, CaptureService::class.java)

            // 版本不同启动服务的方式也不一样
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
              // android 8.0以上
              ContextCompat.startForegroundService(activity, serviceIntent)
            } else {
              // android 8.0以下
              activity.startService(serviceIntent)
            }
          }
        } else {
          // Cancel or denial also stops any running capture service and clears the float-service
          // preference.
          LocationUtil.notifyCaptureResult(false)
          LocationUtil.stopCaptureService(activity)
        }
      }
    }
  }
}
