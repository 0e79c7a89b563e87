package com.quadalio.aihomework.ui.ixmerio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import base.App
import base.Callback

import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.UIFragment
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.databinding.FragmentWholePageOcrBinding
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.chat.MainChatViewModel
import com.quadalio.aihomework.views.ManyBubble
import com.quadalio.aihomework.views.SimplePhotoCropView
import com.quadalio.aihomework.views.dialog.OcrNotRecognizedBottomSheetDialog
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics

import config.CaptureConfig

import directions.FallbackDirections

import density.DensityUtils as ScreenUtil
import java.io.File

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import limits.LimitManager

import navigation.MainDirections

import tools.BitmapRotator
import tools.BubbleUtils
import tools.ExifOrientationReader
import tools.ScanSourceTracker
import com.quadalio.aihomework.utils.AppCommonUtils
import toast.ToastUtil
import utils.AppFileDirs
import utils.FileUtils
import utils.ImageFileUtils
import statusbar.StatusBarUtils
class WholePageOCRFragment : UIFragment<FragmentWholePageOcrBinding>() {
    companion object {
        private val TAG = "WholePageOCRFragment"
        private val statusBarHeight = StatusBarUtils.getStatusBarHeight(App.getAppContext())
        private val toolbarHeight = ScreenUtil.dp2px(48f)
        private val topInset = statusBarHeight + toolbarHeight

        private val topLimit = topInset
        private val panelHeight = ScreenUtil.dp2px(400f)
        private val screenHeight = ScreenUtil.screenHeight()
        private var screenWidth = ScreenUtil.screenWidth()
        private val imageAreaHeight = screenHeight - panelHeight

        private val bottomBarHeight = ScreenUtil.dp2px(70f)
        private val bottomMargin = ScreenUtil.dp2px(72f)

        private val defaultWidth = ScreenUtil.screenWidth()
    }

