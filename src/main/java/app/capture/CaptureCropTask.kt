/*
 * Crops a picture in the background and shows the result in an overlay sheet on the main thread.
 * The caller sets cropRect and boundsRect, then runs the task with an image path and an
 * orientation string. doInBackground clamps the crop box to the displayed image and maps it onto
 * the file's pixel size. It then decodes that region, scales it, writes it as a JPEG with EXIF
 * data and stores the file in resultPath. onPostExecute reads resultPath, re-enables the
 * controller's crop view and hands the file to CaptureResultBottomSheetManager before re-adding
 * the service's float view. The controller's dismissed flag is set when a crop starts and cleared
 * when its result is handled.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.RectF
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.view.ViewManager
import android.view.WindowManager
import globals.AppGlobals
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.views.CaptureBottomSheetGuideView
import com.quadalio.aihomework.views.CaptureResultBottomSheet
import com.dradenor.nlog.statistics.Statistics
import app.dialog.DialogManager
import android.media.ExifInterface as ExifWriter
import com.dradenor.adid.ADidHelper
import com.homework.searchai.ui.utils.ExifUtils
import app.launch.AppPreferences
import app.chat.LogUtil2
import toast.ToastUtil
import dialog.DialogUtils
import app.util.StorageDirs as PathUtil
import app.util.StorageDirs
import app.util.TimeUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

class CaptureCropTask(owner: CaptureCropController) : AsyncTask<Any?, Any?, Any?>() {

    /**
     * Held weakly so a pending task does not keep the controller alive; if the controller has been
     * collected, doInBackground returns false and onPostExecute only shows the error toast.
     */
    private val ownerRef = WeakReference(owner)

    /**
     * Stays empty unless a cropped file was written; onPostExecute treats an empty path as failure
     * even when the task returned true.
     */
    var resultPath: String = ""
    lateinit var imagePath: String
    /**
     * Both rectangles must be set before execute and must share one coordinate space, with
     * boundsRect the area the whole image covers, since the crop is measured as fractions of it.
     */
    lateinit var cropRect: RectF
    lateinit var boundsRect: RectF

    override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * The result is cast to Boolean, so doInBackground must return a Boolean on every path.
     */
    override fun onPostExecute(result: Any?) {
        val isSuccess = result as Boolean
        super.onPostExecute(isSuccess)

        val owner = ownerRef.get() ?: run {
            DialogManager.showToast(AppGlobals.application.getText(R.string.pic_choose_err))
            return
        }

        // The crop view is re-enabled and dismissed is cleared before the result is checked, so a
        // failed crop leaves the controller ready for another attempt.
        owner.cropView.setViewEnabled(true)
        owner.dismissed = false
        if (isSuccess && !TextUtils.isEmpty(resultPath)) {
            val path = resultPath
            owner.removeCropView()
            val listener = owner.cropListener
            if (listener != null) {
                val originPath = owner.imagePath
                val service = listener.service as CaptureService
                // The message manager is created once per service and then reused; its id joins
                // the device ad id with the current time in milliseconds.
                if (service.messageManager == null) {
                    service.messageManager = MessageManageFactory.createMessageManager(
                        "${ADidHelper.getADid(service)}_${System.currentTimeMillis()}",
                        "91",
                        CuuidHelper.getCuuid(),
                        25000L
                    )
                }
                // A manager that has not finished sending only triggers a toast; the sheet is
                // still shown.
                if (!service.messageManager!!.sendFinished()) {
                    ToastUtil.show(2131952870, 17, 0L)
                }
                // The sheet is built only for a non-empty path and only while the manager reports
                // no sheet shown, so a second result cannot stack another overlay window.
                val manager = CaptureResultBottomSheetManager.getInstance()
                val application = service.application
                // Show the crop result sheet as an overlay window
                if (path.isNotEmpty() && !manager.shown) {
                    manager.imagePath = path
                    manager.originImagePath = originPath
                    val sheet = CaptureResultBottomSheet(application)
                    sheet.setOnButtonClickListener(manager)
                    manager.bottomSheet = sheet
                    // Layout parameters are built before the permission check and are kept on the
                    // manager even when the window cannot be added.
                    val params = WindowManager.LayoutParams()
                    params.format = -3
                    params.flags = 16777736
                    params.gravity = 81
                    params.x = 0
                    // With bottom gravity a zero offset rests the sheet on the bottom of the
                    // display.
                    params.y = 0
                    params.width = -1
                    // The sheet opens at the manager's peek height rather than wrapping its
                    // content.
                    params.height = manager.peekHeight.value as Int
                    params.type = if (Build.VERSION.SDK_INT >= 26) 2038 else 2002
                    params.windowAnimations = 2132018354
                    manager.layoutParams = params
                    // Without the overlay permission nothing is added and no message is shown, but
                    // the float view is still re-added below.
                    if (DialogUtils.canDrawOverlays(application)) {
                        runCatching {
                            val windowManager = manager.windowManager.value as ViewManager?
                            windowManager?.addView(manager.bottomSheet, manager.layoutParams)
                        }.onFailure {
                            ToastUtil.show(2131951971, 17, 0L)
                        }.onSuccess {
                            manager.shown = true
                            // Two checks guard the guide: guideShown covers this manager instance
                            // and the preference covers later runs. Both are set only when the
                            // guide window is added.
                            if (!manager.guideShown) {
                                // The guide is shown only once
                                if (!AppPreferences.captureBottomSheetGuideShown) {
                                    val view = CaptureBottomSheetGuideView(application)
                                    view.setOnGuideViewActionListener(manager)
                                    manager.guideView = view
                                    runCatching {
                                        val windowManager = manager.windowManager.value as ViewManager?
                                        if (windowManager != null) {
                                            val guideView = manager.guideView
                                            val guideParams = WindowManager.LayoutParams()
                                            guideParams.format = -3
                                            guideParams.flags = 520
                                            guideParams.gravity = 17
                                            guideParams.x = 0
                                            guideParams.y = 0
                                            guideParams.width = -1
                                            guideParams.height = -1
                                            if (Build.VERSION.SDK_INT >= 26) {
                                                guideParams.type = 2038
                                            } else {
                                                guideParams.type = 2002
                                            }
                                            windowManager.addView(guideView, guideParams)
                                        }
                                    }.onSuccess {
                                        manager.guideShown = true
                                        AppPreferences.captureBottomSheetGuideShown = true
                                    }
                                }
                            }
                            // These calls run only after the sheet window was added; the
                            // init-finish callback is CaptureSheetAction in mode 0, which resets
                            // the sheet's web view height.
                            manager.bottomSheet?.mMessageManager = service.messageManager
                            manager.bottomSheet?.setImagePath(manager.imagePath, manager.originImagePath)
                            manager.bottomSheet?.setInitFinishCallback(CaptureSheetAction(manager, 0))
                            Statistics.onNlogStatEvent("HIS_022")
                        }
                    }
                }
                // Re-add the float view so that it stays above the result sheet
                val floatViewManager = service.floatViewManager
                LogUtil2.d("CaptureFloatViewManagerUtil", "bringToFront")
                LogUtil2.d("CaptureFloatViewManagerUtil", "removeFloatView")
                // The attached flag is cleared together with the removal, so show() sees the view
                // as detached and adds it again.
                if (floatViewManager.attached) {
                    floatViewManager.windowManager.removeViewImmediate(floatViewManager.floatView)
                    floatViewManager.attached = false
                }
                floatViewManager.show()
            }
        } else {
            // Reached when the task failed or resultPath stayed empty, for example when no bitmap
            // could be obtained.
            DialogManager.showToast(AppGlobals.application.getText(R.string.pic_choose_err))
        }
    }

    /**
     * Inputs are the image path and an orientation string; each early exit returns false, and only
     * a completed pass through the crop returns true.
     */
    override fun doInBackground(vararg inputs: Any?): Any? {
        val inputsStr = inputs as Array<String>
        val owner = ownerRef.get() ?: return false
        imagePath = inputsStr[0]
        val source = inputsStr[1]
        var orientation = 0

        //方向
        try {
            // A non-numeric orientation leaves 0.
            orientation = source.toInt()
        } catch (e: Exception) {
        }
        //图片bitmap
        val imageSampledBitmap =
            try {
                // A sampled full image is decoded first, and a failure here ends the task. It
                // remains the result only when the region decoder is unavailable and the full
                // decode returns null, so the uncropped image is then saved.
                DialogUtils.decodeSampledFile(File(imagePath), orientation)
            } catch (e: Exception) {
                return false
            }
        try {
            // dismissed acts as a busy flag: while a crop is already in progress this one returns
            // false, and onPostExecute clears it.
            if (owner.dismissed) {
                return false
            }
            owner.dismissed = true
            val cropRectFinal = Rect()
            cropRectFinal.set(
                cropRect.left.toInt(),
                cropRect.top.toInt(),
                cropRect.right.toInt(),
                cropRect.bottom.toInt()
            )
            // These four checks clamp the crop box to boundsRect: left and top take the larger
            // edge, right and bottom the smaller one, each truncated to an int.
            if (cropRectFinal.left.toFloat() > boundsRect.left) {
                cropRectFinal.left = cropRect.left.toInt()
            } else {
                cropRectFinal.left = boundsRect.left.toInt()
            }

            if (cropRectFinal.right.toFloat() < boundsRect.right) {
                cropRectFinal.right = cropRect.right.toInt()
            } else {
                cropRectFinal.right = boundsRect.right.toInt()
            }

            if (cropRectFinal.top.toFloat() > boundsRect.top) {
                cropRectFinal.top = cropRect.top.toInt()
            } else {
                cropRectFinal.top = boundsRect.top.toInt()
            }

            if (cropRectFinal.bottom.toFloat() < boundsRect.bottom) {
                cropRectFinal.bottom = cropRect.bottom.toInt()
            } else {
                cropRectFinal.bottom = boundsRect.bottom.toInt()
            }

            val size = DialogUtils.getImageSize(imagePath)
            val width = size.x
            val height = size.y
            // The crop edges become fractions of boundsRect; right and bottom are stored as
            // distances from the far edge. For example, bounds (100,200,600,1200) and crop
            // (50,300,350,700) clamp to (100,300,350,700), giving left 0, top 0.1, right 0.5,
            // bottom 0.5.
            val croppingPositionInImg = RectF()
            //左上、右下区域占图中原始比例
            croppingPositionInImg.left =
                (cropRectFinal.left.toFloat() - boundsRect.left) / boundsRect.width()
            croppingPositionInImg.top =
                (cropRectFinal.top.toFloat() - boundsRect.top) / boundsRect.height()
            croppingPositionInImg.right =
                1 - (cropRectFinal.right.toFloat() - boundsRect.left) / boundsRect.width()
            croppingPositionInImg.bottom =
                1 - (cropRectFinal.bottom.toFloat() - boundsRect.top) / boundsRect.height()

            // Turning right and bottom back gives plain fractions, which are then multiplied by
            // the file's pixel size from getImageSize; a 2000 by 4000 image turns the example into
            // (0, 400, 1000, 2000).
            val positionAfterZooming = RectF()
            positionAfterZooming.left = croppingPositionInImg.left
            //左上、右下区域缩放时占图中原始比例
            val left = positionAfterZooming.left
            positionAfterZooming.top = croppingPositionInImg.top
            val top = positionAfterZooming.top
            positionAfterZooming.right = 1 - croppingPositionInImg.right
            val right = positionAfterZooming.right
            positionAfterZooming.bottom = 1 - croppingPositionInImg.bottom
            val bottom = positionAfterZooming.bottom

            //图片宽高
            cropRectFinal.left = (left * width).toInt()
            cropRectFinal.right = (right * width).toInt()
            cropRectFinal.top = (top * height).toInt()
            cropRectFinal.bottom = (bottom * height).toInt()

            // These clamps keep the box inside the image when truncation or the bounds push it
            // past an edge.
            cropRectFinal.left = Math.max(cropRectFinal.left, 0)
            cropRectFinal.top = Math.max(cropRectFinal.top, 0)
            cropRectFinal.right = Math.min(cropRectFinal.right, width)
            cropRectFinal.bottom =
                Math.min(cropRectFinal.bottom, height)


            var bitmap: Bitmap? = imageSampledBitmap
            var regionDecoder: BitmapRegionDecoder? = null
            try {
                // If the region decoder cannot be created, the error is ignored and the code falls
                // back to decoding the full image at sample size 1 and cutting the box out of it.
                regionDecoder = BitmapRegionDecoder.newInstance(imagePath, true)
            } catch (e: Exception) {
            }
            val opts = BitmapFactory.Options()
            if (null != regionDecoder) {
                opts.inSampleSize = 1
                bitmap = CaptureCropController.decodeRegionWithRetry(regionDecoder, cropRectFinal, opts, 8)
            } else {
                //原图
                opts.inSampleSize = 1
                val unScaledBitmap =
                    DialogUtils.decodeFullBitmap(imagePath, opts, 8)
                if (null != unScaledBitmap) {
                    bitmap = Bitmap.createBitmap(
                        unScaledBitmap, cropRectFinal.left, cropRectFinal.top,
                        cropRectFinal.width(), cropRectFinal.height()
                    )
                    // createBitmap can return its source when the box covers the whole image, so
                    // the source is recycled only when a distinct bitmap came back.
                    if (null == bitmap || bitmap == unScaledBitmap) {
                        bitmap = unScaledBitmap
                    } else if (!unScaledBitmap.isRecycled) {
                        unScaledBitmap.recycle()
                    }
                }
            }

            // The cropped size is read before scaling, and the JPEG quality below uses it: a crop
            // whose longer side is above 1024 pixels, such as 1500 by 800, is saved at 70,
            // otherwise at 100.
            if (null != bitmap) {
                val cropedWidth = bitmap.width
                val cropedHeight = bitmap.height

                if (cropedWidth > 0 || cropedHeight > 0) {
                    val dstWidth =
                        DialogUtils.calcSampleSize(0, 0, cropedWidth, cropedHeight)
                    val dstHeight = DialogUtils.calcSampleSize(0, 0, cropedHeight, cropedWidth)
                    val widthScaled = if (dstWidth > 0) dstWidth else 1
                    val heightScaled = if (dstHeight > 0) dstHeight else 1
                    bitmap = Bitmap.createScaledBitmap(bitmap, widthScaled, heightScaled, true)
                }

                // The file name carries the current time in milliseconds and is placed in the crop
                // directory from StorageDirs.
                val resultFile = File(
                    PathUtil.getDir(StorageDirs.cropDir),
                    "capture_crop_img_" + System.currentTimeMillis() + ".jpg"
                )
                FileOutputStream(resultFile).use { fos ->
                    val quality = if (Math.max(cropedHeight, cropedWidth) > 1024) 70 else 100
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                }
                val exifWriter = ExifWriter(resultFile.absolutePath)
                // DateTime is written as the corrected time's string form.
                val time = TimeUtil.getCorrectedTime()
                exifWriter.setAttribute("DateTime", time.toString())
                // The device's EXIF fields are set before the attributes are saved; a failed EXIF
                // save is ignored and the image is kept.
                ExifUtils.setExifInfo(owner.context, exifWriter)
                try {
                    exifWriter.saveAttributes()
                } catch (e: IOException) {
                }

                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                // resultPath is set only after the file and its EXIF data are written and the
                // bitmap is recycled. If no bitmap was obtained it stays empty, and the task still
                // returns true.
                resultPath = resultFile.absolutePath
            }

            return true
        } catch (ev: OutOfMemoryError) {

        } catch (ev: Exception) {

        }
        // Out-of-memory errors and exceptions, including file write failures and unset rectangles,
        // all end here as false.
        return false
    }
}
