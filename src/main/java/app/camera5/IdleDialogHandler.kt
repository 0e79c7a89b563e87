package app.camera5

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter
import com.quadalio.aihomework.ui.camera.CustomAlbumFragment

/** Hands the picked picture back to the page that opened the album for a file, and closes the album. */
class IdleDialogHandler(
    private val fragment: CustomAlbumFragment,
    private val result: CustomAlbumAdapter.FileResult,
) {
    operator fun invoke() {
        fragment.setFragmentResult(CustomAlbumFragment.FILE_RESULT, bundleOf(CustomAlbumFragment.FILE_RESULT to result.path))
        fragment.finishView()
    }
}
