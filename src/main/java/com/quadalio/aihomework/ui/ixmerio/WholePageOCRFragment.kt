/*
 * Shows a photographed page, sends it for whole-page OCR, and lets the user pick or re-crop the
 * detected question regions before opening chat with the page. onViewCreated puts the navigation
 * args into the view model and calls setupViews. setupViews wires the listeners, reads the image
 * options and posts loadImage. loadImage lays out the bitmap, starts the scan animation, sends the
 * request and arms a 10-second timeout. handleResult, called from outside this class, cancels that
 * timeout and either draws the bubbles or shows an error path. Bubble state lives in
 * viewModel().showData and is shared by the decor click handler, the crop callbacks and the
 * get-answer button.
 */
package com.quadalio.aihomework.ui.ixmerio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import callback.Callback

import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.UIFragment
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.databinding.FragmentWholePageOcrBinding
import app.core.ServiceLocator
import chat.ChatViewModel
import com.quadalio.aihomework.views.ManyBubble
import com.quadalio.aihomework.views.SimplePhotoCropView
import app.dialogs.OcrNotRecognizedDialog
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics

import app.launch.AppPreferences
import app.user.UserManager
import density.DensityUtils as ScreenUtil
import java.io.File

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.utils.BubbleLayoutUtils
import android.graphics.Bitmap.createScaledBitmap
import dialog.DialogUtils
import androidx.core.view.drawToBitmap
import com.quadalio.aihomework.utils.AppCommonUtils
import toast.ToastUtil
import app.util.StorageDirs
import storage.BitmapSaver
import statusbar.StatusBarUtils
class WholePageOCRFragment : UIFragment<FragmentWholePageOcrBinding>() {
    companion object {
        private val TAG = "WholePageOCRFragment"
        /**
         * Companion values are computed once, when the class is first loaded, and are shared by
         * every instance of this fragment.
         */
        private val statusBarHeight = StatusBarUtils.getStatusBarHeight(ServiceLocator.getAppContext())
        private val toolbarHeight = ScreenUtil.dp2px(48f)
        private val topInset = statusBarHeight + toolbarHeight

        private val topLimit = topInset
        private val panelHeight = ScreenUtil.dp2px(400f)
        private val screenHeight = ScreenUtil.screenHeight()
        /**
         * This is a var in the companion, so the clamp in setupViews changes it for every
         * instance, not just the current one.
         */
        private var screenWidth = ScreenUtil.screenWidth()
        private val imageAreaHeight = screenHeight - panelHeight

        private val bottomBarHeight = ScreenUtil.dp2px(70f)
        private val bottomMargin = ScreenUtil.dp2px(72f)

        private val defaultWidth = ScreenUtil.screenWidth()
    }

    override fun getLayoutId(): Int = R.layout.fragment_whole_page_ocr

    /**
     * NONE mode adds no locking, so the view model must only be reached from the main thread; the
     * provider scopes it to this fragment.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory).get(WholePageOcrViewModel::class.java)
    }

    /**
     * Gates BubbleLayoutUtils.layoutBubbles so it runs once per image orientation; rotateBitmap
     * sets it again after a 90 or 270 degree turn.
     */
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

    /**
     * Only ever increments; each selection or re-crop stamps the next value into bubble.order, so
     * the most recently touched bubble has the highest order.
     */
    private var pagerCounter = 0
    /**
     * Becomes true once a finished crop differs from the stored location, and is reported in the
     * GUC_013 event when the answer is requested.
     */
    private var isCropped = false

    /**
     * Assigned in setupViews before any read; rotateBitmap may replace it and recycle the old
     * instance.
     */
    private lateinit var bitmap: Bitmap

    // Fires when the OCR request has not answered within the delay set in loadImage.
    private val timeoutRunnable = Runnable {
        onTimeout()
    }

    /**
     * Both dialog buttons lead to navigateToRetry; nothing is shown if the fragment has no
     * activity, though the animation is still stopped.
     */
    private fun onTimeout() {
        stopScanAnim()
        activity?.let {
            Statistics.onNlogStatEvent("GUC_023", "failedsource", "3")
            OcrNotRecognizedDialog.showOcrNotRecognized(it, onRetake = {
                Statistics.onNlogStatEvent("GUC_025", "failedsource", "3")
                navigateToRetry()
            }, onClose = {
                Statistics.onNlogStatEvent("GUB_081", "failedsource", "3")
                navigateToRetry()
            })
        }
    }