    override val layoutId: Int = R.layout.fragment_whole_page_ocr

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory).get(WholePageOcrViewModel::class.java)
    }

    private var isFirstDraw = true
    private var imageSize = Point()
    private var scaleLevel = 4

    private var imgPath = ""
    private var isPicCamera = true
    private var imageQuality = 90
    private var imageWidthParam = 1080

    private var fromWhichCamera: Int = 0

    private var viewWidth = 0
    private var viewHeight = 0

    private var pagerCounter = 0
    private var isCropped = false

    private lateinit var bitmap: Bitmap

    // Fires when the OCR request has not answered within the delay set in loadImage.
    private val timeoutRunnable = Runnable {
        onTimeout()
    }

    private fun onTimeout() {
        stopScanAnim()
        activity?.let {
            Statistics.onNlogStatEvent("GUC_023", "failedsource", "3")
            OcrNotRecognizedBottomSheetDialog.show(it, true, false, onRetake = {
                Statistics.onNlogStatEvent("GUC_025", "failedsource", "3")
                navigateToRetry()
            }, onExit = {
                Statistics.onNlogStatEvent("GUB_081", "failedsource", "3")
                navigateToRetry()
            })
        }
    }

    private val resultCallback = Callback<IntArray> { result ->

        if (result[0] == 0) {
            ui.flPicSearchSuccess.searchManyQuestionsDecor.setImgScale(result[1])
            ui.flPicSearchSuccess.searchManyQuestionsDecor.setBubbles(viewModel().showData.bubbles)
            ui.flPicSearchSuccess.searchManyQuestionsImage.setOnDrawListener {
                val drawable = it.drawable
                val bound = drawable?.bounds
                if (isFirstDraw) {
                    BubbleUtils.applyMatrix(it.imageMatrix, viewModel().showData.bubbles)
                    isFirstDraw = false
                }
                ui.flPicSearchSuccess.searchManyQuestionsDecor.setMatrixAndBounds(it.imageMatrix, bound, it.width)
                ui.flPicSearchSuccess.searchManyPhotoCrop.setMaxRectFAndMatrix(bound, it.imageMatrix)
            }
        }
    }

    fun loadImage(imgPath: String) {
        this.imgPath = imgPath
        // The decoded bitmap replaces any earlier one without recycling it; its height sets the
        // image view's bottom offset before layout.
        bitmap = BitmapFactory.decodeFile(imgPath)
        ui.flPicSearchSuccess.searchManyQuestionsImage.setOffBottomHeight(bitmap.height)
        layoutImage()
        requestOcr()
        // The 10 s timeout is armed only after the OCR request is sent; handleResult and onStop
        // both remove it, so a late answer after the timeout dialog is up is dropped by the
        // isShowing check.
        view?.postDelayed(timeoutRunnable, 10000)
    }

    fun handleResult(success: Boolean, errorCode: Int) {
        // Cancel the timeout first so a result arriving near the deadline cannot also open the
        // failure dialog.
        view?.removeCallbacks(timeoutRunnable)
        // If the timeout dialog is already showing, the user has been offered retake/exit, so a
        // late result is ignored.
        if (OcrNotRecognizedBottomSheetDialog.isShowing()) return
        // Results can arrive after the fragment is detached; touching ui or getString then would
        // fail.
        if (!isAdded || context == null) return

        if (success) {
            ui.getanswerTv.text = getString(R.string.get_answer) +
                "(${viewModel().showData.bubbles.size})"
            rotateBitmap()
            notifyBubbles()
            updateCropVisibility()
            Statistics.onNlogStatEvent(
                "GUC_007",
                "photopagetype", "",
                "scanPage2source", ScanSourceTracker.Source.TYPE_10.sourceName()
            )
        } else if (errorCode == -100680000) {
            ToastUtil.showText(getString(R.string.common_network_unstable))
        } else if (errorCode == 3) {
            LimitManager.onLimitReached()
            nav(FallbackDirections.actionFallback())
        } else {
            activity?.let {
                Statistics.onNlogStatEvent("GUC_023", "failedsource", "3")
                OcrNotRecognizedBottomSheetDialog.show(it, true, false, onRetake = {
                    Statistics.onNlogStatEvent("GUC_025", "failedsource", "3")
                    navigateToRetry()
                }, onExit = {
                    Statistics.onNlogStatEvent("GUB_081", "failedsource", "3")
                    navigateToRetry()
                })
            }
        }
        // Runs for every outcome that gets past the early returns, including the navigation
        // branches.
        stopScanAnim()
    }

    private fun rotateBitmap() {
        val deg = viewModel().showData.degrees
        // Only positive degrees rotate; zero or negative leave the bitmap as decoded.
        if (deg > 0) {
            ui.flPicSearchSuccess.searchManyQuestionsImage.showBitmapCenterCropForMany(null, resources.getDimension(R.dimen.oval_bottom_round_radius).toInt(), 2f)
            val tmpBitmap = BitmapRotator.rotate(bitmap, deg)
            // The rotator may hand back the same instance, so the old bitmap is recycled only when
            // a new one was made.
            if (bitmap != tmpBitmap) {
                bitmap.recycle()
                bitmap = tmpBitmap
            }
            // A 90 or 270 degree turn swaps width and height, so bubble positions must be remapped
            // through the new image matrix on the next draw.
            if (deg % 180 != 0) {
                isFirstDraw = true
            }
            layoutImage()
        }
    }

    private fun layoutImage() {
        val sw = screenWidth.toFloat()
        // Uses the container's measured height, so this must run after layout; setupViews defers
        // the first call with view.post.
        val sh = ui.flPicSearchSuccess.flContainer.height.toFloat()
        imageSize = Point()
        imageSize.x = bitmap.width
        imageSize.y = bitmap.height
        viewHeight = sh.toInt()
        viewWidth = sw.toInt()
        val hPadding = ScreenUtil.dp2pxFor(App.getAppContext(), 16f)
        // Top padding centres the bitmap vertically; e.g. container 1600 px and bitmap 1200 px
        // gives (1600 - 1200) / 2 = 200 px. A bitmap taller than the container makes it negative.
        ui.flPicSearchSuccess.flContainer.setPadding(hPadding, ((sh - bitmap.height) / 2).toInt(), hPadding, 0)
        ui.flPicSearchSuccess.searchManyQuestionsImage.setCenterRegion(RectF(0f, 0f, sw, sh))
        ui.flPicSearchSuccess.searchManyQuestionsImage.showBitmap(bitmap, hPadding, 2f)
        // A failure in the scan animation view is only logged so the image still shows.
        try {
            ui.flPicSearchSuccess.searchScanAnim.setBitmap(bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun updateCropVisibility() {
        if (viewModel().showData.bubbles.size == 0) {
            ui.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.GONE
        } else {
            ui.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.VISIBLE
        }
        // The crop frame starts on the first bubble's rectangle.
        if (viewModel().showData.bubbles.size > 0) {
            val tmpR = viewModel().showData.bubbles[0].rect
            ui.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(tmpR)
        }
    }

    private fun startScanAnim() {
        val image = ui.flPicSearchSuccess.searchManyQuestionsImage
        val scan = ui.flPicSearchSuccess.searchScanAnim
        scan.visibility = View.VISIBLE
        scan.setMatrix(image.getCurMatrix())
        val lp = scan.layoutParams
        // The scan overlay's height follows the image's current on-screen rectangle so the sweep
        // covers only the picture.
        lp.height = image.getCurrentRect().height().toInt()
        scan.layoutParams = lp
        scan.startAnim()
    }

    private fun navigateToRetry() {
        // Value 1 means this screen was opened from a camera still on the back stack, so popping
        // back to it retakes the photo; otherwise a fresh camera is opened from home.
        if (fromWhichCamera == 1) {
            viewModel().popBackStack(R.id.whole_page_fragment_ocr, false)
        } else {
            nav(MainDirections.actionHome(HomeDirectionArgs.GoToCamera(type = 212, source = "ocr")))
        }
    }

    private fun requestOcr() {
        startScanAnim()
        // The raw file bytes are sent, while width and height come from the decoded bitmap.
        val imageData = FileUtils.readBytes(File(imgPath))
        viewModel().requestPageSearch(imageData, bitmap.width, bitmap.height)
    }

    private fun stopScanAnim() {
        ui.flPicSearchSuccess.searchScanAnim.stopAnim()
        ui.flPicSearchSuccess.searchScanAnim.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        view?.removeCallbacks(timeoutRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel().setArgs(WholePageOCRFragmentArgs.fromBundle(requireArguments()))

        setupViews()

        Statistics.onNlogStatEvent("GUC_011", "picturetype", "fullpage")
    }

    private fun setupViews() {
        // screenWidth is a shared companion var, so this cap applies to every instance.
        if (defaultWidth < screenWidth) {
            screenWidth = defaultWidth
        }

        ui.flPicSearchSuccess.searchManyQuestionsImage.setDoubleClickDisable(false)
        ui.flPicSearchSuccess.searchManyQuestionsImage.setOffBottomHeight(screenHeight)
        ui.flPicSearchSuccess.searchManyQuestionsImage.setImageDectorContainer(
            ui.flPicSearchSuccess.searchManyQuestionsDecor
        )
        ui.flPicSearchSuccess.searchManyQuestionsDecor.setClick { position ->
            viewModel().showData.curPosition = position
            viewModel().showData.pagerIndex = position
            viewModel().showData.bubbles.forEach { bubble ->
                if (bubble.index == position) {
                    bubble.setSelected(true)
                    // pagerCounter only grows; the latest selected or re-cropped bubble gets the
                    // highest order.
                    pagerCounter++
                    bubble.order = pagerCounter
                    viewModel().showData.currentPath = Path(bubble.path)
                    viewModel().showData.currentAngle = bubble.angle
                } else {
                    bubble.setSelected(false)
                }
            }
            ui.flPicSearchSuccess.searchManyQuestionsDecor.invalidate()
            // A position from the decor view is checked against the list size before indexing.
            if (position < viewModel().showData.bubbles.size) {
                ui.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(viewModel().showData.bubbles[position].rect)
            }
        }
        ui.flPicSearchSuccess.searchManyPhotoCrop.setOnCropListener(object : SimplePhotoCropView.OnCropListener {
            override fun onCropMove(cropVal: Int) {
                // 0 hides the bubble overlay while the crop frame is dragged, 2 shows it again.
                if (cropVal == 0) {
                    if (ui.flPicSearchSuccess.searchManyQuestionsDecor.visibility == View.VISIBLE) {
                        ui.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.GONE
                    }
                } else if (cropVal == 2) {
                    if (ui.flPicSearchSuccess.searchManyQuestionsDecor.visibility != View.VISIBLE) {
                        ui.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.VISIBLE
                    }
                }
            }
            override fun onCropDone(cropRect: RectF) {
                Statistics.onNlogStatEvent("H8B_011")
                updateCropLocation(cropRect)
                // After a crop, the frame snaps back to the rectangle of the current bubble, which
                // addBubble may just have replaced.
                if (viewModel().showData.curPosition < viewModel().showData.bubbles.size) {
                    val tmpR = viewModel().showData.bubbles[viewModel().showData.curPosition].rect
                    ui.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(tmpR)
                }
                ui.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.VISIBLE
            }
            override fun onCropUp(f: RectF) {
                onCropUpFinished()
            }
        })
        ui.flPicSearchSuccess.searchManyQuestionsImage.bindCropView(ui.flPicSearchSuccess.searchManyPhotoCrop)

        // toString turns a missing path into the text "null", so decodeFile then yields null.
        imgPath = viewModel().args.bundle.getString("INPUT_GET_IMAGE_PATH").toString()
        isPicCamera = viewModel().args.bundle.getBoolean("INPUT_PIC_CAMERA", true)
        // Missing width defaults to 1440 here, while the field's initial value is 1080.
        imageWidthParam = viewModel().args.bundle.getInt("INPUT_GET_IMAGE_WIDTH", 1440)
        imageQuality = viewModel().args.bundle.getInt("INPUT_GET_IMAGE_QUAILITY", 90)

        // Missing key gives 0, which navigateToRetry treats as not from the camera on the back
        // stack.
        fromWhichCamera = viewModel().args.bundle.getInt("FROM_WHICH_CAMERA")

        bitmap = BitmapFactory.decodeFile(imgPath)

        // Deferred until the view is laid out, because layoutImage reads the container height.
        view?.post {
            val imgResult = BitmapRotator.readImageInfo(imgPath)
            viewModel().setImageWidth(imgResult.width)
            loadImage(imgPath)
        }
        ui.backIv.setOnClickListener {
            viewModel().goBack()
            if (viewModel().showData.bubbles.size <= 0) {
                Statistics.onNlogStatEvent("GUC_012", "picturetype", "fullpage")
            } else {
                Statistics.onNlogStatEvent("GUC_009", "picturetype", "fullpage")
            }
        }
        ui.getanswerTv.setOnClickListener {
            // Only a known true network state lets the request go on; null counts as offline.
            if (CaptureConfig.networkState().value != true) {
                ToastUtil.showText(getString(R.string.common_network_unstable))
                return@setOnClickListener
            }
            if (viewModel().showData.bubbles.size <= 0) {
                ToastUtil.showRes(R.string.ocr_no_content)
                return@setOnClickListener
            }
            val knowledgeShow = AppCommonUtils.isDotNameAllowed("GUC_013")
            Log.i(TAG, "reportPageShowEvent# photopagetype:fullpage, scanPage2Source:${AppCommonUtils.currentLanguage}")
            Statistics.onNlogStatEvent(
                "GUC_013",
                "Croptype",
                if (isCropped) "Operation Crop" else "No operation crop",
                "photopagetype",
                "fullpage",
                "scanPage2source",
                if (knowledgeShow) AppCommonUtils.currentLanguage else ""
            )
            // Selection is cleared and redrawn before the layout is captured, so no highlight ends
            // up in the saved image.
            for (i in viewModel().showData.bubbles) {
                i.setSelected(false)
            }
            ui.flPicSearchSuccess.searchManyQuestionsDecor.invalidate()

            val desiredWidth = bitmap.width
            val desiredHeight = bitmap.height
            Log.i(TAG, "bitmap desiredWidth :$desiredWidth,desiredHeight :$desiredHeight")
            var ocrInfoBit = BitmapRotator.captureView(ui.flPicSearchSuccess.searchManyQuestionsLayout)
            // The screenshot is scaled to the bitmap's pixel size so it lines up with the source
            // image.
            ocrInfoBit = ExifOrientationReader.scaleTo(ocrInfoBit, desiredWidth, desiredHeight)

            // The directory path is joined without a separator, so the file name is appended
            // straight onto it; the timestamp keeps names distinct.
            val ocrInfoImgPath = AppFileDirs.getDir(AppFileDirs.DirType.IMAGE).absolutePath + "ocr_img.${System.currentTimeMillis()}.jpeg"
            Log.i(TAG, "getAnswer ocrInfoImgPath :$ocrInfoImgPath,imgPath:$imgPath")
            ImageFileUtils.saveBitmap(ocrInfoBit, File(ocrInfoImgPath), 70)
            // A missing remote URL is passed as an empty string.
            val content = HomeDirectionArgs.GoToChat.Content.FullPage(imgPath, viewModel().showData.remoteUrl ?: "", viewModel().showData.pageOcrId, viewModel().showData.pageOcrInfo, ocrInfoImgPath)
            val args = HomeDirectionArgs.GoToChat(content = content)
            nav(MainDirections.actionHome(args))

            MainChatViewModel.chatStartTime().postValue(System.currentTimeMillis())
        }
    }

    private fun onCropUpFinished() {}

    private fun updateCropLocation(cropRect: RectF) {
        // The location list is checked separately from bubbles, since the two lists may differ in
        // length.
        if (viewModel().showData.curPosition < viewModel().showData.locs.size) {
            val tmpRectF = BubbleUtils.rectToLocation(cropRect)
            // isCropped becomes true once any crop moves a region, and stays true for this
            // fragment.
            if (tmpRectF != viewModel().showData.locs[viewModel().showData.curPosition]) {
                isCropped = true
            }
            viewModel().showData.locs[viewModel().showData.curPosition] = tmpRectF
            viewModel().updateRegion(viewModel().showData.curPosition, cropRect)
        }
        addBubble(cropRect)
    }

    private fun addBubble(cropRect: RectF) {
        // The bubble at pagerIndex is replaced in place, never appended, so the bubble count stays
        // the same.
        if (viewModel().showData.pagerIndex < viewModel().showData.bubbles.size) {
            val newQuadPath = BubbleUtils.rectToPath(cropRect)
            val tmpAngle = BubbleUtils.angleAt(viewModel().showData.pagerIndex, viewModel().showData.angles)
            val bubble = ManyBubble(viewModel().showData.pagerIndex, tmpAngle, newQuadPath)
            bubble.setSelected(true)
            viewModel().showData.currentPath = newQuadPath
            viewModel().showData.currentAngle = tmpAngle
            pagerCounter++
            bubble.order = pagerCounter
            bubble.centerX = cropRect.centerX()
            bubble.centerY = cropRect.centerY()
            viewModel().showData.bubbles[viewModel().showData.pagerIndex] = bubble
            notifyBubbles()
        }
    }

    override fun viewModel(): WholePageOcrViewModel {
        return viewModelLazy.value
    }

    private fun notifyBubbles() {
        // Reuses the result path with success status 0 and scale 1 to re-feed bubbles to the decor
        // view.
        resultCallback.callback(intArrayOf(0, 1, 0))
        ui.flPicSearchSuccess.searchManyQuestionsImage.invalidate()
    }
}
