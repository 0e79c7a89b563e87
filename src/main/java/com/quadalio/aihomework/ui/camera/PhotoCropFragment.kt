package com.quadalio.aihomework.ui.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.camera5.AiCropRectContinuation
import app.camera5.CropDefaultRectTask
import app.camera5.CropImageHelper
import app.camera5.CropResultContinuation
import app.camera5.PhotoCropFlowCoroutine
import app.camera5.UploadBridge
import app.fragment.BaseBindingFragment
import app.util.StorageDirs
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentPhotoCropBinding
import com.homework.searchai.ui.draw.CropBubble
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import density.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/**
 * The crop screen: the picture the camera took or the album gave (its bundle under "bundle"), shown
 * with a crop frame over it. The frame starts on the default frame; the AI crop (AiCropRectContinuation)
 * may put it on the question it finds within a second (CropDefaultRectTask), and tells when a single
 * question's picture holds several. The user moves the frame, turns the picture and confirms; the crop is
 * then cut, saved and sent on (CropResultContinuation).
 */
class PhotoCropFragment : BaseBindingFragment<FragmentPhotoCropBinding>() {
    var cameraPicFilePath: CameraPicFilePath? = null
    var searchType = 0
    var fromWhichCamera = 0
    var isFromCamera = false

    /** The picture as decoded, upright as the file holds it; [rotateDegree] and [rotateCount] turn it. */
    var photoBitmap: Bitmap? = null
    var rotateDegree: Int? = null
    var rotateCount = 0

    /** The frame first offered, in the picture's coordinates, which the crop report compares with the one confirmed. */
    val startRect = RectF()
    /** Set when the AI frame did not come within its time: the crop report is then not made. */
    @Volatile
    var isAiRectTimeOut = false
    var isCropping = false

    /** The AI crop: when it started, the frame it looked in and the one it gives, the questions it found. */
    var startTime = 0L
    var cropRect = RectF()
    var aiRect: FloatArray? = null
    var rectArray: Array<FloatArray>? = null
    val cropBubbles = mutableListOf<CropBubble>()
    var rectReady = false
    @Volatile
    var hasGetAiRect = false

    /** The frame shown before the AI's, and kept when the AI finds nothing or is too late. */
    var defaultRect: RectF? = null

    /** How far the picture is turned. */
    val rotation: Int get() = ((rotateDegree ?: 0) + rotateCount * 90) % 360

    /** Where the picture's area starts on the screen. */
    val topOffset: Int get() = binding.ivCropPhoto.top

    /** The crop's JPEG, once saved. */
    var imageData: ByteArray? = null

    /** Where the crop is saved. */
    val photoPath: String by lazy {
        File(StorageDirs.getDir(StorageDirs.PHOTO), "crop_${System.currentTimeMillis()}.jpg").absolutePath
    }

    val navController: NavController get() = findNavController()

