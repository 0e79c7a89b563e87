package com.quadalio.aihomework.ui.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.camera5.CropResultContinuation
import app.fragment.BaseBindingFragment
import app.util.StorageDirs
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentPhotoCropBinding
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * The crop screen: the picture the camera took or the album gave (its bundle under "bundle"), shown
 * with a crop frame over it. The user moves the frame, turns the picture and confirms; the crop is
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
    var isAiRectTimeOut = false
    var isCropping = false

    /** The crop's JPEG, once saved. */
    var imageData: ByteArray? = null

    /** Where the crop is saved. */
    val photoPath: String by lazy {
        File(StorageDirs.getDir(StorageDirs.PHOTO), "crop_${System.currentTimeMillis()}.jpg").absolutePath
    }

    val navController: NavController get() = findNavController()

    override fun getLayoutId(): Int = R.layout.fragment_photo_crop

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments?.getBundle("bundle") ?: Bundle()
        cameraPicFilePath = args.getSerializable("INPUT_CAMERA_PIC_FILE_PATH") as? CameraPicFilePath
        searchType = args.getInt("INPUT_SEARCH_TYPE")
        fromWhichCamera = args.getInt("FROM_WHICH_CAMERA")
        isFromCamera = args.getBoolean("INPUT_PIC_CAMERA")
        rotateDegree = args.getInt("INPUT_GET_DEGREE")
        val maxSide = args.getInt("INPUT_GET_IMAGE_WIDTH").takeIf { it > 0 } ?: DEFAULT_MAX_SIDE
        binding.cropBack.setOnClickListener { finishView() }
        binding.cropRotate.setOnClickListener {
            rotateCount = (rotateCount + 1) % 4
            showPhoto()
        }
        binding.photoCropConfirm.setOnClickListener { handleConfirm() }
        val path = cameraPicFilePath?.originImgUrl ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            photoBitmap = withContext(Dispatchers.IO) { decode(path, maxSide) }
            val bitmap = photoBitmap ?: return@launch
            // the frame starts inside the picture's edges
            val inset = minOf(bitmap.width, bitmap.height) * 0.1f
            startRect.set(inset, inset, bitmap.width - inset, bitmap.height - inset)
            binding.ivCropPhoto.setImageBitmap(bitmap)
            binding.root.post { showPhoto() }
        }
    }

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

    private fun decode(path: String, maxSide: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    companion object {
        private const val DEFAULT_MAX_SIDE = 1440

        /** The last crop's report (how far the frame was moved from the one offered), sent once by the chat stream and cleared. */
        @JvmStatic
        var photoRectDiscrepancyParams: JSONObject? = null

        @JvmStatic
        fun rectToString(rect: RectF): String = "${rect.left},${rect.top},${rect.right},${rect.bottom}"
    }
}
