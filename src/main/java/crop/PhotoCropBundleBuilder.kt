package crop

import android.os.Bundle
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.camera.model.CameraWH

/**
 * The crop screen's arguments for a picture the camera took or the album gave, under the keys the
 * crop screen reads.
 */
class PhotoCropBundleBuilder {
    private val bundle = Bundle()

    fun setPicFilePath(path: CameraPicFilePath) = apply { bundle.putSerializable("INPUT_CAMERA_PIC_FILE_PATH", path) }

    fun setImagePath(path: String) = apply { bundle.putSerializable("INPUT_WHOLE_PAGE_IMG_PATH", path) }

    fun setPhotoBlur(blur: Int) = apply { bundle.putInt("INPUT_GET_BLUR_MIN", blur) }

    fun setMaxWidth(width: Int) = apply { bundle.putInt("INPUT_GET_IMAGE_WIDTH", width) }

    fun setMaxHeight(height: Int) = apply { bundle.putInt("INPUT_GET_IMAGE_HEIGHT", height) }

    fun setFromCamera() = apply { bundle.putBoolean("INPUT_PIC_CAMERA", true) }

    fun setFromAlbum(fromAlbum: Boolean) = apply { bundle.putBoolean("INPUT_PIC_CAMERA", !fromAlbum) }

    fun setShowCropGuide(show: Boolean) = apply { bundle.putBoolean("INPUT_NEED_TIP", show) }

    fun setRotation(degrees: Int) = apply { bundle.putInt("INPUT_GET_DEGREE", degrees) }

    fun setSearchType(searchType: Int) = apply { bundle.putInt("INPUT_SEARCH_TYPE", searchType) }

    fun setCaptureTime(time: Long) = apply { bundle.putLong("INPUT_CAPTURE_TIME", time) }

    fun setCameraSource(source: Int) = apply { bundle.putInt("FROM_WHICH_CAMERA", source) }

    fun setCameraWH(cameraWH: CameraWH) = apply { bundle.putSerializable("INPUT_CAMERA_WH", cameraWH) }

    /** The camera's picture is straightened, scanned, edge-detected, turned upright and compressed. */
    fun setNeedCorrect() = apply { bundle.putBoolean("INPUT_NEED_CORRECT", true) }

    fun setShowScan() = apply { bundle.putBoolean("INPUT_SHOW_SCAN", true) }

    fun setDetectEdge() = apply { bundle.putBoolean("INPUT_DETECT_EDGE", true) }

    fun setAutoRotate() = apply { bundle.putBoolean("INPUT_AUTO_ROTATE", true) }

    fun setMultiQuestion() = apply { bundle.putBoolean("INPUT_MULTI_QUESTION", true) }

    fun setNeedCompress() = apply { bundle.putBoolean("INPUT_NEED_COMPRESS", true) }

    fun build(): Bundle = Bundle(bundle)
}
