/*
 * Runs one of many small deferred actions chosen by taskId, each acting on a target object of the
 * type that case expects. The longest path, case 0, takes the latest frame from the capture
 * service's ImageReader, turns it into a bitmap, saves it as a JPEG and opens a full-screen crop
 * overlay that hands the file to a CropImageTask on the shared executor. The other cases adjust
 * padding from window insets, scroll back to the top, stop a scan, show a rating dialog and count
 * its showings, open the login screen, or close and lock dialogs. Several cases read or write
 * shared objects such as RatingUsDialogUtils.ratingState, AppPreferences, BootLoginManager and
 * ResPosUtils.
 */
package app.task

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import app.capture.CaptureCropController
import app.capture.CropImageTask
import app.core.ServiceLocator
import app.interceptor.RatingInterceptor
import app.base.BaseBottomDialog
import app.dialogs.ConfirmDialog
import app.dialogs.InputDialog
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.limit.RatingChainSetup
import app.limit.RatingDialogFragment
import app.limit.RatingUsDialogUtils
import app.limit.ShowLimitData
import app.tutor.BaseTutorFragment
import app.util.StorageDirs as DirType
import app.util.StorageDirs
import toast.ToastUtil
import support.CaptureServiceHolder

import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.login.LoginFragment
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.ui.ocr.OcrFragment
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.quadalio.aihomework.utils.BootLoginManager
import com.quadalio.aihomework.utils.ResPosUtils
import com.quadalio.aihomework.views.CaptureCropView
import com.dradenor.nlog.statistics.Statistics

import task.TaskUtils

import java.io.File

import app.chat.LogUtil2 as AppLog

import storage.BitmapSaver
import dialog.DialogUtils

import androidx.core.view.WindowInsetsCompat

import screenshots.ScreenshotsUtils

import com.quadalio.aihomework.MainDirections

/**
 * One Runnable serves many call sites, and taskId picks the case. target must have the type that
 * case casts to, or run() throws ClassCastException. Any id not listed does nothing.
 */
class TaskRunnable(val target: Any, val taskId: Int) : Runnable {