    /**
     * Proceeds only when result[0] is 0, and uses result[1] as the decor scale. The draw listener
     * pushes the image matrix and drawable bounds to the decor and crop views on every draw, which
     * keeps the overlays aligned while the image is zoomed or panned.
     */
    private val resultCallback = Callback<IntArray> { result ->

        if (result[0] == 0) {
            binding.flPicSearchSuccess.searchManyQuestionsDecor.setImgScale(result[1])
            binding.flPicSearchSuccess.searchManyQuestionsDecor.setBubbles(viewModel().showData.bubbles)
            binding.flPicSearchSuccess.searchManyQuestionsImage.setOnDrawListener {
                val drawable = it.drawable
                val bound = drawable?.bounds
                if (isFirstDraw) {
                    // Bubble layout needs the image matrix, which is only meaningful once the
                    // image view has drawn, so it runs on the first draw rather than when the
                    // bubbles are set.
                    BubbleLayoutUtils.layoutBubbles(it.imageMatrix, viewModel().showData.bubbles)
                    isFirstDraw = false
                }
                binding.flPicSearchSuccess.searchManyQuestionsDecor.setMatrixAndBounds(it.imageMatrix, bound, it.width)
                binding.flPicSearchSuccess.searchManyPhotoCrop.setMaxRectFAndMatrix(bound, it.imageMatrix)
            }
        }
    }

    /**
     * Must run after layout because layoutImage reads the container height, which is why
     * setupViews posts it. The timeout is posted on the root view and removed by handleResult or
     * onStop.
     */
    fun loadImage(imgPath: String) {
        this.imgPath = imgPath
        bitmap = BitmapFactory.decodeFile(imgPath)
        binding.flPicSearchSuccess.searchManyQuestionsImage.setOffBottomHeight(bitmap.height)
        layoutImage()
        requestOcr()
        view?.postDelayed(timeoutRunnable, 10000)
    }

    /**
     * The timeout is removed first so it cannot fire after a result has arrived. The early returns
     * cover the case where the not-recognized dialog is already up, for example after the timeout
     * fired, and the case where the fragment is detached.
     */
    fun handleResult(success: Boolean, errorCode: Int) {
        view?.removeCallbacks(timeoutRunnable)
        if (OcrNotRecognizedDialog.currentDialog?.isShowing == true) return
        if (!isAdded || context == null) return

        if (success) {
            // Appends the bubble count to the label; three bubbles give the get_answer text
            // followed by "(3)".
            binding.getanswerTv.text = getString(R.string.get_answer) +
                "(${viewModel().showData.bubbles.size})"
            rotateBitmap()
            notifyBubbles()
            updateCropVisibility()
            Statistics.onNlogStatEvent(
                "GUC_007",
                "photopagetype", "",
                "scanPage2source", "10"
            )
        } else if (errorCode == -100680000) {
            ToastUtil.showText(getString(R.string.common_network_unstable))
        } else if (errorCode == 3) {
            UserManager.cleanLocalUserInfo()
            navigate(MainDirections.actionGlobalLoginFragment(from = "2"))
        } else {
            activity?.let {
                Statistics.onNlogStatEvent("GUC_023", "failedsource", "3")
                OcrNotRecognizedDialog.showOcrNotRecognized(it, onRetake = {
                    Statistics.onNlogStatEvent("GUC_025", "failedsource", "3")
                    navigateToRetry()
                }, onClose = {
                    Statistics.onNlogStatEvent("GUB_081", "failedsource", "3")
                    navigateToRetry()
                })
            }
        }
        stopScanAnim()
    }

    /**
     * Acts only when direction is positive. If rotation returns null the original bitmap is kept,
     * and the old bitmap is recycled only when a different one came back, so the bitmap still in
     * use is never recycled. A 90 or 270 degree turn swaps the sides, for example 4000x3000
     * becomes 3000x4000, so the bubble layout is redone on the next draw; 180 keeps the size.
     */
    private fun rotateBitmap() {
        val deg = viewModel().showData.direction
        if (deg > 0) {
            binding.flPicSearchSuccess.searchManyQuestionsImage.showBitmapCenterCropForMany(null, resources.getDimension(R.dimen.oval_bottom_round_radius).toInt(), 2f)
            val tmpBitmap = AppCommonUtils.rotateBitmap(bitmap, deg) ?: bitmap
            if (bitmap != tmpBitmap) {
                bitmap.recycle()
                bitmap = tmpBitmap
            }
            if (deg % 180 != 0) {
                isFirstDraw = true
            }
            layoutImage()
        }
    }

