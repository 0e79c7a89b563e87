/*
 * Ends the crop screen for the fragment. Mode 0 packs the cropped image bytes and the photo's
 * context into a Bundle and navigates to the OCR destination; any other mode closes the view.
 * invoke and execute reach the same code for every mode, so either one can be called.
 */
package app.camera5

import android.os.Bundle
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.dradenor.camera.entity.IntentTransmitBinder

class PhotoCropResultTask(
    private val mode: Int,
    private val cropFragment: PhotoCropFragment
) : () -> Unit {

    override operator fun invoke() {
        run {
            val mode = mode
            // Both branches call execute, so mode has no effect at this level.
            return when (mode) {
                0 -> execute()

                else -> {
                    execute()
                }
            }
        }
    }

    fun execute() {
        run {
            val mode = mode
            when (mode) {
                0 -> {
                    val navArgument = Bundle()
                    // The image bundle is added only when imageData is set; the other arguments
                    // are always added.
                    cropFragment.imageData?.let { imageData ->
                        navArgument.putBundle(
                            "RESULT_DATA_BUNDLE",
                            Bundle().apply {
                                // The bytes are wrapped in an IntentTransmitBinder and stored with
                                // putBinder, not put as a plain byte array extra.
                                putBinder(
                                    "RESULT_DATA_IMAGE_DATA",
                                    IntentTransmitBinder().apply {
                                        setByteArray(imageData)
                                    }
                                )
                            }
                        )
                    }
                    navArgument.putSerializable(
                        "INPUT_CAMERA_PIC_FILE_PATH",
                        cropFragment.cameraPicFilePath
                    )
                    navArgument.putString(
                        "FROM",
                        cropFragment.getFrom()
                    )
                    // These keys carry the fragment's current search type and camera source,
                    // alongside the file path and origin.
                    navArgument.putInt("INPUT_SEARCH_TYPE", cropFragment.searchType)
                    navArgument.putInt(
                        "FROM_WHICH_CAMERA",
                        cropFragment.fromWhichCamera
                    )
                    cropFragment.navigate(
                        ActionCropToOcrDirections(
                            navArgument
                        )
                    )
                }

                else -> {
                    cropFragment.finishView()
                }
            }
        }
    }
}