    /**
     * Does nothing but the chosen case, with no return value, so each case reports its outcome
     * through logs, statistics events, toasts or shared state.
     */
    override fun run() {
        when(taskId) {
            0 -> {
                val task = target as CaptureServiceHolder
                val service = task.service
                // 准备截图文件
                val dir = StorageDirs.getDir(DirType.CAPTURE)
                // A new timestamped file is set before the frame is read, so captureFile already
                // points at a fresh path even when no image is available.
                service.captureFile = File(dir, "capture_img_" + System.currentTimeMillis() + ".jpg")

                // Any exception from acquireLatestImage is logged and treated like an empty
                // reader, so the null branch below handles both.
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
                    // With a single-use projection, the projection is stopped and cleared and a
                    // new ImageReader is built at screen size, so the next capture starts from
                    // fresh objects.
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

                    // After a failed read no file is written and no crop view is added, but the
                    // float button is still shown below.
                    Statistics.onNlogStatEvent("FLOAT_CAPTURE_FAILED")
                } else {
                    val width = image.width
                    val height = image.height
                    val planes = image.planes
                    val buffer = planes[0].buffer
                    val pixelStride = planes[0].pixelStride
                    val rowStride = planes[0].rowStride
                    // The bytes per row can be larger than the visible pixels, and the difference
                    // is the row padding. Example: width 1080, pixelStride 4 and rowStride 4352
                    // give 4352 - 4320 = 32 bytes of padding.
                    val rowPadding: Int = rowStride - pixelStride * width

                    // create bitmap
                    val bmp = Bitmap.createBitmap(
                        rowPadding / pixelStride + width,
                        height,
                        Bitmap.Config.ARGB_8888,
                    )
                    // The bitmap was made rowPadding / pixelStride pixels wider than the image,
                    // which is 32 / 4 + 1080 = 1088 in the example, so its rows match the buffer
                    // and copyPixelsFromBuffer fills it row for row.
                    bmp.copyPixelsFromBuffer(buffer)

                    // 裁掉行尾填充
                    val compressBmp: Bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height)

                    // 关闭 Image，重用资源
                    image.close()
                    // In the null branch the virtual display is always stopped, but here it is
                    // stopped only when the projection is not single-use.
                    if (!CaptureService.isSingleUseProjection()) {
                        service.stopVirtualDisplay()
                    }

                    // 压缩为 JPEG 写入文件
                    val result = runCatching { BitmapSaver.save(compressBmp, service.captureFile, 70) }.isSuccess

                    // Only the cropped bitmap is recycled, and only after the save has finished
                    // with it, whether the save worked or not.
                    if (!compressBmp.isRecycled) {
                        compressBmp.recycle()
                    }

                    AppLog.info("CaptureService", "startCapture,writeToFile result:  $result")

                    // Any exception from BitmapSaver.save turns result false, so a failed write
                    // shows a toast and records a statistics event.
                    if (!result) {
                        ToastUtil.show(2131951969, 17, 0L)
                        Statistics.onNlogStatEvent("FLOAT_CAPTURE_COMPRESS_FAILED")
                    } else {
                        AppLog.info("CaptureService", "createCropView")
                        // The crop controller is made once and kept on the service, and its
                        // cropListener is set to this holder only when it is first made.
                        var controller = service.cropController
                        if (controller == null) {
                            controller = CaptureCropController(service, service.windowManager)
                            service.cropController = controller
                            controller.cropListener = task
                        }
                        val path = service.captureFile.toString()
                        // If a crop view is already on screen, only a statistics event is
                        // recorded; the new capture path is not handed to the controller.
                        if (controller.added) {
                            Statistics.onNlogStatEvent("FLOAT_CROP_VIEW_ADDED")
                        } else {
                            val context = controller.context
                            // The overlay window is added only when the app can draw over other
                            // apps; otherwise only a permission-failure event is recorded.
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
                                    // The window type depends on the SDK level, with one value
                                    // from API 26 on and another below it.
                                    val sdkInt = Build.VERSION.SDK_INT
                                    if (sdkInt >= 26) {
                                        params.type = 2038
                                    } else {
                                        params.type = 2002
                                    }
                                    // From API 28 on, the window may draw into the short-edge
                                    // display cutout area, so the overlay can cover the whole
                                    // screen.
                                    if (sdkInt >= 28) {
                                        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                                    }
                                    params.windowAnimations = 2132018355
                                    windowManager.addView(cropView, params)
                                    // added and imagePath are set only after addView returns, so a
                                    // throwing addView leaves the controller marked as not added.
                                    controller.added = true
                                    controller.imagePath = path
                                    // The crop view starts disabled while CropImageTask works on
                                    // the saved image on TaskUtils.EXECUTOR.
                                    cropView.setViewEnabled(false)
                                    TaskUtils.EXECUTOR.execute(CropImageTask(1, controller, path))
                                    Statistics.onNlogStatEvent("HIS_019")
                                } catch (e: Exception) {
                                    // Any exception while building or adding the view is recorded
                                    // with its message instead of being thrown out of run().
                                    Statistics.onNlogStatEvent("FLOAT_CROP_VIEW_ADD_FAILED", "err", "${e.message}")
                                }
                            } else {
                                Statistics.onNlogStatEvent("FLOAT_CROP_VIEW_ADD_FAILED_PERMISSION")
                            }
                        }
                    }
                }

                // 显示悬浮按钮
                val floatViewManager = task.service.floatViewManager
                // Every path through case 0 ends here, so the float button becomes visible after a
                // failed read, a failed save or a successful crop.
                AppLog.info("CaptureFloatViewManagerUtil", "showButton")
                floatViewManager.floatView.visibility = View.VISIBLE
            }
            1 -> {
                // The guide page's web bridge (GuideFragment): that screen is in no file.
            }
            2 -> {
                val home = target as HomeFragment
                // Selects the last tab. Example: 4 tabs give index 3, and an empty array gives -1,
                // which falls back to 0. A null array changes nothing.
                val tabs = home.binding.bottomView.getTabs()
                if (tabs != null) {
                    val length = tabs.size
                    val tabhost = home.binding.tabhost
                    val last = length - 1
                    tabhost.setCurrentTab(if (last >= 0) last else 0)
                }
            }
            3 -> {
                val it = target as LoginFragment
                var insetBottom = 0
                // insetBottom stays 0 when there is no main activity, window or root insets, which
                // clears any bottom padding set earlier.
                val window = ActivityTracker.getMainActivity()?.window
                if (window != null) {
                    val rootWindowInsets = window.decorView.rootWindowInsets
                    if (rootWindowInsets != null) {
                        // 7 = 系统栏 inset 类型
                        insetBottom = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, null).getInsets(7).bottom
                    }
                }
                val clLoginPage = it.binding.clLoginPage
                // Only the bottom padding changes; left, top and right keep their current values.
                clLoginPage.setPadding(
                    clLoginPage.paddingLeft,
                    clLoginPage.paddingTop,
                    clLoginPage.paddingRight,
                    insetBottom
                )
            }
            4 -> {
                val it = target as MineFragment
                // Scrolling by the negative of the current offset returns to the origin. Example:
                // scrollY 300 gives a delta of -300 and ends at 0.
                it.binding.scrollView.let{ it2 ->
                    it2.smoothScrollBy(0 - it2.scrollX, 0 - it2.scrollY)
                }
            }
            5 -> {
                val ocrFragment = target as OcrFragment
                AppLog.info("OcrFragment", "showTimeoutDialog run")
                // Stops the scan animation and leaves the scanning state, as the log names for the
                // timeout path.
                ocrFragment.binding.asasScanAnim.stopAnim()
                ocrFragment.showScanning(false)
            }
            6 -> {
                val interceptor = target as RatingInterceptor
                AppLog.info(
                    "RatingInterceptChain",
                    "ShowInterceptor -> showDialog ActivityTracker.foreground :${ActivityTracker.getResumedActivity()}"
                )
                // Nothing is logged to statistics, shown or saved when no activity is resumed.
                val activity = ActivityTracker.getResumedActivity()
                if (activity != null) {
                    val countType = interceptor.showType
                    // Maps showType to the statistics source value: 0 gives "1", 1 and 3 give "0",
                    // 2 gives "2", and any other value gives an empty string.
                    val showPage = when (countType) {
                        0 -> {
                            "1"
                        }

                        1 -> {
                            "0"
                        }

                        2 -> {
                            "2"
                        }

                        3 -> {
                            "0"
                        }

                        else -> ""
                    }

                    Statistics.onNlogStatEvent("GUB_109", "feedbackPopupSource", showPage)

                    // The dialog is shown only from a FragmentActivity, but the saving step below
                    // still runs for any resumed activity.
                    val fragmentActivity = activity as? FragmentActivity
                    if (fragmentActivity != null) {
                        val count = interceptor.showType
                        // 如果已经存在一个Rating Dialog -> 关闭
                        if (RatingUsDialogUtils.ratingState?.context != null) {
                            val current = RatingUsDialogUtils.ratingState
                            if (current != null && current.isAdded) {
                                RatingUsDialogUtils.ratingState?.dismiss()
                                RatingUsDialogUtils.ratingState = null
                            }
                        }
                        // 放入新的dialog
                        val onRateNowClick = RatingChainSetup.goRate
                        val onSuggestionClick = RatingChainSetup.openFeedback
                        val dialog = RatingDialogFragment()
                        // closeType gets the raw showType value, not the mapped source string.
                        dialog.closeType = count
                        dialog.onConfirm = { onRateNowClick() }
                        dialog.onCancel = { onSuggestionClick() }
                        RatingUsDialogUtils.ratingState = dialog
                        dialog.show(fragmentActivity.supportFragmentManager, null)
                    }

                    // 保存显示数据
                    runCatching {
                        val gson = ServiceLocator.gson
                        val showData = gson.fromJson(AppPreferences.rateUsDialogShowLimitDataRecord, ShowLimitData::class.java)
                        if (showData != null) {
                            // Adds one showing to the stored count and writes the whole record
                            // back as JSON.
                            showData.showNumAt2Day++
                            val showType = interceptor.showType
                            AppLog.debug(
                                "RatingUsDialogUtils",
                                "saveRateShowLimitData# showData:$showData, showType:$showType"
                            )
                            val showDataStr = ServiceLocator.gson.toJson(showData)
                            AppPreferences.rateUsDialogShowLimitDataRecord = showDataStr
                        }
                    }
                }
            }
            7 -> {
                // target must be a ViewGroup, and the shared dialog layout is attached as its last
                // child.
                val group = target as ViewGroup
                // addView throws if dialogFrameLayout already has a parent.
                group.addView(ScreenshotsUtils.dialogFrameLayout)
            }
            8 -> {
                val it = target as BaseTutorFragment<*>
                val window = it.getNavigationActivity()?.window
                // Any missing window, decor view or root insets makes every later value null, and
                // then no padding is set.
                val insetsCompat = window?.decorView?.rootWindowInsets?.let { WindowInsetsCompat.toWindowInsetsCompat(it) }
                // 系统栏 inset 类型
                val navInsets = insetsCompat?.getInsets(WindowInsetsCompat.Type.systemBars())
                val navRightWidth: Int? = navInsets?.right
                val bottomPadding: Int? = navInsets?.bottom
                AppLog.debug("BaseTutorFragment", "fitNavigationBar rightPadding=$navRightWidth, bottomPadding=$bottomPadding")
                // Bottom padding is applied only when the system-bar bottom inset is over 50 px.
                // Example: 126 sets padding (0, 0, 0, 126), which also clears the other three
                // sides, while 48 changes nothing. The right inset is only logged.
                if (bottomPadding != null && bottomPadding > 50) {
                    it.getContainerView().setPadding(0, 0, 0, bottomPadding)
                }
            }
            9 -> {
                // The whole answer was told to a subscriber: the page shows its end.
                val it = target as TutorVideoFragmentNew
                // Sets the tutor data state to 0.
                it.getTutorData().updateState(0)
            }
            10 -> {
                val activity: NavigationActivity = target as MainActivity
                // Opens the login screen through the global action, with from set to "0".
                activity.navigate(MainDirections.actionGlobalLoginFragment(from = "0"))
                // 保存登录结果
                BootLoginManager.bootLoginDayDetail.hadShow = true
                val detailStr = ServiceLocator.gson.toJson(BootLoginManager.bootLoginDayDetail)
                BootLoginManager.bootLoginDetailDayCache = detailStr
            }
            11 -> {
                // target must be the message text itself, and it is shown as a plain toast at the
                // bottom.
                val txt = target as CharSequence
                // The styled toast 200 dp above the bottom is AdsInteractionGuideHelper's, not built.
                ToastUtil.show(txt, Gravity.BOTTOM)
            }
            12 -> {
                // The result sheet's delayed action: no file tells what it does.
            }
            13 -> {
                val it = target as View
                // Hides the view and resets ResPosUtils.isFirstLaunchDone to false.
                it.visibility = View.GONE
                ResPosUtils.isFirstLaunchDone = false
            }
            14 -> {
                val dialog = target as InputDialog
                // The dialog is dismissed before its callback hears onFinished(true); with no
                // callback only the dismiss happens.
                dialog.dismiss()
                dialog.callback?.apply {
                    this.onFinished(true)
                }
            }
            15 -> {
                val dialog = target as ConfirmDialog
                // Locks the underlying Dialog so back presses and outside touches cannot cancel
                // it; if the fragment has no Dialog yet, nothing changes.
                dialog.dialog?.setCancelable(false)
            }
            16 -> {
                val dialog = target as BaseBottomDialog
                // Same lock as the confirm dialog, applied to a bottom dialog.
                dialog.dialog?.setCancelable(false)
            }
        }
    }
}
