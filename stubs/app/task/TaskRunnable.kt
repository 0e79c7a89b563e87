// Smallest version of the common part's TaskRunnable (src/main/java/app/task/TaskRunnable.kt): its kind 0,
// the floating capture's frame turned into a picture and opened in the crop window, and its kind 6, the rating
// chain's last stage showing the rating dialog. Its other kinds act on the guide, login, OCR and tutor screens,
// which are not built; goes when that file builds.
package app.task

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.capture.CaptureCropController
import app.core.ServiceLocator
import app.interceptor.RatingInterceptor
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.limit.RatingChainSetup
import app.limit.RatingDialogClickListener
import app.limit.RatingDialogFragment
import app.limit.RatingUsDialogUtils
import app.limit.ShowLimitData
import app.state.RatingDialogState
import app.capture.CropImageTask
import app.chat.LogUtil2 as AppLog
import app.util.StorageDirs as DirType
import app.util.StorageDirs
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.quadalio.aihomework.views.CaptureCropView
import dialog.DialogUtils
import java.io.File
import storage.BitmapSaver
import support.CaptureServiceHolder
import task.TaskUtils
import toast.ToastUtil

class TaskRunnable(val target: Any, val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val task = target as CaptureServiceHolder
                val service = task.service
                // 准备截图文件
                val dir = StorageDirs.getDir(DirType.CAPTURE)
                service.captureFile = File(dir, "capture_img_" + System.currentTimeMillis() + ".jpg")

                val image: Image? = try {
                    service.imageReader.acquireLatestImage()
                } catch (e: Exception) {
                    AppLog.info("CaptureService", "startCapture,acquireLatestImage exception:  ${e.message}")
                    null
                }

                if (image == null) {
                    AppLog.info("CaptureService", "startCapture,image =null, stopVirtual ,return!")
                    // 停止抓拍
                    service.stopVirtualDisplay()
                    if (CaptureService.isSingleUseProjection()) {
                        val projection = service.mediaProjection
                        if (projection != null) {
                            projection.stop()
                            service.mediaProjection = null
                        }

                        // 重新初始化 ImageReader
                        service.imageReader = ImageReader.newInstance(
                            service.screenWidth,
                            service.screenHeight,
                            PixelFormat.RGBA_8888,
                            if (!CaptureService.isSingleUseProjection()) 1 else 3,
                        )
                    }

                    Statistics.onNlogStatEvent("FLOAT_CAPTURE_FAILED")
                } else {
                    val width = image.width
                    val height = image.height
                    val planes = image.planes
                    val buffer = planes[0].buffer
                    val pixelStride = planes[0].pixelStride
                    val rowStride = planes[0].rowStride
                    val rowPadding: Int = rowStride - pixelStride * width

                    // create bitmap
                    val bmp = Bitmap.createBitmap(
                        rowPadding / pixelStride + width,
                        height,
                        Bitmap.Config.ARGB_8888,
                    )
                    bmp.copyPixelsFromBuffer(buffer)

                    // 裁掉行尾填充
                    val compressBmp: Bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height)

                    // 关闭 Image，重用资源
                    image.close()
                    if (!CaptureService.isSingleUseProjection()) {
                        service.stopVirtualDisplay()
                    }

                    // 压缩为 JPEG 写入文件
                    val result = runCatching { BitmapSaver.save(compressBmp, service.captureFile, 70) }.isSuccess

                    if (!compressBmp.isRecycled) {
                        compressBmp.recycle()
                    }

                    AppLog.info("CaptureService", "startCapture,writeToFile result:  $result")

                    if (!result) {
                        ToastUtil.show(2131951969, 17, 0L)
                        Statistics.onNlogStatEvent("FLOAT_CAPTURE_COMPRESS_FAILED")
                    } else {
                        AppLog.info("CaptureService", "createCropView")
                        var controller = service.cropController
                        if (controller == null) {
                            controller = CaptureCropController(service, service.windowManager)
                            service.cropController = controller
                            controller.cropListener = task
                        }
                        val path = service.captureFile.toString()
                        if (controller.added) {
                            Statistics.onNlogStatEvent("FLOAT_CROP_VIEW_ADDED")
                        } else {
                            val context = controller.context
                            if (DialogUtils.canDrawOverlays(context)) {
                                try {
                                    val cropView = CaptureCropView(context)
                                    controller.cropView = cropView
                                    cropView.setOnCropListener(controller)
                                    val windowManager = controller.windowManager
                                    // 全屏悬浮的裁剪窗口
                                    val params = WindowManager.LayoutParams()
                                    params.format = -3
                                    params.flags = 776
                                    params.gravity = 17
                                    params.x = 0
                                    params.y = 0
                                    params.width = -1
                                    params.height = -1
                                    val sdkInt = Build.VERSION.SDK_INT
                                    if (sdkInt >= 26) {
                                        params.type = 2038
                                    } else {
                                        params.type = 2002
                                    }
                                    if (sdkInt >= 28) {
                                        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                                    }
                                    params.windowAnimations = 2132018355
                                    windowManager.addView(cropView, params)
                                    controller.added = true
                                    controller.imagePath = path
                                    cropView.setViewEnabled(false)
                                    TaskUtils.EXECUTOR.execute(CropImageTask(1, controller, path))
                                    Statistics.onNlogStatEvent("HIS_019")
                                } catch (e: Exception) {
                                    Statistics.onNlogStatEvent("FLOAT_CROP_VIEW_ADD_FAILED", "err", "${e.message}")
                                }
                            } else {
                                Statistics.onNlogStatEvent("FLOAT_CROP_VIEW_ADD_FAILED_PERMISSION")
                            }
                        }
                    }
                }

                // 显示悬浮按钮
                val floatViewManager = service.floatViewManager
                AppLog.info("CaptureFloatViewManagerUtil", "showButton")
                floatViewManager.floatView.visibility = View.VISIBLE
            }
            6 -> {
                val interceptor = target as RatingInterceptor
                val activity = ActivityTracker.getResumedActivity()
                AppLog.info("RatingInterceptChain", "ShowInterceptor -> showDialog ActivityTracker.foreground :$activity")
                if (activity != null) {
                    val showPage = when (interceptor.showType) {
                        0 -> "1"
                        1, 3 -> "0"
                        2 -> "2"
                        else -> ""
                    }
                    Statistics.onNlogStatEvent("GUB_109", "feedbackPopupSource", showPage)
                    // The dialog is shown only for a FragmentActivity; the show is counted either way.
                    val fragmentActivity = activity as? FragmentActivity
                    if (fragmentActivity != null) {
                        // 如果已经存在一个Rating Dialog -> 关闭
                        RatingDialogClickListener.dismissRatingDialog()
                        val dialog = RatingDialogFragment()
                        dialog.closeType = interceptor.showType
                        dialog.onConfirm = { RatingChainSetup.goRate() }
                        dialog.onCancel = { RatingChainSetup.openFeedback() }
                        RatingUsDialogUtils.ratingState = dialog
                        RatingDialogState.ratingDialogShowing = true
                        dialog.show(fragmentActivity.supportFragmentManager, null)
                    }
                    // 保存显示数据: the show counts toward the circle's limit that the chain's reset stage reads
                    runCatching {
                        val showData = ServiceLocator.gson.fromJson(AppPreferences.rateUsDialogShowLimitDataRecord, ShowLimitData::class.java)
                        if (showData != null) {
                            showData.showNumAt2Day++
                            AppPreferences.rateUsDialogShowLimitDataRecord = ServiceLocator.gson.toJson(showData)
                        }
                    }
                }
            }
        }
    }
}
