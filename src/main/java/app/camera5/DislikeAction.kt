package app.camera5

import com.quadalio.aihomework.ui.camera.PhotoCropFragment

/**
 * A crop's confirm that the daily limit held back ([DeferredSearchAction]), run once the limit lets it
 * go on: the crop is confirmed. Its callers make kind 1 only.
 */
class DislikeAction(private val fragment: PhotoCropFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.handleConfirm()
    }
}
