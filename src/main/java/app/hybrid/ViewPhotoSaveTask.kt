/*
 * Adapts ViewPhotoActivity.handlePhoto to a suspend (CoroutineScope) -> Unit so it can be launched
 * as a coroutine block; the scope is unused.
 */
package app.hybrid

import android.net.Uri
import com.quadalio.aihomework.core.hybrid.ViewPhotoActivity
import kotlinx.coroutines.CoroutineScope

// Runs the activity's photo handling for [uri].
class ViewPhotoSaveTask(
    private val activity: ViewPhotoActivity,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.handlePhoto(uri)
    }
}
