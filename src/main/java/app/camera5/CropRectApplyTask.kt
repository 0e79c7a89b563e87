package app.camera5

import android.graphics.RectF
import com.quadalio.aihomework.ui.camera.PhotoCropFragment

/** Puts the crop frame on [rect], or, with none (the AI frame came too late), on the crop's default frame. */
class CropRectApplyTask(private val fragment: PhotoCropFragment, private val rect: RectF?) {
    operator fun invoke() {
        fragment.applyRect(rect ?: fragment.defaultRect ?: fragment.cropRect)
    }
}
