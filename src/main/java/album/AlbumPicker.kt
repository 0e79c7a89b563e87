package album

import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.ui.camera.BaseCameraFragment

/** Opens the app's album screen for a camera screen; the album hands a picked picture on to the crop. */
object AlbumPicker {
    fun pickSingle(fragment: BaseCameraFragment) {
        fragment.navigate(MainDirections.actionHomeFragmentToAlbumFragment(fragment.searchType, fragment.getCameraSource()))
    }

    fun pickMultiple(fragment: BaseCameraFragment, maxCount: Int) {
        fragment.navigate(MainDirections.actionHomeFragmentToAlbumFragment(fragment.searchType, fragment.getCameraSource(), needResult = true))
    }
}