    /**
     * The top padding centres the bitmap vertically in the container: a 1600 px container and a
     * 1000 px tall bitmap give 300 px of top padding.
     */
    private fun layoutImage() {
        val sw = screenWidth.toFloat()
        val sh = binding.flPicSearchSuccess.flContainer.height.toFloat()
        imageSize = Point()
        imageSize.x = bitmap.width
        imageSize.y = bitmap.height
        viewHeight = sh.toInt()
        viewWidth = sw.toInt()
        val hPadding = ScreenUtil.dp2pxFor(ServiceLocator.getAppContext(), 16f)
        binding.flPicSearchSuccess.flContainer.setPadding(hPadding, ((sh - bitmap.height) / 2).toInt(), hPadding, 0)
        binding.flPicSearchSuccess.searchManyQuestionsImage.setCenterRegion(RectF(0f, 0f, sw, sh))
        binding.flPicSearchSuccess.searchManyQuestionsImage.showBitmap(bitmap, hPadding, 2f)
        // A failure in the scan view is only printed, so it does not stop the image from being
        // shown.
        try {
            binding.flPicSearchSuccess.searchScanAnim.setBitmap(bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * With no bubbles the crop view is hidden; otherwise the crop rectangle starts on the first
     * bubble.
     */
    private fun updateCropVisibility() {
        if (viewModel().showData.bubbles.size == 0) {
            binding.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.GONE
        } else {
            binding.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.VISIBLE
        }
        if (viewModel().showData.bubbles.size > 0) {
            val tmpR = viewModel().showData.bubbles[0].rect
            binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(tmpR)
        }
    }

    /**
     * The scan view copies the image's current matrix and the height of its displayed rectangle,
     * so the sweep covers just the visible image.
     */
    private fun startScanAnim() {
        val image = binding.flPicSearchSuccess.searchManyQuestionsImage
        val scan = binding.flPicSearchSuccess.searchScanAnim
        scan.visibility = View.VISIBLE
        scan.setMatrix(image.getCurMatrix())
        val lp = scan.layoutParams
        lp.height = image.getCurrentRect().height().toInt()
        scan.layoutParams = lp
        scan.startAnim()
    }

    /**
     * A camera value of 1 asks the view model to pop back to this destination, not inclusive; any
     * other value, including the default 0, opens home with a camera request of type 212 and
     * source "ocr".
     */
    private fun navigateToRetry() {
        if (fromWhichCamera == 1) {
            viewModel().popBackStack(R.id.whole_page_fragment_ocr, false)
        } else {
            navigate(MainDirections.actionGlobalHomeFragment(HomeDirectionArgs.GoToCamera(type = 212, source = "ocr")))
        }
    }

    /**
     * The raw file bytes are sent, not the decoded bitmap, together with the decoded width and
     * height.
     */
    private fun requestOcr() {
        startScanAnim()
        val imageData = File(imgPath).readBytes()
        viewModel().pageSearchRequest(imageData, bitmap.width, bitmap.height)
    }

    private fun stopScanAnim() {
        binding.flPicSearchSuccess.searchScanAnim.stopAnim()
        binding.flPicSearchSuccess.searchScanAnim.visibility = View.GONE
    }

    /**
     * Removing the timeout here keeps the not-recognized dialog from appearing while the fragment
     * is stopped.
     */
    override fun onStop() {
        super.onStop()
        view?.removeCallbacks(timeoutRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must precede setupViews, which reads viewModel().args.bundle.
        viewModel().args = WholePageOCRFragmentArgs.fromBundle(requireArguments())

        setupViews()

        Statistics.onNlogStatEvent("GUC_011", "picturetype", "fullpage")
    }

    private fun setupViews() {
        if (defaultWidth < screenWidth) {
            screenWidth = defaultWidth
        }

        binding.flPicSearchSuccess.searchManyQuestionsImage.setDoubleClickDisable(false)
        binding.flPicSearchSuccess.searchManyQuestionsImage.setOffBottomHeight(screenHeight)
        binding.flPicSearchSuccess.searchManyQuestionsImage.setImageDectorContainer(
            binding.flPicSearchSuccess.searchManyQuestionsDecor
        )
        // position is matched against bubble.index to select a bubble. The selected bubble's path
        // is copied into a new Path, so later edits to currentPath leave the bubble's own path
        // unchanged. The crop rectangle then moves to the bubble at that list position, if that
        // position exists.
        binding.flPicSearchSuccess.searchManyQuestionsDecor.setClick { position ->
            viewModel().showData.curPosition = position
            viewModel().showData.pagerIndex = position
            viewModel().showData.bubbles.forEach { bubble ->
                if (bubble.index == position) {
                    bubble.isSelected = true
                    pagerCounter++
                    bubble.order = pagerCounter
                    viewModel().showData.currentPath = Path(bubble.path)
                    viewModel().showData.currentAngle = bubble.angle
                } else {
                    bubble.isSelected = false
                }
            }
            binding.flPicSearchSuccess.searchManyQuestionsDecor.invalidate()
            if (position < viewModel().showData.bubbles.size) {
                binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(viewModel().showData.bubbles[position].rect)
            }
        }
        // onCropMove hides the decor while cropVal is 0 and shows it again at 2; other values
        // change nothing. onCropDone stores the crop, then snaps the crop view to the current
        // bubble's rectangle, which addBubble has just replaced.
        binding.flPicSearchSuccess.searchManyPhotoCrop.setOnCropListener(object : SimplePhotoCropView.OnCropListener {
            override fun onCropMove(cropVal: Int) {
                if (cropVal == 0) {
                    if (binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility == View.VISIBLE) {
                        binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.GONE
                    }
                } else if (cropVal == 2) {
                    if (binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility != View.VISIBLE) {
                        binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.VISIBLE
                    }
                }
            }
            override fun onCropDone(cropRect: RectF) {
                Statistics.onNlogStatEvent("H8B_011")
                updateCropLocation(cropRect)
                if (viewModel().showData.curPosition < viewModel().showData.bubbles.size) {
                    val tmpR = viewModel().showData.bubbles[viewModel().showData.curPosition].rect
                    binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(tmpR)
                }
                binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.VISIBLE
            }
            override fun onCropUp(f: RectF) {
                onCropUpFinished()
            }
        })
        binding.flPicSearchSuccess.searchManyQuestionsImage.bindCropView(binding.flPicSearchSuccess.searchManyPhotoCrop)

        imgPath = viewModel().args.bundle.getString("INPUT_GET_IMAGE_PATH").toString()
        isPicCamera = viewModel().args.bundle.getBoolean("INPUT_PIC_CAMERA", true)
        imageWidthParam = viewModel().args.bundle.getInt("INPUT_GET_IMAGE_WIDTH", 1440)
        imageQuality = viewModel().args.bundle.getInt("INPUT_GET_IMAGE_QUAILITY", 90)

        // Defaults to 0 when absent, which navigateToRetry sends down the home-camera path.
        fromWhichCamera = viewModel().args.bundle.getInt("FROM_WHICH_CAMERA")

        bitmap = BitmapFactory.decodeFile(imgPath)

        // Posting defers loading until after the first layout pass, so flContainer has a real
        // height in layoutImage.
        view?.post {
            val imgResult = DialogUtils.getImageSize(imgPath)
            viewModel().imageWidth = imgResult.x
            loadImage(imgPath)
        }
        binding.backIv.setOnClickListener {
            viewModel().onBackClick()
            if (viewModel().showData.bubbles.size <= 0) {
                Statistics.onNlogStatEvent("GUC_012", "picturetype", "fullpage")
            } else {
                Statistics.onNlogStatEvent("GUC_009", "picturetype", "fullpage")
            }
        }
        // Guards run in order: a network that is not known to be up, then an empty bubble list;
        // each shows a toast and stops.
        binding.getanswerTv.setOnClickListener {
            if (AppPreferences.getNetworkState().value != true) {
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
            // Selection is cleared before the snapshot; drawToBitmap draws the layout directly, so
            // the cleared state shows without waiting for the invalidate.
            for (i in viewModel().showData.bubbles) {
                i.isSelected = false
            }
            binding.flPicSearchSuccess.searchManyQuestionsDecor.invalidate()

            // The snapshot is scaled to the bitmap's pixel size so it matches the page, possibly
            // rotated, that is sent along with it.
            val desiredWidth = bitmap.width
            val desiredHeight = bitmap.height
            Log.i(TAG, "bitmap desiredWidth :$desiredWidth,desiredHeight :$desiredHeight")
            var ocrInfoBit = binding.flPicSearchSuccess.searchManyQuestionsLayout.drawToBitmap()
            ocrInfoBit = createScaledBitmap(ocrInfoBit, desiredWidth, desiredHeight, true)

            // The millisecond timestamp gives each click its own file name; the snapshot is saved
            // as JPEG at quality 70.
            val ocrInfoImgPath = StorageDirs.getDir(StorageDirs.IMAGE).absolutePath + "ocr_img.${System.currentTimeMillis()}.jpeg"
            Log.i(TAG, "getAnswer ocrInfoImgPath :$ocrInfoImgPath,imgPath:$imgPath")
            BitmapSaver.save(ocrInfoBit, File(ocrInfoImgPath), 70)
            // A null remote URL is passed on as an empty string.
            val content = HomeDirectionArgs.GoToChat.Content.FullPage(imgPath, viewModel().showData.remoteUrl ?: "", viewModel().showData.pageOcrId, viewModel().showData.pageOcrInfo, ocrInfoImgPath)
            val args = HomeDirectionArgs.GoToChat(content = content)
            navigate(MainDirections.actionGlobalHomeFragment(args))

            ChatViewModel.chatStartTime.postValue(System.currentTimeMillis())
        }
    }

    private fun onCropUpFinished() {}

    /**
     * The location is stored and sent to the view model only when curPosition is in range, but
     * addBubble always runs and applies its own range check on pagerIndex.
     */
    private fun updateCropLocation(cropRect: RectF) {
        if (viewModel().showData.curPosition < viewModel().showData.locs.size) {
            val tmpRectF = BubbleLayoutUtils.rectToLocation(cropRect)
            if (tmpRectF != viewModel().showData.locs[viewModel().showData.curPosition]) {
                isCropped = true
            }
            viewModel().showData.locs[viewModel().showData.curPosition] = tmpRectF
            viewModel().updateRegion(viewModel().showData.curPosition, cropRect)
        }
        addBubble(cropRect)
    }

    /**
     * Replaces the bubble at pagerIndex with a selected bubble built from the crop rectangle and
     * centred on it: a rect from (100,200) to (300,600) gives x 200 and y 400. notifyBubbles then
     * passes the list to the decor again.
     */
    private fun addBubble(cropRect: RectF) {
        if (viewModel().showData.pagerIndex < viewModel().showData.bubbles.size) {
            val newQuadPath = BubbleLayoutUtils.rectToPath(cropRect)
            val tmpAngle = BubbleLayoutUtils.angleAt(viewModel().showData.pagerIndex, viewModel().showData.angles)
            val bubble = ManyBubble(viewModel().showData.pagerIndex, tmpAngle, newQuadPath)
            bubble.isSelected = true
            viewModel().showData.currentPath = newQuadPath
            viewModel().showData.currentAngle = tmpAngle
            pagerCounter++
            bubble.order = pagerCounter
            bubble.x = cropRect.centerX()
            bubble.y = cropRect.centerY()
            viewModel().showData.bubbles[viewModel().showData.pagerIndex] = bubble
            notifyBubbles()
        }
    }

    override fun getViewModel(): WholePageOcrViewModel = viewModel()

    fun viewModel(): WholePageOcrViewModel {
        return viewModelLazy.value
    }

    /**
     * Runs resultCallback directly with [0,1,0], so the decor scale is 1 and the draw listener is
     * reinstalled; the invalidate triggers a draw that feeds the listener the current matrix.
     */
    private fun notifyBubbles() {
        resultCallback.callback(intArrayOf(0, 1, 0))
        binding.flPicSearchSuccess.searchManyQuestionsImage.invalidate()
    }
}