    val viewModel: PhotoCropViewModel by lazy { ViewModelProvider(this)[PhotoCropViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.fragment_photo_crop

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments?.getBundle("bundle") ?: Bundle()
        cameraPicFilePath = args.getSerializable("INPUT_CAMERA_PIC_FILE_PATH") as? CameraPicFilePath
        searchType = args.getInt("INPUT_SEARCH_TYPE")
        fromWhichCamera = args.getInt("FROM_WHICH_CAMERA")
        isFromCamera = args.getBoolean("INPUT_PIC_CAMERA")
        rotateDegree = args.getInt("INPUT_GET_DEGREE")
        binding.cropBack.setOnClickListener { finishView() }
        binding.cropRotate.setOnClickListener {
            rotateCount = (rotateCount + 1) % 4
            showPhoto()
        }
        binding.photoCropConfirm.setOnClickListener { handleConfirm() }
        val path = cameraPicFilePath?.originImgUrl ?: return
        // the camera names its picture before it opens the crop, which starts decoding it; any other page's is named here
        if (UploadBridge.cropImagePath != path || UploadBridge.loadJob == null) CropImageHelper.setCropImagePath(path)
        val load = UploadBridge.loadJob ?: return
        viewLifecycleOwner.lifecycleScope.launch { PhotoCropFlowCoroutine(load, this@PhotoCropFragment) }
    }

    /** The picture decoded: it shows on its default frame, and the AI crop looks for the question in it. */
    fun handleResult() {
        photoBitmap = UploadBridge.cropResult.takeIf { UploadBridge.cropImagePath == cameraPicFilePath?.originImgUrl }
        val bitmap = photoBitmap ?: return
        // the frame starts inside the picture's edges
        val inset = minOf(bitmap.width, bitmap.height) * 0.1f
        defaultRect = RectF(inset, inset, bitmap.width - inset, bitmap.height - inset)
        startRect.set(defaultRect!!)
        binding.ivCropPhoto.setImageBitmap(bitmap)
        binding.root.post { showPhoto() }
        startTime = System.currentTimeMillis()
        val scope = viewLifecycleOwner.lifecycleScope
        val aiRect = scope.launch(Dispatchers.Default, block = AiCropRectContinuation(this))
        // the AI's time runs off the main thread; its default frame goes back to it
        scope.launch(Dispatchers.Default) { CropDefaultRectTask(this@PhotoCropFragment, aiRect).run() }
    }

    /** Puts the frame on [rect], in the picture's coordinates, as the frame offered. */
    fun applyRect(rect: RectF) {
        hasGetAiRect = true
        startRect.set(rect)
        binding.vCropRect.setCropRect(RectF(rect))
    }

    /** The question modes, whose crop asks one question. */
    fun isSingleQuestion(): Boolean = searchType in listOf(202, 203, 210, 213)

    /** Fits the turned picture into its area and puts the frame over it. */
    private fun showPhoto() {
        val bitmap = photoBitmap ?: return
        val area = binding.ivCropPhoto
        val matrix = Matrix()
        matrix.postRotate(((rotateDegree ?: 0) + rotateCount * 90).toFloat())
        val turned = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(turned)
        matrix.postTranslate(-turned.left, -turned.top)
        val scale = minOf(area.width / turned.width(), area.height / turned.height())
        matrix.postScale(scale, scale)
        matrix.postTranslate((area.width - turned.width() * scale) / 2, (area.height - turned.height() * scale) / 2)
        area.imageMatrix = matrix
        val crop = binding.vCropRect
        val rect = if (crop.hasBounds()) crop.getResultRect() else RectF(startRect)
        crop.setMaxRectFAndMatrix(Rect(0, 0, bitmap.width, bitmap.height), matrix)
        crop.setCropRect(rect)
    }

    fun handleConfirm() {
        if (isCropping || photoBitmap == null) return
        isCropping = true
        viewLifecycleOwner.lifecycleScope.launch(block = CropResultContinuation(this))
    }

    fun finishView() {
        navController.popBackStack()
    }

    /** Where the picture came from, as the crop's statistics and the OCR page name it. */
    fun getFrom(): String = if (isFromCamera) "camera" else "album"

    companion object {
        /** The band the AI crop falls back on when its model finds nothing: its margin and size, in the screen's coordinates. */
        val MARGIN: Int get() = DensityUtils.dp2px(16)
        val BUBBLE_SIZE: Int get() = DensityUtils.dp2px(120)
        val PREVIEW_WIDTH: Int get() = DensityUtils.getScreenWidth()
        val PREVIEW_HEIGHT: Int get() = DensityUtils.getScreenHeight()

        /** The last crop's report (how far the frame was moved from the one offered), sent once by the chat stream and cleared. */
        @JvmStatic
        var photoRectDiscrepancyParams: JSONObject? = null

        @JvmStatic
        fun rectToString(rect: RectF): String = "${rect.left},${rect.top},${rect.right},${rect.bottom}"
    }
}
