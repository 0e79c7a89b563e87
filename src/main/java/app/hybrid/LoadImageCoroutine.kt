/*
 * Wraps the position string in a File and has ViewMultiPhotoActivity.loadImage load it into
 * photoViewTouch for the given page.
 */
package app.hybrid

import com.quadalio.aihomework.core.hybrid.ViewMultiPhotoActivity
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import java.io.File

internal suspend fun loadImageCoroutine(viewMultiPhotoActivity: ViewMultiPhotoActivity, photoViewTouch: ImageViewTouch, position: String, page: Int) {
    ViewMultiPhotoActivity.loadImage(viewMultiPhotoActivity, photoViewTouch, File(position), page)
}
